/*
 * Finds the launcher activity that the manifest declares and builds it with Robolectric through
 * its full start-up. It then prints the application's class name and the text of every TextView in
 * the window. It asserts nothing, so the test fails only when one of these steps throws.
 */
package com.eltevel.gameKingOfGun.vivo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a user would: the manifest's application, then its
 * launcher activity, and prints the words on the screen. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is declared as launcher, and
        // getComponent then throws NullPointerException.
        ComponentName launcher = app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent();
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getClassName()).asSubclass(Activity.class)).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getShortClassName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in child order. Views that are neither TextView nor ViewGroup
     * print nothing, and a TextView's text is printed without descending any further.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
