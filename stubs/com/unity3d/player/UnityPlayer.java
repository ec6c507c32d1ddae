// Stand-in for Unity's player: with no engine to deliver a message to a game object, it logs the
// message under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs the message, while Unity calls the named method on the game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
