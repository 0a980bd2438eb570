/*
 * Implements LogMonitor by writing events to Android logcat under one fixed tag as
 * type:userTag:message; errorWithCause logs type:userTag with the throwable's stack trace.
 */
package com.taobao.tao.log.monitor;

import android.util.Log;

public class AndroidLogMonitor implements LogMonitor{

	private static String TAG = "TLOG_MONITOR";
	@Override
	public void error(String type, String userTag, String message) {
		Log.e(TAG, type+":"+userTag+":"+message);
	}

	@Override
	public void warn(String type, String userTag, String message) {
		Log.w(TAG, type+":"+userTag+":"+message);
	}

	@Override
	public void errorWithCause(String type, String userTag, Throwable throwable) {
		Log.e(TAG, type+":"+userTag,throwable);
	}

}
