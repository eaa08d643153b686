package unnamed;

/**
 * An ad's error or reward event: its code, message and domain, the event that caused it, and the
 * response that it belongs to.
 */
public final class RewardEvent {
    public final int code;
    public final String message;
    public final String domain;
    public final RewardEvent cause;
    public final Object responseInfo;

    public RewardEvent(int code, String message, String domain, RewardEvent cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
