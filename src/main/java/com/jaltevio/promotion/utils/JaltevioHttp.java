/*
 * Sends GET requests through one shared AsyncHttpClient and sorts each reply for a callback. A
 * reply body is parsed with Gson into ResponseResult, and its code field decides between the
 * caller's onSuccess and onFailure. Transport failures pass straight through to onFailure. Both
 * cancel methods act on that same shared client.
 */
package com.jaltevio.promotion.utils;

import android.content.Context;

import com.jaltevio.promotion.PromotionConfig;
import com.jaltevio.promotion.entity.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JaltevioHttp {
	
	/**
	 * Static, so every JaltevioHttp instance shares one client, header set and thread pool; only the
	 * first constructor call configures it.
	 */
	private static AsyncHttpClient client = null;
	
	public JaltevioHttp() {
		if(client == null) {
			client = new AsyncHttpClient();
			// Up to 30 connections are allowed, and every request times out after 5000 ms.
			client.setMaxConnections(30);
			client.setTimeout(5 * 1000); // ms
			// The pool runs 1 to 2 threads and queues 2 tasks. With two running and two queued, a
			// fifth submission evicts the oldest queued task, which then never runs.
			client.setThreadPool(new ThreadPoolExecutor(1, 2, 
					30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2), new ThreadPoolExecutor.DiscardOldestPolicy()));

			addHttpHeader();
		}
	}

	/**
	 * These headers are set once, at first construction, so later changes to PromotionConfig
	 * values are not sent.
	 */
	private void addHttpHeader() {
		client.addHeader("app_package_name", PromotionConfig.appPackageName);
		client.addHeader("access_version", PromotionConfig.appVersion);
		client.setUserAgent("android");
	}
	
	
	
	public void get(String url, RequestParams params, final JaltevioHttpCallback callback) {
		client.get(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					Gson gson = new Gson();
					// A null body makes fromJson return null, and the resulting
					// NullPointerException is caught below and reported as onFailure.
					ResponseResult result = gson.fromJson(responseString, new TypeToken<ResponseResult>(){}.getType());
					// onSuccess is forwarded only when the body parses and its code is 200;
					// otherwise, or on a parse error, onFailure is called.
					if(result.getCode() == 200) {
						callback.onSuccess(statusCode, headers, responseString);
					} else {
						// The throwable is null on this path, so callbacks must accept a null
						// throwable.
						callback.onFailure(statusCode, headers, responseString, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure(statusCode, headers, responseString, e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}
	
	public void cancelAll() {
		// false lets in-flight requests finish while the pending ones are cancelled.
		client.cancelAllRequests(false);
	}
	
	public void cancelRequests(Context context) {
		// true permits interrupting running requests that are tied to this context.
		client.cancelRequests(context, true);
	}
	
	public interface JaltevioHttpCallback {
		public void onSuccess(int statusCode, Header[] headers, String responseString);

		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);
	}
}
