// Stand-in for a command message from the TLog server.
package protocol.tlog.remote.model.command.message;

public class CommandMessage {
    public String payload;
}
