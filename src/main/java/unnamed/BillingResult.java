/*
 * Holds a billing response code, an extra code and a debug message, and formats them for logging
 * by mapping the numeric code to an rj8 constant.
 */
package unnamed;

public final class BillingResult {
    public int responseCode;
    public int extraCode;
    public String debugMessage;

    public static i10 newBuilder() {
        i10 builder = new i10();
        builder.b = 0;
        builder.c = "";
        return builder;
    }

    public final String toString() {
        int responseCode = this.responseCode;
        int logFlag = x29.a;
        ml8 rc = rj8.G;
        Integer key = responseCode;
        rj8 value;
        // Codes missing from rj8.G fall back to RESPONSE_CODE_UNSPECIFIED, so an unmapped code
        // such as 42 prints as that constant.
        if (!rc.containsKey(key)) {
            value = rj8.RESPONSE_CODE_UNSPECIFIED;
        } else {
            value = (rj8) rc.get(key);
        }
        String resultString = value.toString();

        // extraCode does not appear in the text.
        String debugMessage = this.debugMessage;
        StringBuilder sb = new StringBuilder();
        sb.append("Response Code: ");
        sb.append(resultString);
        sb.append(", Debug Message: ");
        sb.append(debugMessage);
        return sb.toString();
    }
}
