/*
 * On a desktop item click, starts DesktopItemUtils.loadIconAsync for "Hidden Apps" on the pager's
 * current page, with a HomeCallback holding this listener and the item.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

public final class HiddenAppsListener implements ItemClickCallback, ItemListener2 {
    public final MainActivity activity;

    @Override
    public final void onViewItemClicked( ViewItem entity ) {
        final MainActivity a = activity;
        DesktopItemUtils.loadIconAsync( a.desktopHost,
                "Hidden Apps",
                a.viewPager.getCurrentItem(),
                new HomeCallback( (byte) 8, this, entity, false ) );
    }

    @Override
    public final void bindItem( ViewItem entity ) {
        // Binding reuses the click path, so both lead to the same load.
        onViewItemClicked( entity );
    }

    public HiddenAppsListener( MainActivity main ) {
        activity = main;
    }
}
