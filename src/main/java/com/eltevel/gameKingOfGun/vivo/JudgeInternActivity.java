/*
 * Launch screen that controls entry to SplashActivity. Above API 23 it overlays an intro layout
 * whose buttons show the privacy text, quit the process, or accept. Accepting removes the overlay
 * and checks the phone-state and storage permissions, and showActivity runs only once both are
 * granted. On API 23 and below it calls showActivity directly. The listeners and the static
 * showActivity reach this screen through the static activity field, which onCreate sets first.
 */
package com.eltevel.gameKingOfGun.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.vivo.ad.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Application默认启动页
 */

public class JudgeInternActivity extends Activity {
    /**
     * showActivity is static and reads this field, so it must run after onCreate has assigned it.
     */
    public static JudgeInternActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        //高于Android6.0时先显示启动说明页
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            showIntroView();
        } else {
            showActivity();
        }
    }



    public static View introView;

    //显示启动页面---应用介绍
    public void showIntroView() {
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        Log.i("vivo", "onAdReady");
        introView = View.inflate(activity, R.layout.showlogo, null);

        Log.i("vivo", "onAdReady");
        activity.addContentView(introView, vlp);


        Button yinsi=introView.findViewById(R.id.tv_yinsi2);
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        Button xieyi=introView.findViewById(R.id.tv_xieyi1);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showyszc();
            }
        });

        Button exit=introView.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                System.exit(0);
            }
        });
        Button qued=introView.findViewById(R.id.qued);
        qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the overlay from the content frame it was added to, then leaves the next
                // step to the permission check.
                ViewGroup vg = activity.findViewById(android.R.id.content);
                vg.removeView(introView);
                checkAndRequestPermission();
            }
        });
    }






    /**
     * Shows the privacy text from assets. If reading fails, readAsset returns null and that null
     * is passed to setText.
     */
    public void showyszc(){
        String yszc=readAsset("yszc.txt");

        View dialogView=  LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title=dialogView.findViewById(R.id.tv_title);
        TextView tv_content=dialogView.findViewById(R.id.tv_content);
        tv_title.setText("隐私政策");
        tv_content.setText(yszc);

        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setView(dialogView)
                .show();

        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // These are raw pixels, 800 by 1200, not scaled by density, and they take effect only
        // through the setAttributes call below.
        lp.width = 800; //设置宽度
        lp.height = 1200; //设置高度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    //读取本地超文本文件---隐私政策
    public String readAsset(String filename){
        String result=null;
        InputStream is=null;
        try {
            is =getAssets().open(filename);
            result=getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    /**
     * Decodes the stream as UTF-8 line by line and appends a newline after every line, so \r\n
     * endings become \n and a final newline is always present: "a\r\nb" comes back as "a\nb\n". An
     * empty stream gives an empty string, and closing the stream is left to the caller.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }








    /**
     * Requests only the missing ones of the two permissions, for example a one-element array when
     * just storage is lacking. With none missing it opens the splash screen directly. Code 1024
     * must match the check in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        SharedPreferences preferences = getSharedPreferences("SP", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        boolean change = preferences.getBoolean("isChange", false);
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 权限都已经有了，那么直接进入启动页
        if (lackedPermission.size() == 0) {
            showActivity();
        }
        //如果权限不全
        else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a full grant for request 1024 opens the splash screen; after any denial no
        // navigation happens.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showActivity();
        } else {
            getSharedPreferences("SP", MODE_PRIVATE);
        }
    }

    /**
     * An empty array, as when the request is interrupted, contains no denial and yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread. A zero delay still defers the start until the current message, such
     * as onCreate, returns. Finishing afterwards keeps Back from returning to this screen.
     */
    public static void showActivity() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(activity, SplashActivity.class);
                activity.startActivity(intent);
                activity.finish();

            }
        };
        handler.postDelayed(runnable, 0);
    }
}
