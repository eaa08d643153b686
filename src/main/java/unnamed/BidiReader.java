package unnamed;

// Reads a string backwards from the current position,
// using a precomputed table of character directionalities for quick lookup.
public final class BidiReader {

    /**
     * Covers chars 0 to 1791 (U+0000 to U+06FF) and is indexed directly by the char value.
     */
    public static final byte[] directionalityTable;

    public final String text;
    public final int length;

    public int position;
    public char currentChar;

    static {
        // Create a small array to store directionality for the first 1792 characters.
        directionalityTable = new byte[1792];

        // Fill the table so later we can quickly find a character's directionality.
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }

    public BidiReader(String text) {
        this.text = text;
        length = text.length();
    }

    /**
     * Precondition: position must be greater than 0, or charAt(-1) throws. Each call moves back
     * one code point, so repeated calls walk toward the start.
     */
    public final byte previousDirectionality() {
        // Index of the character just before the current position.
        int index = position - 1;
        String value = text;
        // After a surrogate pair this still holds the low surrogate, not the full code point.
        currentChar = value.charAt(index);

        // If this char is the second half of a surrogate pair...
        if (Character.isLowSurrogate(currentChar)) {
            // Get the full Unicode code point here.
            int codePoint = Character.codePointBefore(value, position);

            // Move backward by the correct number of chars.
            position -= Character.charCount(codePoint);

            // Return its directionality directly.
            return Character.getDirectionality(codePoint);
        } else {
            // Move one step back for a regular character.
            position--;

            char chFast = currentChar;

            // Use table if char is in the range 0..1791.
            if (chFast < '\u0700') { // Same as chFast < 1792
                return directionalityTable[chFast];
            }

            // Otherwise, ask Java directly.
            return Character.getDirectionality(chFast);
        }
    }
}
