package com.veltevio.sdk.access;

/** Stand-in for the game SDK's init observer. */
public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult result);
}
