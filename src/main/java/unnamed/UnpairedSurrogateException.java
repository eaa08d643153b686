/*
 * Exception for an unpaired UTF-16 surrogate, with the index and string length in its message.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(FileNames.concat(index, length, "Unpaired surrogate at index ", " of "));
    }
}
