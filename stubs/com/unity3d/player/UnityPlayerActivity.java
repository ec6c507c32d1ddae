// Stand-in for Unity's player activity: the engine can't be had here and is not rebuilt, so the
// game runs on a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, while Unity's activity creates and hosts the player view.
 */
public class UnityPlayerActivity extends Activity {
}
