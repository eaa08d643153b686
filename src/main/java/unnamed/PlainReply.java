package unnamed;

/**
 * An FTP reply: its code and message, written as the protocol wants it; a message of several
 * lines starts with "code-" and its last line with "code ".
 */
public class PlainReply {
    public final int code;
    public final String message;

    public PlainReply(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        String text = message == null ? "" : message;
        StringBuilder sb = new StringBuilder();
        if (text.indexOf('\n') == -1) {
            return sb.append(code).append(' ').append(text).append("\r\n").toString();
        }
        String[] lines = text.split("\n");
        sb.append(code).append('-');
        for (int i = 0; i < lines.length - 1; i++) {
            sb.append(lines[i]).append("\r\n");
        }
        return sb.append(code).append(' ').append(lines[lines.length - 1]).append("\r\n").toString();
    }
}
