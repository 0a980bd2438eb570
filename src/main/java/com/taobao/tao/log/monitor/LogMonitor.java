/*
 * Reporting contract for errors, warnings and exceptions, each labelled by an event type and a
 * caller's tag.
 */
package com.taobao.tao.log.monitor;

public interface LogMonitor {
	public void error(String type,String userTag,String message);
	public void warn(String type,String userTag,String message);
	public void errorWithCause(String type,String userTag,Throwable throwable);
}
