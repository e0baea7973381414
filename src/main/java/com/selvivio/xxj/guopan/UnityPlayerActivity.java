/*
 * An empty subclass that adds nothing to UnityPlayerNativeActivity.
 */
package com.selvivio.xxj.guopan;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
