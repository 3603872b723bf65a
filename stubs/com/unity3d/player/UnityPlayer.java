/*
 * No GameObject ever receives a message here, unlike Unity, where UnitySendMessage invokes the
 * named method on that object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer, the engine that hosts this library. Unity is not rebuilt here:
 * the game's activity is whatever the caller sets, and each message to the game is written to the
 * Android log under tag "Unity" as "object.method(message)".
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
