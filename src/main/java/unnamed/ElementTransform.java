package unnamed;

/** Turns a list element into the text that stands for it. */
public interface ElementTransform {
    Object invoke(Object element);
}
