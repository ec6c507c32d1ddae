/*
 * Robolectric tests of MainActivity and UMengSDK. Each test builds its own MainActivity
 * controller, then drives an ad, quit, buy or unlock call. It checks what reached Unity by reading
 * the "Unity" log tag, where UnitySendMessage writes object.method(message). Dialogs are answered
 * with StartTest's helpers once the main looper has run. UMeng's session times are read back from
 * its preferences by polling.
 */
package com.eltevel.gameKingOfGun.vivo;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** The game, what Unity calls on it and what it tells Unity. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final AptApplication app = (AptApplication) RuntimeEnvironment.getApplication();
    /**
     * Built but not yet created, so each test decides when setup or pause happens.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        return controller.setup().get();
    }

    /**
     * Keeps only the "Unity" tag, in logging order, so comparing against a whole list also proves
     * that nothing else was sent.
     */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** UMeng keeps its session times here; it writes them on a thread of its own. */
    private long umeng(String key) throws InterruptedException {
        SharedPreferences state = app.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // Polls up to 100 times at 50 ms, about 5 seconds, and returns 0 if the key is still
        // unset, which the > 0 assertions then reject.
        for (int i = 0; i < 100 && state.getLong(key, 0) == 0; i++) {
            Thread.sleep(50);
        }
        return state.getLong(key, 0);
    }

    @Test
    public void gameStartReportsItsSessionToUMeng() throws InterruptedException {
        // start() must leave MainActivity.instance pointing at the activity it just created.
        assertSame(start(), MainActivity.instance);
        assertTrue(umeng("a_start_time") > 0);
        // The end time is only checked after the activity pauses.
        controller.pause();
        assertTrue(umeng("a_end_time") > 0);
    }

    @Test
    public void closedFullscreenAdTellsTheGameTrue() {
        // The expected message 1#3#true carries the index 3 given here and true because the ad was
        // closed.
        start().showAds(MainActivity.AD_TYPE_FULLSCREEN, 3);
        // Runs whatever showAds posted to the main looper before the latest dialog is looked up.
        StartTest.idle();
        StartTest.closeLatestDialog(BUTTON_POSITIVE);
        assertEquals(List.of("AdsManager.doAdsCallback(1#3#true)"), unity());
    }

    @Test
    public void failedFullscreenAdTellsTheGameFalseAndOtherAdsTellNothing() {
        // With an empty media id every VivoAd.show fails at once. Only the fullscreen ad reports
        // its failure, so the banner's index 4 never reaches Unity.
        StartTest.restartWithMediaId(app, "");
        MainActivity game = start();
        game.showAds(MainActivity.AD_TYPE_BANNER, 4);
        StartTest.idle();
        game.showAds(MainActivity.AD_TYPE_FULLSCREEN, 5);
        StartTest.idle();
        assertEquals(List.of("AdsManager.doAdsCallback(1#5#false)"), unity());
    }

    @Test
    public void quitShowsVivosExitDialogAndCancelKeepsTheGame() {
        MainActivity game = start();
        // onQuit answers an empty string right away; the exit dialog exists only after the looper
        // has run.
        assertEquals("", game.onQuit(0));
        StartTest.idle();
        assertFalse(StartTest.closeLatestDialog(BUTTON_NEGATIVE).isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void buyZeroShowsTheExitDialogAndOtherCodesAreIgnored() {
        MainActivity game = start();
        // Nothing has created a dialog in this test yet, so getLatestDialog stays null after code
        // 2.
        game.buy(2);
        StartTest.idle();
        assertNull(ShadowDialog.getLatestDialog());
        game.buy(0);
        StartTest.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unlockTellsTheGame() {
        // A static call with no activity built; the 9 in the message comes from buyballsuccess
        // itself, not from the test.
        MainActivity.buyballsuccess();
        assertEquals(List.of("BeginInfo.ADConfirmUnlockCar(9)"), unity());
    }

    @Test
    public void deviceInfoFallsBackFromTelephonyIdToMacToAndroidId() throws Exception {
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        // When the telephony id is present, device_id uses it.
        telephony.setDeviceId("860000000000001");
        JSONObject info = new JSONObject(UMengSDK.getDeviceInfo(app));
        assertEquals("860000000000001", info.getString("device_id"));
        String mac = info.getString("mac");

        // Without a telephony id, device_id falls back to the same value as the mac field read
        // above.
        telephony.setDeviceId(null);
        assertEquals(mac, new JSONObject(UMengSDK.getDeviceInfo(app)).getString("device_id"));

        // Once the mac is cleared as well, the mac key is left out and ANDROID_ID becomes
        // device_id.
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo()).setMacAddress(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        info = new JSONObject(UMengSDK.getDeviceInfo(app));
        assertFalse(info.has("mac"));
        assertEquals("a1b2c3", info.getString("device_id"));
    }

    @Test
    public void deviceInfoIsNullWithoutPhoneStatePermission() {
        // With READ_PHONE_STATE denied, getDeviceInfo returns null instead of a JSON string.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertNull(UMengSDK.getDeviceInfo(app));
    }

    @Test
    public void analyticsExitEndsTheSessionAndKillsTheProcess() throws InterruptedException {
        // ShadowProcess only records the kill and the test JVM keeps running, so the session end
        // can still be checked afterwards.
        start();
        UMengSDK.onExit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(umeng("a_end_time") > 0);
    }
}
