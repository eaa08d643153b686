package unnamed;

/** A popup of an action bar, such as its overflow menu: whether it shows, and closing it. */
public interface PopupHost {
    /** Stands for a toolbar's overflow menu while it shows. */
    PopupHost SHOWING = new PopupHost() {
        @Override
        public boolean isOverflowShowing() {
            return true;
        }

        @Override
        public void dismiss() {
        }
    };

    boolean isOverflowShowing();

    void dismiss();
}
