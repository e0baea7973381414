package com.veltevio.sdk.access;

/** Stand-in for the game SDK's login result. */
public class GPUserResult {
	public int mErrCode;
}
