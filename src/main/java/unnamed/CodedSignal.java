/*
 * Signal holding one code narrowed to a byte, so 200 becomes -56.
 */
package unnamed;

public final class CodedSignal extends BaseSignal {
    public CodedSignal(int code) {
        this.code = (byte) code;
    }
    public final byte code;
}
