/*
 * Plain mutable holder for one log entry's text and labels; every field starts null.
 */
package com.taobao.tao.log.record;

public class LogRecord {
	public String content = null;
	public String module = null;
	public String tag = null;
	public String type = null;
	public String dataKey = null;
	public String requestId = null;
	public String userKey = null;
}
