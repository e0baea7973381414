package com.veltevio.sdk.access;

/** Stand-in for the game SDK's login observer. */
public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
