package unnamed;

import java.util.Map;

/** Sends messages to a page's script: its sender takes each message. */
public final class MessageBus {
    /** Takes messages to send. */
    public interface Sender {
        void send(Map message);
    }

    public final Sender sender;

    public MessageBus(Sender sender) {
        this.sender = sender;
    }
}
