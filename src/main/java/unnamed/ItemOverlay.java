package unnamed;

/** An overlay shown over one home item (such as its resize frame); perform lays it out again. */
public interface ItemOverlay {
    HomeItem getItem();

    void perform();
}
