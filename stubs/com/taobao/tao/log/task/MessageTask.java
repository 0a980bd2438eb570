// Stand-in for a TLog server-command handler.
package com.taobao.tao.log.task;

import protocol.tlog.remote.model.command.message.CommandMessage;

public interface MessageTask {
    MessageTask execute(CommandMessage message);
}
