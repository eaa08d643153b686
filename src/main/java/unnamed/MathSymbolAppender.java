/*
 * Appends code points to a StringBuilder, mapping ASCII letters to letterBase onward and, if
 * digitTable is set, digits through it; other code points pass unchanged.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class MathSymbolAppender implements IntConsumer {
    public final StringBuilder output;
    public final int letterBase;
    public final int[] digitTable;

    public MathSymbolAppender( StringBuilder sb, int base, int[] digits ) {
        output = sb;
        letterBase = base;
        digitTable = digits;
    }

    @Override
    public void accept( int cp ) {
        int ch = cp;
        if ( cp >= 97 && cp <= 122 ) {
            ch = cp - 32;
        }
        // Lowercase is folded first, so 'b' (98) becomes 66 and appends letterBase + 1, then a
        // hair space.
        if ( ch >= 65 && ch <= 90 ) {
            output.appendCodePoint( letterBase + ( ch - 65 ) );
            output.append( '\u200A' );
        } else if ( digitTable != null && cp >= 48 && cp <= 57 ) {
            output.appendCodePoint( digitTable[ ( cp - 48 ) ] );
        } else {
            output.appendCodePoint( cp );
        }
    }
}
