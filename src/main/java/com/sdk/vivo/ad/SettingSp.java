/*
 * Reads string settings from the application's private preferences file "setting" through one
 * shared instance.
 */
package com.sdk.vivo.ad;

import android.content.Context;

import com.eltevel.gameKingOfGun.vivo.AptApplication;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the file up again on every call, so AptApplication.getInstance() must already be set;
     * gives defValue when the key is absent.
     */
    public String getStringValue(String key, String defValue) {
        return AptApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}
