/*
 * Wraps Toast.makeText behind many static names. Each one passes its three arguments straight
 * through, so any two methods with the same parameter types return the same kind of Toast. None of
 * them shows it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices at the bottom of the screen: each method makes a Toast from a string resource or
 * from text, for Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); the caller shows it.
 */
public abstract class ToastMaker {

    /**
     * resId is read through the context's resources, so an id that does not exist throws
     * Resources.NotFoundException here rather than when the toast is shown.
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * The text goes in as given: nothing here trims it, checks it for null or shortens it, and the
     * duration is not checked against the two Toast constants.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast make(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * makeToastText, fromText and ofText take only text and give the same result as makeText with
     * text; picking one over another changes nothing.
     */
    public static Toast makeToastText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToastWithResId(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextFromRes(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast fromResource(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast fromText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast ofResource(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast ofText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
