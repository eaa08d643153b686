package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.security.SecureRandom;

/**
 * Shows a random string of letters and digits; its length (8 or more) is kept in prefs under
 * "length", which a slider sets (SeekBarHandler type 4).
 */
public class RandomStringView extends TextView {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public RandomStringView(Context context) {
        super(context);
        this.prefs = context.getSharedPreferences("tool_random_string", Context.MODE_PRIVATE);
        regenerate();
    }

    /** Shows a new string of the stored length. */
    public void regenerate() {
        int length = Math.max(8, prefs.getInt("length", 8));
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        setText(sb);
    }
}
