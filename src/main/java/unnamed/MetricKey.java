package unnamed;

import java.util.StringTokenizer;

/**
 * Helpers shared under one name: parsing an FTP listing argument, waiting on a task as a future,
 * and the converter between dp values and one-component animation vectors.
 */
public final class MetricKey {
    private MetricKey() {
    }

    /** Dp to a one-component vector and back. */
    public static final EndpointPair DP_CONVERTER = new EndpointPair(
            value -> new AnimVector1D(((Dp) value).value),
            vector -> new Dp(((AnimVector1D) vector).v1));

    /**
     * A LIST or STAT argument: options after '-' (such as "-la"), then the file. A file name
     * with *, ? or [ in its last part is a pattern within its folder. For example "-l docs/*.txt"
     * gives file "docs/", pattern "*.txt" and option l.
     */
    public static MultiValueHolder parse(String argument) {
        String file = "./";
        String pattern = "*";
        StringBuilder options = new StringBuilder(4);
        if (argument != null) {
            StringBuilder fileName = new StringBuilder(16);
            StringTokenizer tokens = new StringTokenizer(argument.trim(), " ", true);
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (fileName.length() != 0) {
                    fileName.append(token);
                } else if (token.equals(" ")) {
                    continue;
                } else if (token.charAt(0) == '-') {
                    options.append(token.substring(1));
                } else {
                    fileName.append(token);
                }
            }
            if (fileName.length() != 0) {
                file = fileName.toString();
            }
        }
        int slash = file.lastIndexOf('/');
        if (slash == -1) {
            if (isPattern(file)) {
                pattern = file;
                file = "./";
            }
        } else if (slash != file.length() - 1) {
            String last = file.substring(slash + 1);
            if (isPattern(last)) {
                pattern = last;
                file = file.substring(0, slash + 1);
            }
        }
        return new MultiValueHolder(file, pattern, options.toString().toCharArray());
    }

    private static boolean isPattern(String name) {
        return name.indexOf('*') != -1 || name.indexOf('?') != -1 || name.indexOf('[') != -1;
    }

    /** A future that completes as the task does: with its result, its exception, or cancelled. */
    public static PendingFuture.Delegate from(Task2 task) {
        PendingFuture.Delegate future = new PendingFuture.Delegate();
        task.addListener(new ResultHolder2() {
            @Override
            public void onComplete(Task2 done) {
                if (done.canceled) {
                    future.cancel(false);
                } else if (done.getException() != null) {
                    future.setException(done.getException());
                } else {
                    future.set(done.getResult());
                }
            }
        });
        return future;
    }
}
