/*
 * Sets up process-wide state before any activity runs. attachBaseContext installs MultiDex, then
 * onCreate initializes the union SDK, keeps the instance for getInstance and starts the ad
 * manager. getInstance returns null until onCreate has run.
 */
package com.eltevel.gameKingOfGun.vivo;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.sdk.vivo.ad.Constans;
import com.sdk.vivo.ad.SettingSp;
import com.sdk.vivo.ad.util.VivoUnionHelper;
import com.vivo.mobilead.manager.VivoAdManager;

public class AptApplication extends MultiDexApplication {
    private static AptApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionHelper.initSdk(this, false);

        mApp = this;

        VivoAdManager manager = VivoAdManager.getInstance();
        // Falls back to Constans.VIVO_APPID when no media_id setting is stored.
        String mediaId = SettingSp.getInstance().getStringValue("media_id", Constans.VIVO_APPID);
        manager.init(this, mediaId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static AptApplication getInstance(){
        return mApp;
    }

}
