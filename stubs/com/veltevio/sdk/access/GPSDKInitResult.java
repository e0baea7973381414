package com.veltevio.sdk.access;

/** Stand-in for the game SDK's init result. */
public class GPSDKInitResult {
	public int mInitErrCode;
}
