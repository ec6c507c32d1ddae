/*
 * Wraps the game analytics agent in static calls that pass MainActivity.instance as context. init
 * turns on debug logging and starts the agent, and onPause and onResume follow the activity
 * lifecycle. onExit reports the shutdown before killing the process. getDeviceInfo builds a JSON
 * string of device identifiers.
 */
package com.eltevel.gameKingOfGun.vivo;

import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMengSDK {
    public interface Channels {
        int APPSTORE = 1;
        int ZHI_FU_BAO = 2;
        int WANG_YIN = 3;
        int CAI_FU_TONG= 4;
        int YI_DONG = 5;
        int LIAN_TONG = 6;
        int DIAN_XIN = 7;
        int PAYPAL = 8;

        int QIPA = 21;
        int QIPASDK = 22;
    }

    public UMengSDK() {
    }

    /**
     * All methods here use MainActivity.instance, so they must run after MainActivity.onCreate has
     * assigned it.
     */
    public static void init() {
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(MainActivity.instance);
    }
    //支付计费成功
    public static void UMSucc(int payType) {
    }




    public static void onPause() {
        //友盟统计暂停
        MobclickAgent.onPause(MainActivity.instance);
    }

    public static void onResume() {
        //友盟统计恢复
        MobclickAgent.onResume(MainActivity.instance);
    }

    /**
     * The agent is told first because killProcess ends this process at once and nothing after it
     * runs.
     */
    public static void onExit() {
        //友盟统计关闭
        MobclickAgent.onKillProcess(MainActivity.instance);
        Process.killProcess(Process.myPid());
    }

    /**
     * device_id prefers the telephony device id, falls back to the Wi-Fi MAC when that is empty,
     * and then falls back to ANDROID_ID. For example, with no device id and a MAC present, both
     * keys hold the MAC. Any exception, including a missing permission or a null service, is
     * caught and the method returns null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (!TextUtils.isEmpty(device_id)){
                json.put("device_id", device_id);
            } else {
                if (!TextUtils.isEmpty(mac)){
                    device_id = mac;
                } else {
                    device_id = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                json.put("device_id", device_id);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
