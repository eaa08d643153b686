package unnamed;

/** Where a node draws: getBinding gives the canvas binding that its drawing goes through. */
public interface DrawScope {
    ThemeBinding getBinding();
}
