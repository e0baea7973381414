package com.veltevio.sdk.access;

/** Stand-in for the game SDK's player info. */
public class GPSDKPlayerInfo {
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
}
