/*
 * Contract for producing LogRecords from a MessageRequest through three retrieval methods, with
 * begin and finish calls that take the same request.
 */
package com.taobao.tao.log.record;

import com.taobao.tao.log.message.MessageRequest;

public interface RecordHandler {
	public LogRecord fetch(MessageRequest source);
	public LogRecord peek(MessageRequest source);
	public LogRecord pull(MessageRequest source);
	
	public void begin(MessageRequest source);
	public void finish(MessageRequest source);

}
