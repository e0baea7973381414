package com.veltevio.sdk.access;

/** Stand-in for the game SDK's exit result. */
public class GPExitResult {
	public int mResultCode;
}
