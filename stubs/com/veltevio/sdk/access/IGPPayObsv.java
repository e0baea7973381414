package com.veltevio.sdk.access;

/** Stand-in for the game SDK's payment observer. */
public interface IGPPayObsv {
	void onPayFinish(GPPayResult result);
}
