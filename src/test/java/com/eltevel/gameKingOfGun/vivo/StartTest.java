/*
 * Robolectric tests of the start-up path. They cover how AptApplication picks the ad media id, the
 * JudgeInternActivity intro page with its policy text and permission requests, and SplashActivity
 * handing over to MainActivity. The static helpers run the main looper, read what an activity
 * started, press a button on the latest dialog, and restart the app with a stored media_id;
 * GameTest uses them as well. launch grants the chosen permissions before building the intro page,
 * so each test fixes in advance what is already allowed.
 */
package com.eltevel.gameKingOfGun.vivo;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.sdk.vivo.ad.Constans;
import com.sdk.vivo.ad.SplashActivity;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;

/** From the app's start to the open-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AptApplication app = (AptApplication) RuntimeEnvironment.getApplication();

    /** Restarts the app with the setting media_id, as a user's device would have it stored. */
    static void restartWithMediaId(AptApplication app, String mediaId) {
        // commit writes the value synchronously. onCreate is then called again on the same
        // application object, which re-runs its start-up so it reads the new value.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("media_id", mediaId).commit();
        app.onCreate();
    }

    static void idle() {
        // Runs every task already queued on the main looper, including work posted by clicks and
        // dialog buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the activity started (class, else action), once the main looper has run what was posted. */
    static String started(Activity activity) {
        idle();
        // getNextStartedActivity consumes the intent, so a second call gives the next one or null;
        // the permission test relies on this.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A permission request appears as an intent with only an action,
        // ACTION_REQUEST_PERMISSIONS and no component, hence the fallback to the action.
        return intent == null ? null
                : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static AlertDialog closeLatestDialog(int button) {
        // Throws NullPointerException when no dialog exists yet, and ClassCastException when the
        // latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private JudgeInternActivity launch(String... granted) {
        // Granted before the activity is built, so every permission check the intro page makes
        // already sees them.
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
    }

    @Test
    public void appStartsVivosSdksWithTheAppIdUnlessMediaIdIsSet() {
        assertSame(app, AptApplication.getInstance());
        // The first VivoUnionSDK log line is the one written by initSdk during app start, with
        // debug false.
        assertEquals("initSdk " + Constans.VIVO_APPID + " debug=false",
                ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
        // With no media_id stored, the app id is used as the media id.
        assertEquals(Constans.VIVO_APPID, VivoAdManager.getInstance().getMediaId());
        // A stored media_id replaces the app id after the next onCreate.
        restartWithMediaId(app, "105512345");
        assertEquals("105512345", VivoAdManager.getInstance().getMediaId());
    }

    @Test
    public void introPageShowsItsButtonsAndWaits() {
        JudgeInternActivity intro = launch();
        // Each of these buttons must be present in the intro layout.
        for (int id : new int[] {R.id.tv_yinsi2, R.id.tv_xieyi1, R.id.exit, R.id.qued}) {
            assertNotNull(intro.findViewById(id));
        }
        // Nothing is started until the user presses a button.
        assertNull(started(intro));
    }

    @Test
    public void onAndroid6AndLowerTheIntroPageIsSkipped() {
        int sdk = Build.VERSION.SDK_INT;
        // Build.VERSION_CODES.M is Android 6. SDK_INT is set by reflection and restored in
        // finally, so later tests see the real level again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            JudgeInternActivity intro = launch();
            // At this level the page with qued is never shown, and the splash starts with no input
            // from the user.
            assertNull(intro.findViewById(R.id.qued));
            assertEquals(SplashActivity.class.getName(), started(intro));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void privacyButtonShowsThePolicyFromAssets() {
        // The click shows the dialog synchronously, so no idle is needed before reading it.
        launch().findViewById(R.id.tv_xieyi1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString()
                .contains("READ_PHONE_STATE"));
    }

    @Test
    public void getStringEndsEveryLineWithANewline() {
        // a CR LF b is read as the lines a and b, each followed by LF, which gives a LF b LF;
        // empty input gives an empty string.
        assertEquals("a\nb\n", JudgeInternActivity.getString(new ByteArrayInputStream("a\r\nb".getBytes())));
        assertEquals("", JudgeInternActivity.getString(new ByteArrayInputStream(new byte[0])));
    }

    @Test
    public void agreeingWithAllPermissionsGrantedGoesToTheAd() {
        JudgeInternActivity intro = launch(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        // With both permissions already held, agreeing hides the page and goes straight to the
        // splash without making any request.
        intro.findViewById(R.id.qued).performClick();
        assertNull(intro.findViewById(R.id.qued));
        assertEquals(SplashActivity.class.getName(), started(intro));
        assertNull(shadowOf(intro).getLastRequestedPermission());
    }

    @Test
    public void agreeingAsksForWhatIsMissingAndGoesOnOnlyWhenAllIsGranted() {
        JudgeInternActivity intro = launch(READ_PHONE_STATE);
        intro.findViewById(R.id.qued).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        // Only WRITE_EXTERNAL_STORAGE is missing, so it alone is requested, under request code
        // 1024.
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The request itself is started as an action-only intent; the started() call after it
        // proves that nothing else followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(intro));
        assertNull(started(intro));
        // A denial under code 1024, or a grant under another code such as 7, starts nothing. Only
        // 1024 with every result granted goes on to the splash.
        intro.onRequestPermissionsResult(1024, request.requestedPermissions, new int[] {PERMISSION_DENIED});
        assertNull(started(intro));
        intro.onRequestPermissionsResult(7, request.requestedPermissions, new int[] {PERMISSION_GRANTED});
        assertNull(started(intro));
        intro.onRequestPermissionsResult(1024, request.requestedPermissions, new int[] {PERMISSION_GRANTED});
        assertEquals(SplashActivity.class.getName(), started(intro));
    }

    @Test
    public void openScreenAdStartsTheGameWhenClosed() {
        // With the media id set at app start, the ad shows as a dialog and nothing is started
        // until the dialog is closed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(started(splash));
        closeLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void openScreenAdThatFailsStartsTheGameAtOnce() {
        // With an empty media id the ad fails inside onCreate, so no dialog is made and
        // MainActivity is started during setup.
        restartWithMediaId(app, "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }
}
