/*
 * Checked exception whose message comes from mx0.p, given str, a space and String.valueOf(detail),
 * with a builder sized for all three.
 */
package unnamed;

public final class DescriptiveException extends Exception {
    public DescriptiveException(String str, PcmFormat detail) {
        super(mx0.p(new StringBuilder(str.length() + 1 + String.valueOf(detail).length()), str, " ", String.valueOf(detail)));
    }
}
