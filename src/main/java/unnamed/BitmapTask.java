package unnamed;

/** A game menu action run after the menu is reset (the menu's default action). */
public interface BitmapTask extends Runnable {
}
