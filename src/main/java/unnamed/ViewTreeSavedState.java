package unnamed;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Small checks shared by components and views, the saved-state owner of a view tree, and the FTP password hash. */
public final class ViewTreeSavedState {
    private ViewTreeSavedState() {
    }

    /** Throws when a component's required value was never set. */
    public static void checkRequirement(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Whether a width and height lie within the packed layout constraints. */
    public static boolean fits(int width, int height, long constraints) {
        return width >= ConstraintsUtil.minWidth(constraints) && width <= ConstraintsUtil.maxWidth(constraints)
                && height >= ConstraintsUtil.minHeight(constraints) && height <= ConstraintsUtil.maxHeight(constraints);
    }

    /** The saved-state owner set on the view or its nearest ancestor, or null. */
    public static SavedStateRegistryOwner findSavedStateOwner(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }

    /** The MD5 hash of the password as lower-case hex, as the FTP users' passwords are stored. */
    public static String encrypt(String password) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
