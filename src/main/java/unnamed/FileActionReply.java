package unnamed;

/** Replies to FTP commands that act on a file, from the server's messages. */
public final class FileActionReply {
    private FileActionReply() {
    }

    public static TranslatedReply create(FtpSession session, ObjectHolder request, FtpContext context,
                                         int code, String subId, String basicMsg) {
        return TranslatedReply.create(session, request, context, code, subId, basicMsg);
    }

    /** The reply with message as its output text, such as a listing. */
    public static TranslatedReply createWithMessage(FtpSession session, ObjectHolder request, FtpContext context,
                                                    int code, String subId, String message) {
        return TranslatedReply.create(session, request, context, code, subId, message);
    }
}
