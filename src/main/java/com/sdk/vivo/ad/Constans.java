/*
 * Holds the app id that VivoUnionHelper passes to the vivo SDK.
 */
package com.sdk.vivo.ad;

public class Constans {
    /**
     * Placeholder: the app id that vivo's open platform issues for this app goes here.
     */
    public static final String VIVO_APPID = "your-vivo-appid";
}
