package com.veltevio.sdk.access;

/** Stand-in for the game SDK's player-info upload result. */
public class GPUploadPlayerInfoResult {
	public int mResultCode;
}
