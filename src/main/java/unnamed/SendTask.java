package unnamed;

/**
 * A block that sends to a channel, run where a non-blocking offer failed. Kind 10 sends Unit
 * through the sink's channel; the outcome is what the channel gave.
 */
public final class SendTask implements BinaryFunction {
    public final Object target;
    public final Object extra;
    public final byte kind;

    public SendTask(Object target, Object extra, byte kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        AppDatabaseDao sink = (AppDatabaseDao) target;
        return new ChannelOutcome(sink.channel.offer(KotlinUnit.a));
    }
}
