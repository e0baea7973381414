package com.veltevio.sdk.access;

import android.app.Activity;

/** Stand-in for the game SDK's payment request. */
public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public String mItemId;
	public Activity mCurrentActivity;
	public int mItemCount;
	public String mSerialNumber;
	public String mReserved;
}
