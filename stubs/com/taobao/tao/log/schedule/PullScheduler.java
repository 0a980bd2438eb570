// Stand-in for the TLog core's pull scheduler: each pull asks the record handler for the
// request's pending messages and keeps the answer.
package com.taobao.tao.log.schedule;

import com.taobao.tao.log.message.MessageRequest;
import com.taobao.tao.log.record.LogRecord;
import com.taobao.tao.log.record.RecordHandler;

public class PullScheduler {
    private static final PullScheduler INSTANCE = new PullScheduler();
    public RecordHandler handler;
    public MessageRequest request;
    public volatile LogRecord answer;

    public static PullScheduler getInstance() { return INSTANCE; }

    public void pull() {
        answer = handler.pull(request);
    }
}
