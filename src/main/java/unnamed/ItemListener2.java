package unnamed;

import desktop.Entity.ViewItem;

/** Takes a desktop item handed on from a background task, on the UI thread. */
public interface ItemListener2 {

    void bindItem(ViewItem item);
}
