package com.selvivio.xxj.guopan;

/**
 * Stand-in for the activity that Unity's export puts in the app's package.
 */
public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerActivity {

}
