package com.veltevio.sdk.access;

/** Stand-in for the game SDK's payment result. */
public class GPPayResult {
	public int mErrCode;
}
