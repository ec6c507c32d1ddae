/*
 * Starts vivo's union SDK with the app id from Constans, passing debug through unchanged.
 */
package com.sdk.vivo.ad.util;

import android.content.Context;

import com.sdk.vivo.ad.Constans;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoUnionHelper {
    public static void initSdk(Context context, boolean debug) {
        VivoUnionSDK.initSdk(context, Constans.VIVO_APPID, debug);
    }
}
