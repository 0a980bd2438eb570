/*
 * Forwards bind and unbind requests, each a context with a field name and value, to the instance
 * that org.android.agoo.control.a.i returns for that context.
 */
package com.taobao.agoo;

import android.content.Context;

public final class AgooBinder
{
	public static void bind(Context context, String fieldName, String fieldValue) {
		org.android.agoo.control.a.i(context).e(context, fieldName, fieldValue);
	}
	
	public static void unbind(Context context, String fieldName, String fieldValue) {
		org.android.agoo.control.a.i(context).f(context, fieldName, fieldValue);
	}
}
