/*
 * Holds the values that signal probes record, with a copy constructor and a setter for each field.
 * The texts start empty rather than null.
 */
package unnamed;

/** The values that signal probes record: a cached number, two texts and a number. */
public final class ProbeRecord {
    public long cachedNumber;
    public String firstText = "";
    public long numberValue;
    public String secondText = "";

    public ProbeRecord() {
    }

    /**
     * Copies each field of source. The strings are shared references, which is harmless because
     * String is immutable.
     */
    public ProbeRecord(ProbeRecord source) {
        this.cachedNumber = source.cachedNumber;
        this.firstText = source.firstText;
        this.numberValue = source.numberValue;
        this.secondText = source.secondText;
    }

    public void setCachedNumber(long value) {
        this.cachedNumber = value;
    }

    public void setFirstText(String value) {
        this.firstText = value;
    }

    public void setNumberValue(long value) {
        this.numberValue = value;
    }

    public void setSecondText(String value) {
        this.secondText = value;
    }
}
