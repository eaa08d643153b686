/*
 * Builds and tears down the pages of an intro ViewPager from the list that IntroActivity holds, so
 * the activity owns the page data and shared state while this adapter only creates and releases
 * views. instantiateItem inflates each page's layout and fills it in one of two ways: as a
 * permissions page with three rows, or as a feature page with a mock launcher preview that shows
 * one of six screens. It writes the created views and a PreviewAnimator back into activity fields,
 * and destroyItem checks those same fields against the leaving view so the activity drops what
 * belongs to that page. The page view itself is the key object handed back to the pager.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.IntroActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

public final class IntroPagerAdapter extends PageAdapter {
    /**
     * Source of the page list, the inflater and the binding helpers, and holder of the
     * permissionsPage, customizePage and previewAnimator references that this adapter sets and
     * clears.
     */
    public final IntroActivity introActivity;

    public IntroPagerAdapter(IntroActivity introActivity) {
        this.introActivity = introActivity;
    }

    @Override // unnamed.PageAdapter
    public final void destroyItem(ViewPager viewPager, int i, Object obj) {
        // The cast holds because instantiateItem returns the inflated page view as the key object.
        View view = (View) obj;
        viewPager.removeView(view);
        IntroActivity introActivity = this.introActivity;
        // Fields are compared by identity, so destroying some other page leaves the references of
        // a page that is still shown untouched.
        if (view == introActivity.permissionsPage) {
            introActivity.permissionsPage = null;
        }
        if (view == introActivity.customizePage) {
            PreviewAnimator previewAnimator = introActivity.previewAnimator;
            if (previewAnimator != null) {
                // Stop the running customize preview before the page goes away
                previewAnimator.running = false;
                previewAnimator.handler.removeCallbacks(previewAnimator.tickRunnable);
                introActivity.previewAnimator = null;
                introActivity.customizePage = null;
            }
        }
    }

    @Override // unnamed.PageAdapter
    public final int getCount() {
        // The pager only asks for positions 0 to size minus one, which keeps the get(i) in
        // instantiateItem inside the list.
        return this.introActivity.pages.size();
    }

    @Override // unnamed.PageAdapter
    public final Object instantiateItem(ViewPager viewPager, int i) {
        IntroActivity introActivity = this.introActivity;
        IntroPage introPage = (IntroPage) introActivity.pages.get(i);
        LayoutInflater layoutInflater = introActivity.getLayoutInflater();
        View page = layoutInflater.inflate(introPage.layoutRes, viewPager, false);
        // The layout resource alone picks the branch: any other layout is treated as a feature
        // page and must contain every preview view ID looked up below.
        if (introPage.layoutRes == R.layout.intro_page_permissions) {
            introActivity.permissionsPage = page;
            // Each of the three rows gets its own PermissionRowAction, told apart by the byte
            // codes 1, 2 and 3.
            IntroActivity.bindPermissionRow(page.findViewById(R.id.row_storage), R.drawable.intro_ic_storage, R.string.intro_perm_storage_title, R.string.intro_perm_storage_desc, new PermissionRowAction(introActivity, (byte) 1));
            View notificationsRow = page.findViewById(R.id.row_notifications);
            // Below API 33 the notifications row is not bound at all and is set to GONE, so it
            // takes no space in the list.
            if (Build.VERSION.SDK_INT >= 33) {
                IntroActivity.bindPermissionRow(notificationsRow, R.drawable.intro_ic_notifications, R.string.intro_perm_notifications_title, R.string.intro_perm_notifications_desc, new PermissionRowAction(introActivity, (byte) 2));
            } else {
                notificationsRow.setVisibility(8);
            }
            IntroActivity.bindPermissionRow(page.findViewById(R.id.row_location), R.drawable.intro_ic_location, R.string.intro_perm_location_title, R.string.intro_perm_location_desc, new PermissionRowAction(introActivity, (byte) 3));
            // Runs only after permissionsPage is set and all rows are bound.
            introActivity.refreshPermissionRows();
        } else {
            int[] tileIcons = IntroActivity.tileIcons;
            int[] tileIds = IntroActivity.tileIds;
            ((TextView) page.findViewById(R.id.feature_title)).setText(introPage.titleRes);
            ((TextView) page.findViewById(R.id.feature_body)).setText(introPage.bodyText);
            ((TextView) page.findViewById(R.id.feature_hint)).setText(introPage.hintText);
            View previewRoot = page.findViewById(R.id.preview_root);
            previewRoot.findViewById(R.id.preview_screen).setClipToOutline(true);
            // Thirteen tile slots exist, but only the first 11 are filled from the parallel arrays
            // tileIds, tileIcons and tileLabels. Slots 11 and 12 are made INVISIBLE rather than
            // GONE, so they still hold their space in the grid. tileIds needs at least 13 entries,
            // the other two at least 11.
            for (int i2 = 0; i2 < 13; i2++) {
                if (i2 < 11) {
                    int tileId = tileIds[i2];
                    int iconRes = tileIcons[i2];
                    View tile = previewRoot.findViewById(tileId);
                    ((ImageView) tile.findViewById(R.id.preview_tile_icon)).setImageResource(iconRes);
                    ((TextView) tile.findViewById(R.id.preview_tile_label)).setText(IntroActivity.tileLabels[i2]);
                } else {
                    previewRoot.findViewById(tileIds[i2]).setVisibility(4);
                }
            }
            // menuIds, menuIcons and menuLabels are parallel: entry n of each describes the same
            // menu row, so all three must keep 12 entries in the same order.
            int[] menuIds = {R.id.preview_menu_1, R.id.preview_menu_2, R.id.preview_menu_3, R.id.preview_menu_4, R.id.preview_menu_5, R.id.preview_menu_6, R.id.preview_menu_7, R.id.preview_menu_8, R.id.preview_menu_9, R.id.preview_menu_10, R.id.preview_menu_11, R.id.preview_menu_12};
            int[] menuIcons = {R.drawable.theme_icon, R.drawable.camera_menu_icon, R.drawable.wallpaper_icon, R.drawable.gallery_icon_menu, R.drawable.icon_system_widget, R.drawable.add_page, R.drawable.remove_page, R.drawable.desktop_menu, R.drawable.auto_arrange, R.drawable.ic_settings_menu, R.drawable.ic_daily_checkin, R.drawable.ic_spin_wheel};
            int[] menuLabels = {R.string.customize, R.string.camera, R.string.wallpapers, R.string.gallery, R.string.widgets, R.string.add_page, R.string.remove_page, R.string.desktop_icons, R.string.auto_arrange, R.string.settings_launcher, R.string.daily_checkin_title, R.string.spin_wheel};
            for (int i5 = 0; i5 < 12; i5++) {
                View menuRow = previewRoot.findViewById(menuIds[i5]);
                ((ImageView) menuRow.findViewById(R.id.preview_menu_row_icon)).setImageResource(menuIcons[i5]);
                ((TextView) menuRow.findViewById(R.id.preview_menu_row_label)).setText(menuLabels[i5]);
            }
            // When hideRewards is set, the parent of the eleventh menu row is GONE, otherwise
            // VISIBLE. Hiding the parent removes the whole container around that row, not only the
            // row.
            boolean hideRewards = MainActivity.hideRewards;
            ((View) previewRoot.findViewById(R.id.preview_menu_11).getParent()).setVisibility(hideRewards ? 8 : 0);
            // The last menu row is always GONE, whatever the page.
            previewRoot.findViewById(R.id.preview_menu_last_row).setVisibility(8);
            // Sixteen parallel entries for the preview app grid, with the ID, icon and name at the
            // same index.
            int[] appIds = {R.id.preview_sm_app_1, R.id.preview_sm_app_2, R.id.preview_sm_app_3, R.id.preview_sm_app_4, R.id.preview_sm_app_5, R.id.preview_sm_app_6, R.id.preview_sm_app_7, R.id.preview_sm_app_8, R.id.preview_sm_app_9, R.id.preview_sm_app_10, R.id.preview_sm_app_11, R.id.preview_sm_app_12, R.id.preview_sm_app_13, R.id.preview_sm_app_14, R.id.preview_sm_app_15, R.id.preview_sm_app_16};
            int[] appIcons = {R.drawable.camera_icon, R.drawable.chrome_icon, R.drawable.contacts_icon, R.drawable.excel_icon, R.drawable.facebook, R.drawable.gallery_icon, R.drawable.gmail_icon, R.drawable.google_icon, R.drawable.maps_icon, R.drawable.notepad_icon, R.drawable.pdf_icon, R.drawable.skype, R.drawable.play_store, R.drawable.whatsapps, R.drawable.word_icon, R.drawable.youtube_icon};
            int[] appNames = {R.string.intro_preview_app_camera, R.string.intro_preview_app_chrome, R.string.intro_preview_app_contacts, R.string.intro_preview_app_excel, R.string.intro_preview_app_facebook, R.string.intro_preview_app_gallery, R.string.intro_preview_app_gmail, R.string.intro_preview_app_google, R.string.intro_preview_app_maps, R.string.intro_preview_app_notes, R.string.intro_preview_app_pdf, R.string.intro_preview_app_skype, R.string.intro_preview_app_store, R.string.intro_preview_app_whatsapp, R.string.intro_preview_app_word, R.string.intro_preview_app_youtube};
            for (int i6 = 0; i6 < 16; i6++) {
                View appView = previewRoot.findViewById(appIds[i6]);
                ((ImageView) appView.findViewById(R.id.preview_sm_app_icon)).setImageResource(appIcons[i6]);
                ((TextView) appView.findViewById(R.id.preview_sm_app_name)).setText(appNames[i6]);
            }
            // Folder tiles go through a static helper, while the widget tiles below need the
            // activity instance.
            IntroActivity.bindFolderPreview(previewRoot, R.id.preview_fm_folder_1, R.drawable.document_folder, R.string.intro_preview_documents);
            IntroActivity.bindFolderPreview(previewRoot, R.id.preview_fm_folder_2, R.drawable.download_folder, R.string.intro_preview_downloads);
            IntroActivity.bindFolderPreview(previewRoot, R.id.preview_fm_folder_3, R.drawable.pictures_folder, R.string.intro_preview_pictures);
            IntroActivity.bindFolderPreview(previewRoot, R.id.preview_fm_folder_4, R.drawable.videos_folder, R.string.intro_preview_videos);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_1, R.drawable.search_widget, R.string.google_search);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_2, R.drawable.clock_widget, R.string.clock);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_3, R.drawable.analog_clock, R.string.analog_clock);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_4, R.drawable.weather_widget, R.string.weather);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_5, R.drawable.music_widget_preview, R.string.music);
            introActivity.bindWidgetPreview(previewRoot, R.id.preview_widget_6, R.drawable.material_music_widget_preview, R.string.material_music);
            int[] screenIds = IntroActivity.screenIds;
            int selectedId = introPage.selectedId;
            // Only the screen whose ID equals the page's selectedId stays VISIBLE, and the other
            // five are GONE. For example, if selectedId is the customize screen's ID, that screen
            // is the only one shown. If selectedId matches none of the six, all of them are
            // hidden.
            for (int i8 = 0; i8 < 6; i8++) {
                int screenId = screenIds[i8];
                previewRoot.findViewById(screenId).setVisibility(screenId == selectedId ? 0 : 8);
            }
            // The taskbar becomes INVISIBLE on the menu screen, keeping its space, and VISIBLE on
            // every other screen.
            previewRoot.findViewById(R.id.preview_taskbar).setVisibility(selectedId == R.id.preview_menu ? 4 : 0);
            int badge1 = introPage.badge1;
            int badge2 = introPage.badge2;
            // A badge1 of zero means the page has no first badge.
            boolean hasFirstBadge = badge1 != 0;
            introActivity.bindBadge(previewRoot, R.id.preview_ring_1, R.id.preview_badge_1, badge1, hasFirstBadge, hasFirstBadge);
            // Both calls get the same fifth argument, but the sixth is true for exactly one of
            // them. With badge1 at 0 the first call gets (false, false) and the second gets
            // (false, true). With any other badge1 the first gets (true, true) and the second gets
            // (true, false).
            introActivity.bindBadge(previewRoot, R.id.preview_ring_2, R.id.preview_badge_2, badge2, hasFirstBadge, !hasFirstBadge);
            // Only the customize screen is animated, so only this page creates a PreviewAnimator
            // and sets customizePage.
            if (selectedId == R.id.preview_customize) {
                ImageView[] tileIconViews = new ImageView[11];
                for (int i12 = 0; i12 < 11; i12++) {
                    // Uses the same first 11 tiles that were filled above, so index n here matches
                    // tileIcons[n] passed to the animator.
                    tileIconViews[i12] = (ImageView) previewRoot.findViewById(tileIds[i12]).findViewById(R.id.preview_tile_icon);
                }
                ImageView[] chipIconViews = new ImageView[5];
                TextView[] chipLabelViews = new TextView[5];
                for (int i13 = 0; i13 < 5; i13++) {
                    View chip = previewRoot.findViewById(IntroActivity.chipIds[i13]);
                    chipIconViews[i13] = (ImageView) chip.findViewById(R.id.preview_cz_chip_icon);
                    TextView textView = (TextView) chip.findViewById(R.id.preview_cz_chip_label);
                    chipLabelViews[i13] = textView;
                    // Chip labels are set once here, while the icon and label views are also kept
                    // for the animator.
                    textView.setText(IntroActivity.chipLabels[i13]);
                }
                PreviewAnimator previewAnimator = introActivity.previewAnimator;
                // An earlier animator is stopped and its queued tick is removed before it is
                // replaced. Without this, its callback would stay on the handler and keep driving
                // views of an older page.
                if (previewAnimator != null) {
                    previewAnimator.running = false;
                    previewAnimator.handler.removeCallbacks(previewAnimator.tickRunnable);
                }
                // Each of the two pixel sizes follows the view arrays it is passed with: 24 dp
                // after the tile views and their icons, and 21 dp after the chip views.
                introActivity.previewAnimator = new PreviewAnimator(introActivity, tileIconViews, tileIcons, introActivity.dpToPx(24), chipIconViews, chipLabelViews, introActivity.dpToPx(21), previewRoot.findViewById(R.id.preview_cz_tint));
                introActivity.customizePage = page;
                // Started only after previewAnimator and customizePage are both assigned.
                introActivity.startPreviewAnimation();
            }
        }
        // The pager gets the page view and the same object back as its key, which is what
        // isViewFromObject compares.
        viewPager.addView(page);
        return page;
    }

    @Override // unnamed.PageAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // The key object and the page view are the same instance, so identity is the whole test.
        return view == obj;
    }
}
