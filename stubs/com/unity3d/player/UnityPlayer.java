package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: the engine is not rebuilt. Each message that would go to a
 * script is logged under the tag "Unity", as gameObject.method(message).
 */
public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
