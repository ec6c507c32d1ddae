// Stand-in for vivo's ad SDK (outside code that can't be had): a placeholder ad, a dialog with a
// solid block and the word 广告. With no media id given to VivoAdManager it shows nothing and
// reports a failure.
package com.vivo.mobilead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

public class VivoAd {
    public interface Listener {
        void onAdClosed();

        void onAdFailed(String reason);
    }

    private final Activity activity;
    private final String kind;
    private final Listener listener;

    /** listener may be null: then nothing is reported. */
    public VivoAd(Activity activity, String kind, Listener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    public void show() {
        if (TextUtils.isEmpty(VivoAdManager.getInstance().getMediaId())) {
            if (listener != null) {
                listener.onAdFailed("no media id");
            }
            return;
        }
        TextView block = new TextView(activity);
        block.setText("广告");
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
        block.setGravity(Gravity.CENTER);
        block.setHeight(400);
        new AlertDialog.Builder(activity)
                .setTitle(kind)
                .setView(block)
                .setCancelable(false)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                })
                .show();
    }
}
