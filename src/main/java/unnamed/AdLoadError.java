package unnamed;

/**
 * Ad SDK stand-in: why an ad did not load, as a code, a message and the domain that reported it.
 * errorCode, errorMessage and errorDomain are the same values; the to... conversions give the
 * error in the form each receiver takes, which here is this error itself.
 */
public final class AdLoadError {
    public final int code;
    public final String message;
    public final String domain;
    public final int errorCode;
    public final String errorMessage;
    public final String errorDomain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.errorCode = code;
        this.errorMessage = message;
        this.errorDomain = domain;
    }

    /** Details of the response the error came with; none without an ad server. */
    public Object responseInfo() {
        return null;
    }

    public String details() {
        return "Code: " + code + ", Message: " + message + ", Domain: " + domain;
    }

    public AdLoadError toAdError() {
        return this;
    }

    public AdLoadError toInternal() {
        return this;
    }

    public AdLoadError toInternalError() {
        return this;
    }

    public AdLoadError toParcel() {
        return this;
    }

    public AdLoadError toRemoteError() {
        return this;
    }

    public AdLoadError toRequestError() {
        return this;
    }
}
