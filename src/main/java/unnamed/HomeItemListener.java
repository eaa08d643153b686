package unnamed;

/** Listens to the items of a home screen page; long presses go through it to the page's menus. */
public interface HomeItemListener {
}
