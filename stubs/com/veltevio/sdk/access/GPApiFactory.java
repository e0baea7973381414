package com.veltevio.sdk.access;

/** Stand-in for the game SDK's entry point: hands out the one API object. */
public class GPApiFactory {

	private static final GPApi sApi = new GPApi();

	public static GPApi getGPApi() {
		return sApi;
	}
}
