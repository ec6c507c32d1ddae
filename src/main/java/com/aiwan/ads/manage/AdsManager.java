/*
 * Builds one VivoAd per ad kind in adsInit, all tied to MainActivity.instance, and sendAds shows
 * the one at the game's type number after recording the game's index. Only the 插页 ad reports back,
 * through MainActivity.buySuccess when closed and buyFall when it fails.
 */
package com.aiwan.ads.manage;

import com.eltevel.gameKingOfGun.vivo.MainActivity;
import com.vivo.mobilead.VivoAd;

public class AdsManager {
    /**
     * In the order of MainActivity's ad type numbers, so the game's number is the ordinal.
     */
    public enum ADS_TYPE { ADS_BANNER, ADS_PLAQUE, ADS_OPEN }

    /** The index of the ad that the game asked for last. */
    public static int AdsIndex = -1;

    /**
     * Indexed by type number: 0 横幅, 1 插页, 2 开屏. It stays null until adsInit runs, so calling
     * sendAds before that throws NullPointerException, and a type outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static VivoAd[] ads;

    public static void adsInit() {
        ads = new VivoAd[] {
                new VivoAd(MainActivity.instance, "横幅", null),
                new VivoAd(MainActivity.instance, "插页", new VivoAd.Listener() {
                    @Override
                    public void onAdClosed() {
                        MainActivity.buySuccess();
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        MainActivity.buyFall();
                    }
                }),
                new VivoAd(MainActivity.instance, "开屏", null)};
    }

    public static void sendAds(int type, int index) {
        AdsIndex = index;
        ads[type].show();
    }
}
