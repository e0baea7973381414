/*
 * Walks one session as the Unity scripts would call into the activity: launch, which already
 * inits, a second init, login, pay, player-info upload and a toast. It then finishes and stops the
 * activity to run logout and the exit path. It asserts nothing, so it passes unless a call throws;
 * the log it prints is the output. It sets no GPApi codes, so the answers are whatever the shared
 * GPApi holds.
 */
package com.selvivio.xxj.guopan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the Unity scripts' part against the launched app and prints the log, where
 * "Platform" messages show under the tag Unity. Run it with mvn test -Dtest=UnityScriptsExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample {

	@Test
	public void run() throws Exception {
		// Robolectric then echoes each log line to standard output as it is written, including the
		// "Unity" lines of every Platform message.
		ShadowLog.stream = System.out;
		ActivityController<? extends MainActivity> controller = MainActivityTest.launch();
		MainActivity activity = controller.get();
		activity.gotoInit();
		activity.gotoLogin();
		activity.gotoPay("6", "1001", "order-1");
		activity.SubimtPlayerInfo("10", "10001", "player", "1", "server 1");
		MainActivity.show(activity, "hello from Unity");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Finish before pause and stop, so the stop is a leave and not backgrounding, the order
		// MainActivityTest shows triggers logout and the exit callback.
		activity.finish();
		controller.pause().stop();
	}
}
