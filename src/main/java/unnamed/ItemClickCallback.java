package unnamed;

import desktop.Entity.ViewItem;

/** Told when an item in the taskbar's hidden-apps tray is clicked. */
public interface ItemClickCallback {

    void onViewItemClicked(ViewItem entity);
}
