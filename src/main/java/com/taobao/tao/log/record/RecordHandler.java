package com.taobao.tao.log.record;

/**
 * Every method takes the source as an argument, so one handler can serve several sources.
 */
public interface RecordHandler {
	public LogRecord fetch(RecordSource source);
	public LogRecord peek(RecordSource source);
	public LogRecord pull(RecordSource source);
	
	public void begin(RecordSource source);
	public void finish(RecordSource source);

}
