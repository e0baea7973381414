/*
 * Launches MainActivity with Robolectric and checks two things: what it sends to the Unity object
 * "Platform", and what it logs and toasts, for init, login, pay, player-info upload and exit.
 * GPApiFactory hands every caller the same static GPApi. A test therefore picks success or failure
 * by setting that object's answer codes before launching or before a call, and resetSdk puts them
 * back first. UnitySendMessage logs each send under the tag "Unity" as object.method(message), so
 * platform() yields the sends in order. Index 0 is always the init callback from launch.
 */
package com.selvivio.xxj.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.veltevio.sdk.access.GPApi;
import com.veltevio.sdk.access.GPApiFactory;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs MainActivity as Android launches it, against the SDK stand-in, and reads what the Unity
 * object "Platform" received from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The same instance every getGPApi call returns, so codes written through this field are the
	 * ones any other caller of the factory sees.
	 */
	private final GPApi api = GPApiFactory.getGPApi();

	/**
	 * Because the GPApi instance is static and shared, a code changed by one test would otherwise
	 * carry into the next. Code 0 here leads to success for init, login and upload; pay answers 2,
	 * which reaches Unity as false; exit answers 7, the closed-dialog case. The login name and
	 * token are not cleared here.
	 */
	@Before
	public void resetSdk() {
		api.mInitCode = 0;
		api.mLoginCode = 0;
		api.mPayCode = 2;
		api.mUploadCode = 0;
		api.mExitCode = 7;
	}

	/** Starts the activity that the launch intent of the app's package names. */
	static ActivityController<? extends MainActivity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity.asSubclass(MainActivity.class), intent).setup();
	}

	/**
	 * Keeps log order, so platform().get(1) is the first send after launch's init callback.
	 */
	private static List<String> platform() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Matches by substring, so a prefix such as the "buy " that GPApi puts before "item 1001 ..."
	 * does not stop a match; any entry under the tag counts, whichever test step wrote it.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startInitsOnceAndShowsTheAppName() throws Exception {
		MainActivity activity = launch().get();
		assertEquals(Arrays.asList("Platform.InitCallback(true)"), platform());
		// Checks that the label Android shows for the app is the app_name string resource.
		assertEquals(activity.getString(R.string.app_name), activity.getApplicationInfo().loadLabel(activity.getPackageManager()));

		// A second init after success sends no callback, so the count stays 1; only a log note is
		// written.
		activity.gotoInit();
		assertEquals(1, platform().size());
		assertTrue(logged("MainActivity", "初始化已完成，请调用登录"));
	}

	@Test
	public void failedInitRetriesThreeTimesAndWaitsForInitBeforeLogin() throws Exception {
		api.mInitCode = 1;
		MainActivity activity = launch().get();
		assertEquals(Arrays.asList("Platform.InitCallback(false)", "Platform.InitCallback(false)",
				"Platform.InitCallback(false)", "Platform.InitCallback(false)"), platform());
		assertEquals("初始化失败，请检查网络", ShadowToast.getTextOfLatestToast());

		// Login before a successful init sends nothing to Unity (the count stays 4), and a later
		// init with code 0 is accepted, giving true as the fifth message.
		activity.gotoLogin();
		assertEquals(4, platform().size());
		assertTrue(logged("MainActivity", "请在初始化成功后再调用登录"));

		api.mInitCode = 0;
		activity.gotoInit();
		assertEquals("Platform.InitCallback(true)", platform().get(4));
	}

	@Test
	public void loginSendsNameAndTokenOrFalse() throws Exception {
		MainActivity activity = launch().get();
		activity.gotoLogin();
		assertEquals("Platform.SDKLoginCallBack(true#" + api.getAccountName() + "#" + api.getLoginToken() + ")", platform().get(1));

		api.mLoginCode = 1;
		activity.gotoLogin();
		assertEquals("Platform.SDKLoginCallBack(false)", platform().get(2));
	}

	@Test
	public void payHandsTheOrderToTheSdkAndSendsItsResult() throws Exception {
		MainActivity activity = launch().get();
		activity.gotoPay("6", "1001", "order-1");
		assertTrue(logged("GPApi", "item 1001 count 1 price 6.0 serial order-1"));
		assertEquals("Platform.SDKPayCallBack(false)", platform().get(1));

		api.mPayCode = 0;
		activity.gotoPay("6", "1001", "order-2");
		assertEquals("Platform.SDKPayCallBack(true)", platform().get(2));
	}

	@Test
	public void playerInfoUploadLogsItsResult() throws Exception {
		MainActivity activity = launch().get();
		activity.SubimtPlayerInfo("10", "p1", "name", "s1", "server");
		assertTrue(logged("MainActivity", "上报的信息为:10;p1;name;s1;server"));
		assertTrue(logged("MainActivity", "上报数据回调:成功"));

		api.mUploadCode = 1;
		activity.SubimtPlayerInfo("10", "p1", "name", "s1", "server");
		assertTrue(logged("MainActivity", "上报数据回调:失败"));
	}

	@Test
	public void backgroundKeepsTheLoginAndLeavingLogsOutAndLogsAClosedExitDialog() throws Exception {
		ActivityController<? extends MainActivity> controller = launch();
		controller.get().gotoLogin();
		controller.pause().stop();
		assertNotNull(api.getLoginToken());
		assertFalse(logged("MainActivity", "退出回调"));

		controller.restart().resume();
		controller.get().finish();
		controller.pause().stop();
		assertNull(api.getLoginToken());
		assertTrue(logged("MainActivity", "退出回调:调用关闭退出弹框"));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("removal")
	public void exitOneGoesHomeAndEndsTheProcess() throws Exception {
		api.mExitCode = 1;
		ActivityController<? extends MainActivity> controller = launch();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		controller.get().finish();
		try {
			controller.pause().stop();
			fail("the process did not end");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The home intent was recorded before the exit call, so it is still there after the
		// exception.
		assertTrue(shadowOf(controller.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void showToastsTheText() {
		MainActivity.show(RuntimeEnvironment.getApplication(), "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
