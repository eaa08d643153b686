package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;

import desktop.Entity.ViewItem;

/**
 * State shared by the steps of one interaction: the icon picker's activity, item, package and
 * icons; a list of apps to launch; a word puzzle's words; or a touch handler's callbacks.
 */
public final class CanvasState {
    /** The word games' hint categories, as their word lists name them, and the title of each. */
    public static final String[] KEYS = {"animals", "food", "nature", "home", "travel"};
    public static final int[] LABELS = PuzzleBuilder.THEME_TITLES;

    public final byte kind;
    public Object activity;
    public Object homeView;
    public Object dialog;
    public Object packageName;
    public Object items = new ArrayList();
    public ArrayList icons;
    public Object words = new HashSet();
    public Object owner;
    public ViewItem item;

    public CanvasState(byte kind) {
        this.kind = kind;
    }

    public CanvasState(MainActivity activity, ViewItem item) {
        this.kind = 0;
        this.activity = activity;
        this.item = item;
        this.packageName = item != null ? item.pkg : null;
    }

    public CanvasState(Object owner) {
        this.kind = 1;
        this.owner = owner;
    }

    /** Kind 27 builds an AES-EAX key format: K sets the IV size, G the key size, N the 16-byte tag, I the variant. */
    public Object I;
    public int ivSize;
    public int keySize;
    public int tagSize;

    public void K(int size) {
        ivSize = size;
    }

    public void G(int size) {
        keySize = size;
    }

    public void N() {
        tagSize = 16;
    }

    public TableFormat S() {
        return new TableFormat(keySize, ivSize, tagSize, I);
    }
}
