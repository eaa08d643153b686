package unnamed;

/** A game menu action run after the menu is reset. */
public interface RunnableAction extends Runnable {
}
