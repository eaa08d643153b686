package unnamed;

/** Log details of billing failures. */
public final class yi9 {

    private yi9() {
    }

    /** The failure's class and message, for the ADDITIONAL_LOG_DETAILS of an error bundle. */
    public static String a(Throwable e) {
        if (e == null) {
            return null;
        }
        String message = e.getMessage();
        return message == null ? e.getClass().getName() : e.getClass().getName() + ": " + message;
    }
}
