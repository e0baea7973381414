package com.veltevio.sdk.access;

/** Stand-in for the game SDK's player-info upload observer. */
public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult result);
}
