/*
 * An activity that shows a 开屏 VivoAd as soon as it is created. Both listener callbacks lead to
 * startGame, which hands over to MainActivity.
 */
package com.sdk.vivo.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eltevel.gameKingOfGun.vivo.MainActivity;
import com.vivo.mobilead.VivoAd;

/**
 * 开屏广告: the game starts once the ad is closed, or at once when it fails.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new VivoAd(this, "开屏", new VivoAd.Listener() {
            @Override
            public void onAdClosed() {
                startGame();
            }

            @Override
            public void onAdFailed(String reason) {
                startGame();
            }
        }).show();
    }

    /**
     * finish() takes this activity off the back stack, so leaving MainActivity does not bring the
     * ad back.
     */
    private void startGame() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
