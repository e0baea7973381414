/*
 * Bridges a Unity game activity to an account and payment SDK reached through
 * GPApiFactory.getGPApi(). onCreate starts SDK init, and the init observer records success in
 * mIsInitSuc or retries through retryInit. gotoLogin checks mIsInitSuc before it logs in. The
 * public entry points gotoInit, gotoLogin, gotoPay and SubimtPlayerInfo post their SDK calls to
 * the UI thread. The observers report back to the Unity object "Platform" through UnitySendMessage
 * with string payloads such as "true" or "false". When a finishing activity stops, it logs out and
 * asks the SDK to exit, and that exit callback may end the process.
 */
package com.selvivio.xxj.guopan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {
	
	String TAG = "MainActivity";
	
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";

	/**
	 * Set to true only by a successful init callback. gotoLogin refuses to log in until it is
	 * true, and gotoInit stops re-initialising once it is.
	 */
	private boolean mIsInitSuc = false;
	private boolean mIsTest = false;

	/**
	 * SDK初始化回调
	 */
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		public void onInitFinish(GPSDKInitResult initResult)
		{
			Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
			// Error code 0 is the only success value. Any other code starts a retry and still
			// reports "false" to Unity for this attempt.
			if (initResult.mInitErrCode == 0)
			{
				writeLog("初始化回调:初始化成功");
				mIsInitSuc = true;
				UnityPlayer.UnitySendMessage("Platform", "InitCallback","true");
			}
			else
			{
				writeLog("初始化回调:初始化配置错误");
				retryInit();
				UnityPlayer.UnitySendMessage("Platform", "InitCallback","false");
			}
		}
	};
	
	/**
	 * Counts retries over the activity's whole life and is never reset.
	 */
	private int mInitCount = 0;
	
	/**
	 * 登录回调
	 */
	private IGPUserObsv mUserObsv = new IGPUserObsv(){


		public void onFinish(GPUserResult result) {
			switch(result.mErrCode) {
				case 0:
					writeLog("登录回调:登录成功");

					String userName = GPApiFactory.getGPApi().getAccountName();
					String token = GPApiFactory.getGPApi().getLoginToken();
					
					writeLog("用户UIN：" + GPApiFactory.getGPApi().getLoginUin() 
							+ "\n用户AccountName：" + GPApiFactory.getGPApi().getAccountName());
					// Unity gets one string joined by '#', such as "true#player1#abc123", so the
					// receiver must split it on '#'.
					UnityPlayer.UnitySendMessage("Platform", "SDKLoginCallBack","true"+"#"+userName+"#"+token);
					break;
				// Codes other than 0 and 1 send nothing to Unity.
				case 1:
					writeLog("登录回调:登录失败");
					UnityPlayer.UnitySendMessage("Platform", "SDKLoginCallBack","false");
					break;
				
			}
		}
	};
	
	
	private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv(){

		@Override
		public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
			// Result handling is posted to the UI thread. Only result code 0 counts as success.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (gpUploadPlayerInfoResult.mResultCode == 0)
					{
						writeLog("上报数据回调:成功");
					}
					else
					{
						writeLog("上报数据回调:失败");
					}
				}
			});
		}
	};
	
	private IGPExitObsv mExitObsv = new IGPExitObsv(){
		public void onExitFinish(GPExitResult exitResult) {
			switch(exitResult.mResultCode){
				// Code 1 sends the user to the home screen and then ends the whole process with
				// System.exit(0). Codes 6 and 7 only log, and any other code is ignored.
				case 1:
					writeLog("退出回调:调用退出游戏，请执行退出逻辑");
					Intent i= new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					System.exit(0);
					break;
				case 6:
					writeLog("退出回调:调用退出弹框失败");
					break;	
				case 7:
					writeLog("退出回调:调用关闭退出弹框");
					break;
			}
		}
	};
	
	private IGPPayObsv mPayObsv = new IGPPayObsv(){
		@Override
		public void onPayFinish(GPPayResult payResult)
		{
			// A null result is reported to Unity as a failed payment instead of being passed to
			// showPayResult, which reads result.mErrCode.
			if (payResult == null)
			{
				UnityPlayer.UnitySendMessage("Platform", "SDKPayCallBack","false");
			}
			else
			{
				showPayResult(payResult);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SDK init starts on every creation and reports through mInitObsv. gotoInit skips this
		// call once mIsInitSuc is set.
		super.onCreate(savedInstanceState);
		//设置初始化数据和初始化监听	
		GPApiFactory.getGPApi().initSdk(this, APP_ID, APP_KEY, mInitObsv);
		/**
		 * 关闭SDK日志
		 */
		GPApiFactory.getGPApi().setLogOpen(false);
	}
	
	/**
	 * Builds a one-item payment order and hands it to buy with mPayObsv as the callback.
	 * productPrice must parse as a float: "6.00" becomes 6.0f, while a non-numeric string makes
	 * Float.valueOf throw NumberFormatException before buy is reached.
	 */
	private void invokeBuy(String orderNum,String productPrice,String productID){
		GPSDKGamePayment pay = new GPSDKGamePayment();
		/*
		 * 道具名，显示在支付中心
		 */
		pay.mItemName = "灵石";
		/*
		 * 订单描述
		 */
		pay.mPaymentDes = "购买灵石";
		/*
		 * 设置价格
		 */
		pay.mItemPrice = Float.valueOf(productPrice);
		/*
		 * 设置道具ID
		 */
		pay.mItemId = productID;
		/*
		 * 当前Activity
		 */
		pay.mCurrentActivity = this;
		/*
		 * 道具个数
		 */
		pay.mItemCount = 1;
		/*
		 * 订单号
		 */
		pay.mSerialNumber = orderNum;
		// The current epoch milliseconds are appended, so the reserved field differs on each call.
		pay.mReserved = "reserved string-&&" + System.currentTimeMillis();

		Log.e(TAG,pay.mReserved);

		GPApiFactory.getGPApi().buy(pay, mPayObsv);
	}
	
	
	/**
	 * 初始化失败重试
	 * 最多重试3次
	 */	
	public void retryInit()
	{
		// The first failure moves mInitCount from 0 to 1 and re-initialises. The fourth failure in
		// a row finds it at 3, so it stops retrying and shows a toast.
		if(mInitCount >= 3)
		{
			writeLog("初始化失败，请检查网络");
			showToast("初始化失败，请检查网络");
		}
		else 
		{
			mInitCount++;
			writeLog("初始化失败，进行第" + mInitCount + "次初始化重试");
			GPApiFactory.getGPApi().initSdk(this, APP_ID, APP_KEY, mInitObsv);
		}
	}
	
	/**
	 * 初始化
	 */
	public void gotoInit() {
		// Init is attempted only while mIsInitSuc is false; otherwise this just logs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!mIsInitSuc){
					GPApiFactory.getGPApi().initSdk(MainActivity.this, APP_ID, APP_KEY, mInitObsv);
				}else{
					writeLog("初始化已完成，请调用登录");
				}
			}
		});
	}
	
	/**
	 * 登录
	 */
	public void gotoLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				if(mIsInitSuc){
					// Login is given the application context rather than this activity, and its
					// result arrives in mUserObsv.
					GPApiFactory.getGPApi().login(getApplication(), mUserObsv);
				}else{
					writeLog("请在初始化成功后再调用登录");
				}
			}
		});
	}
	/**
	 * 购买
	 */
	public void gotoPay(final String productPrice,final String productId,final String orderNum) {
		// The arguments arrive as price, id, order number, and here they are reordered to
		// invokeBuy's order: order number, price, id.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				invokeBuy(orderNum, productPrice, productId);
			}
		});
	}
	
	public void getEnterGameStatics(String roleName,String roleLevel,String serverId,String serverName){
		
	}
	
	/**
	 * 上报信息
	 */
	public void SubimtPlayerInfo(final String gameLevel,final String playerId,final String playerName,final String serverId,final String serverName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call builds a new player-info object from the five strings and logs them
				// joined by ';' before upload. The upload result goes to mGPUploadPlayerInfoObsv.
				GPSDKPlayerInfo  gpsdkPlayerInfo = new GPSDKPlayerInfo();
				gpsdkPlayerInfo.mGameLevel=gameLevel;
				gpsdkPlayerInfo.mPlayerId=playerId;
				gpsdkPlayerInfo.mPlayerNickName=playerName;
				gpsdkPlayerInfo.mServerId=serverId;
				gpsdkPlayerInfo.mServerName=serverName;
				writeLog("上报的信息为:"+gpsdkPlayerInfo.mGameLevel+";"+gpsdkPlayerInfo.mPlayerId+";"+gpsdkPlayerInfo.mPlayerNickName+";"+gpsdkPlayerInfo.mServerId+";"+gpsdkPlayerInfo.mServerName);
				GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo,mGPUploadPlayerInfoObsv);
			}
		});
	}
	
	@Override
	protected void onStart() {

		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Only when the activity is finishing, not when it goes to the background. An exit result
		// of 1 ends the process.
		if (isFinishing()) {
			GPApiFactory.getGPApi().logout();
			GPApiFactory.getGPApi().exit(mExitObsv);
		}
		
	}
	
	/**
	 * 页面弹出提示Toast
	 * @param text
	 */
	private void showToast(String text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	private void writeLog(String logStr)
	{
		Log.i(TAG, logStr);
	}
	
	/**
	 * Only mErrCode 0 counts as a purchase. Every other code sends "false", the same message a
	 * null result sends.
	 */
	void showPayResult(GPPayResult result){
		/*
		 * 将支付结果通知Unity
		 */
		if (result.mErrCode == 0){
			writeLog("支付回调:购买成功");
			UnityPlayer.UnitySendMessage("Platform", "SDKPayCallBack","true");
		}else{
			writeLog("支付回调:购买错误");
			UnityPlayer.UnitySendMessage("Platform", "SDKPayCallBack","false");
		}
	}
	
	/**
	 * A static helper that takes any Context, unlike showToast, which always uses this activity.
	 */
	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
