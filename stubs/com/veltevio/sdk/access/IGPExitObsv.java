package com.veltevio.sdk.access;

/** Stand-in for the game SDK's exit observer. */
public interface IGPExitObsv {
	void onExitFinish(GPExitResult result);
}
