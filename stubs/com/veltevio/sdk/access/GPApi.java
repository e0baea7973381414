package com.veltevio.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the channel game SDK, a sign-in and billing service that is not rebuilt. Each
 * observer gets its answer at once; each answer code is a plain field that a test may set.
 */
public class GPApi {

	private static final String TAG = "GPApi";

	public int mInitCode = 0;
	public int mLoginCode = 0;
	/** Unpaid: only a test sets this to 0. */
	public int mPayCode = 2;
	public int mUploadCode = 0;
	/** 7: the player closed the exit dialog. */
	public int mExitCode = 7;

	private String mUin;
	private String mAccountName;
	private String mToken;

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = mInitCode;
		obsv.onInitFinish(result);
	}

	public void setLogOpen(boolean open) {
	}

	/** Signs in a guest with a new uin and token. */
	public void login(Context context, IGPUserObsv obsv) {
		if (mLoginCode == 0) {
			mUin = String.valueOf(100000 + new Random().nextInt(900000));
			mAccountName = "guest" + mUin;
			mToken = UUID.randomUUID().toString();
		}
		GPUserResult result = new GPUserResult();
		result.mErrCode = mLoginCode;
		obsv.onFinish(result);
	}

	public String getLoginUin() {
		return mUin;
	}

	public String getAccountName() {
		return mAccountName;
	}

	public String getLoginToken() {
		return mToken;
	}

	public void buy(GPSDKGamePayment pay, IGPPayObsv obsv) {
		Log.i(TAG, "buy item " + pay.mItemId + " count " + pay.mItemCount + " price " + pay.mItemPrice
				+ " serial " + pay.mSerialNumber);
		GPPayResult result = new GPPayResult();
		result.mErrCode = mPayCode;
		obsv.onPayFinish(result);
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
		GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
		result.mResultCode = mUploadCode;
		obsv.onUploadFinish(result);
	}

	public void logout() {
		mUin = null;
		mAccountName = null;
		mToken = null;
	}

	public void exit(IGPExitObsv obsv) {
		GPExitResult result = new GPExitResult();
		result.mResultCode = mExitCode;
		obsv.onExitFinish(result);
	}
}
