package unnamed;

/** An FTP reply whose message comes from the server's messages in the session's language. */
public final class TranslatedReply extends PlainReply {
    public TranslatedReply(int code, String message) {
        super(code, message);
    }

    /** The reply for code and subId, its placeholders filled in for the request (basicMsg as its output). */
    public static TranslatedReply create(FtpSession session, ObjectHolder request, FtpContext context,
                                         int code, String subId, String basicMsg) {
        return new TranslatedReply(code, ZipUtils.formatReply(session, request, context, code, subId, basicMsg));
    }
}
