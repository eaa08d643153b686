package unnamed;

import java.util.Locale;

/**
 * One of two things, each used through its own members. A game language: its code and locale,
 * the keyboard rows that hold its letters, extra keys and writing direction. Or a sign-in's
 * callback: the client it connects, the account accessor and scopes once resolved, or the failure.
 */
public class FindState {

    public Object code;
    public Object locale;
    public Object rows;
    public Object extraKeys;
    public boolean rtl;

    public Object client;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public java.util.Set scopes;
    public ConnectionResult failure;

    public FindState(String code, Locale locale, String[] rows, String extraKeys, boolean rtl) {
        this.code = code;
        this.locale = locale;
        this.rows = rows;
        this.extraKeys = extraKeys;
        this.rtl = rtl;
    }

    public FindState(Object client) {
        this.client = client;
    }

    /** Upper case in the language's own locale, as the keyboard shows letters. */
    public String normalize(String text) {
        return text.toUpperCase((Locale) locale);
    }

    /** True for a single letter of this language's keyboard. */
    public boolean isLetter(String text) {
        return text != null && text.codePointCount(0, text.length()) == 1 && letterOf(text.codePointAt(0)) != null;
    }

    /** The keyboard letter for a code point, or null when the language has no such letter. */
    public String letterOf(int codepoint) {
        String letter = normalize(new String(Character.toChars(codepoint)));
        for (String row : (String[]) rows) {
            if (row.contains(letter)) {
                return letter;
            }
        }
        return null;
    }

    public void setFailure(ConnectionResult result) {
        this.failure = result;
    }
}
