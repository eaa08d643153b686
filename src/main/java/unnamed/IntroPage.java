package unnamed;

/**
 * One page of the intro: its layout, and for a feature page its texts, the preview screen it
 * shows and the badges on that preview.
 */
public final class IntroPage {

    public final int layoutRes;
    public int titleRes;
    public CharSequence bodyText;
    public CharSequence hintText;
    public int selectedId;
    public int badge1;
    public int badge2;

    public IntroPage(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
