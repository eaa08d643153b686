package unnamed;

/** A request that sends usage logs; a batch of them is a BatchedLogRequest. */
public abstract class LogRequestBase {
}
