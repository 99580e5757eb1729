package com.welredex.ip.common;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous HTTP. The callback gets exactly one onResponse or onFailure, on OkHttp's thread.
 */
public class Http {

	static final OkHttpClient client = new OkHttpClient();

	public void runGet(String url, Callback callback) {
		Request request = new Request.Builder().url(url).get().build();
		client.newCall(request).enqueue(callback);
	}

}
