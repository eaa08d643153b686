package unnamed;

/** Helpers of results that carry either a value or, as a ResultFailure, the exception. */
public final class ResultKt {
    private ResultKt() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }

    /** Throws the exception a failed result carries; a value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            ResultKt.<RuntimeException>sneakyThrow(((ResultFailure) result).exception);
        }
    }

    /** The failed result that carries the exception. */
    public static Object failure(Throwable exception) {
        return new ResultFailure(exception);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
