/*
 * Builds a launcher search panel whose results area is rebuilt from scratch after each change to
 * the query text, tab, view mode, ink color or suggestion list. refreshResults is the central
 * path: it clears resultsContainer, resets currentSection, then picks the content from the view
 * mode, tab and query and assembles headers, glass cards and rows through the add* helpers. Those
 * helpers append to currentSection, which addColumns and selectSecondSection move into a left and
 * then a right column when wideLayout is set. App lists, recent-app data and the icon loader are
 * read from the hosting MainActivity on every refresh. Recent searches are stored as a JSON array
 * in shared preferences.
 */
package com.calroro.computerlauncher2.panel;

import android.text.Editable;
import android.text.TextWatcher;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.SettingsSearch;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.BaseWatcher;
import unnamed.BooleanSetting;
import unnamed.BooleanTouchListener;
import unnamed.ClickActionListener;
import unnamed.ColorUtils2;
import unnamed.AppIconFetcher;
import unnamed.IconRenderer;
import unnamed.ImageLoadRequest;
import unnamed.ItemComparator;
import unnamed.LauncherUtil;
import unnamed.LayoutFactory;
import unnamed.Logger3;
import unnamed.AppLaunchAction;
import unnamed.AppLockAction;
import unnamed.PanelClickListener;
import unnamed.PathUtils;
import unnamed.PicassoWarmup;
import unnamed.RecentAppInfo;
import unnamed.RunnableClickListener;
import unnamed.SearchPanelTask;
import unnamed.SettingActionListener;
import unnamed.SettingItem;
import unnamed.SettingsOpenAction;
import unnamed.TaskRunnable4;

public class SearchPanel extends LinearLayout {
    private static final String TAG = "SearchPanel";
    /**
     * Name of the preferences file and the key under it that hold the recent-search JSON array,
     * read by loadRecentSearches and written by saveRecentSearch.
     */
    private static final String PREFS = "search_panel";
    private static final String KEY_RECENT = "recent_searches";
    /**
     * Slot j of the empty-query app card first takes the installed app whose package equals
     * pinnedPackages[j], and otherwise the first current-user app whose package name contains
     * keyword j, so at most three slots are keyword-driven.
     */
    public static final String[] quickAppKeywords = {"calculator", "calendar", "camera"};
    /** The result tabs, in tab order. */
    public static final String[] CATEGORIES = {"apps", "settings", "web"};

    /**
     * Assigned only when the constructing context is a MainActivity; the app lists, recent apps,
     * start menu entries, icon caches and hideMenus all come from this reference.
     */
    public MainActivity mainActivity;
    public AutoCompleteTextView searchInput;
    public ScrollView scrollView;
    public LinearLayout resultsContainer, spareLayout, secondSpareLayout;
    /**
     * Target for every add* helper. refreshResults resets it to resultsContainer, addColumns
     * points it at a new left column, and selectSecondSection moves it to the matching right
     * column.
     */
    public LinearLayout currentSection;
    /** The rows that the footer buttons sit in, in the compact and the normal layout. */
    public LinearLayout compactRow, footerRow;
    /** The view whose width change refreshes the results, and the one hidden under the keyboard. */
    public View resultsView, unusedLayoutK;
    public int keyboardHeight;
    public int resultMode = 1;
    /**
     * Created by showOverlay and kept here so the panel can reach the overlay later.
     */
    public View overlayView;

    /**
     * Defaults are opaque black and dark gray until setInk replaces both; every row, header and
     * tab label built afterwards takes these colors.
     */
    public int inkColor = 0xFF000000;
    public int subInkColor = 0xFF444444;
    public int spareValue;
    /**
     * 1 is apps, 2 is settings and 3 is web, matching the three tab click listeners and
     * updateTabs.
     */
    public int tabIndex = 1;
    /**
     * Read by refreshResults to choose between the search results and the special lists; set by
     * the tabs, toggleView and setResultMode.
     */
    public int viewMode = 1;
    public int panelPadding;

    public boolean pendingFlag;

    /**
     * Null means the launcher settings entries have not been loaded yet; getSettingsEntries fills
     * it on first use and keeps the result.
     */
    public List settingsCache;
    /**
     * Web suggestions shown under a typed query. The field starts as the shared immutable empty
     * list and setSuggestions replaces it with a copy.
     */
    public List suggestions = Collections.EMPTY_LIST;
    /**
     * Package names compared by index with quickAppKeywords, so entry j competes only for slot j.
     */
    public List pinnedPackages = Collections.EMPTY_LIST;
    /**
     * When true, results split into two columns and the app limits rise: 6 quick apps instead of
     * 3, and 6 app results instead of 5.
     */
    public boolean wideLayout;

    public SearchPanel(Context context) {
        // Delegates with null attributes so both constructors run the same setup.
        this(context, null);
    }

    public SearchPanel(Context context, AttributeSet attrs) {
        super( context, attrs );
        setOrientation( VERTICAL );
        setClickable( true );
        // One dimension resource supplies the padding on all four sides, and layoutAppGrid
        // subtracts the left and right padding when it measures the available width.
        panelPadding = getResources().getDimensionPixelSize( R.dimen.search_panel_padding );
        setPadding( panelPadding, panelPadding, panelPadding, panelPadding );
        // attachToRoot is true, so the inflated children become children of this panel and the
        // findViewById calls below can reach them.
        LayoutInflater.from( context ).inflate( R.layout.search_panel, this, true );
        // With any other context, mainActivity stays null.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        searchInput = findViewById( R.id.search_input );
        scrollView = findViewById( R.id.search_scroll );
        resultsContainer = findViewById( R.id.search_results );
        // The results scroll view also serves as resultsView.
        resultsView = scrollView;
        compactRow = findViewById( R.id.search_compact_row );
        footerRow = findViewById( R.id.search_footer_row );
        // The results follow the typed query, and the tabs switch what they show.
        searchInput.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence text, int start, int count, int after ) {
            }

            @Override
            public void onTextChanged( CharSequence text, int start, int before, int count ) {
            }

            @Override
            public void afterTextChanged( Editable text ) {
                // Every edit rebuilds the whole results tree right away; no delay or batching is
                // applied.
                refreshResults();
            }
        } );
        // A tab click also resets viewMode to 1, so choosing a tab leaves any all-apps, recent or
        // pinned list.
        findViewById( R.id.search_tab_apps ).setOnClickListener( v -> setTabAndRefresh( 1 ) );
        findViewById( R.id.search_tab_settings ).setOnClickListener( v -> setTabAndRefresh( 2 ) );
        findViewById( R.id.search_tab_web ).setOnClickListener( v -> setTabAndRefresh( 3 ) );
        // View modes: 1 the results, 2 all apps, 3 the recent searches, 4 the pinned apps.
        findViewById( R.id.search_history ).setOnClickListener( v -> toggleView( 3 ) );
        findViewById( R.id.search_pinned ).setOnClickListener( v -> toggleView( 4 ) );
        // Opens the launcher settings activity directly from the panel context, without hiding the
        // menus first.
        findViewById( R.id.search_launcher_settings ).setOnClickListener( v -> getContext().startActivity(
                new Intent( getContext(), LauncherSettingsActivity.class ) ) );
    }

    /**
     * Only the value is lowercased, so the query must already be lowercase in the default locale:
     * "Wi-Fi" matches "wi" but not "Wi". A null value never matches.
     */
    public static boolean containsIgnoreCase( CharSequence value, String query ) {
        return value != null && value.toString().toLowerCase( Locale.getDefault() ).contains( query );
    }

    // Adds the installed app that matches the package (and activity, if given), keeping at most 8 entries
    public static void addMatchingApp( ArrayList values, ArrayList apps, String pkg, String activityName, boolean currentUser ) {
        // The cap is checked before the scan, so once eight apps are collected every later call
        // returns without adding anything.
        if (values.size() >= 8) {
            return;
        } else {
            int size = apps.size();
            AppDetail foundApp = null;
            for (int i = 0; i < size; i++) {
                AppDetail app = (AppDetail) apps.get( i );
                // A candidate must match both the package and the user flag; an empty
                // activityName, or an exact activity match, wins and ends the scan.
                if (pkg.equals( app.pkg ) && app.isCurrentUser == currentUser) {
                    if (TextUtils.isEmpty( activityName ) || activityName.equals( app.activityInfoName )) {
                        foundApp = app;
                        break;
                    }
                    // Otherwise the first entry with the same package and user is kept as a
                    // fallback, in case no entry matches the activity exactly.
                    if (foundApp == null) {
                        foundApp = app;
                    }
                }
            }

            // contains relies on AppDetail equality, so an app found through usage history is not
            // added a second time by the start-menu pass.
            if (foundApp != null && !values.contains( foundApp )) {
                values.add( foundApp );
            }
        }
    }

    /**
     * Reuses the result row layout with both icons hidden, up to three lines of secondary-ink text
     * and no background. The row goes into currentSection, and resultsContainer only supplies the
     * layout parameters for inflation.
     */
    public final void addMessageRow( String message ) {
        View row = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_row, resultsContainer, false );
        row.findViewById( R.id.search_row_icon ).setVisibility( GONE );
        row.findViewById( R.id.search_row_mark ).setVisibility( GONE );
        TextView titleView = row.findViewById( R.id.search_row_title );
        titleView.setMaxLines( 3 );
        titleView.setText( message );
        titleView.setTextColor( subInkColor );
        row.setBackground( null );
        currentSection.addView( row );
    }

    /**
     * The link appears only when both linkText and linkAction are non-null. iconLink keeps the
     * link's compound drawable and tints it; otherwise the drawable is removed and 8dp of side
     * padding is added.
     */
    public final void addHeader( int iconRes, String title, String linkText, boolean iconLink, final Runnable linkAction ) {
        View header = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_header, resultsContainer, false );
        ImageView icon = (ImageView) header.findViewById( R.id.search_header_glyph );
        icon.setImageResource( iconRes );
        icon.setImageTintList( ColorStateList.valueOf( inkColor ) );
        TextView titleView = (TextView) header.findViewById( R.id.search_header_title );
        titleView.setText( title );
        titleView.setTextColor( inkColor );

        if (linkText != null && linkAction != null) {
            TextView linkView = (TextView) header.findViewById( R.id.search_header_link );
            linkView.setVisibility( VISIBLE );
            linkView.setText( linkText );
            linkView.setTextColor( inkColor );
            if (iconLink) {
                linkView.setCompoundDrawableTintList( ColorStateList.valueOf( inkColor ) );
            } else {
                linkView.setCompoundDrawables( null, null, null, null );
                linkView.setPadding( dp( 8.0f ), 0, dp( 8.0f ), 0 );
            }
            linkView.setOnClickListener( new RunnableClickListener( linkAction, (byte) 5 ) );
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( -1, -2 );
        // The first header in a section gets no top margin; each later one gets 5dp to separate it
        // from the card above.
        layoutParams.topMargin = currentSection.getChildCount() > 0 ? dp( 5.0f ) : 0;
        currentSection.addView( header, layoutParams );
    }

    public final void addSectionHeader( int iconRes, int titleRes, final SearchPanelTask onlyAction ) {
        // With an action, the link reads "clear" and runs that action; without one, it reads
        // "back" and runs a SearchPanelTask for this panel.
        addHeader( iconRes, getStringRes( titleRes ), getStringRes( onlyAction != null ? R.string.search_panel_clear : R.string.search_panel_back ), false, onlyAction == null ? new SearchPanelTask( this, (byte) 1 ) : onlyAction );
        // Takes the last child of resultsContainer as the header just added. This only holds while
        // currentSection is resultsContainer, which is the case in each caller because the call
        // comes right after refreshResults resets it.
        View header = resultsContainer.getChildAt( resultsContainer.getChildCount() - 1 );
        ((ImageView) header.findViewById( R.id.search_header_glyph )).setImageResource( R.drawable.search_panel_back );
        header.setContentDescription( getStringRes( R.string.search_panel_back ) );
        // Besides the link, the whole header becomes clickable, and its glyph is replaced with the
        // back arrow.
        header.setOnClickListener( new PanelClickListener( this, (byte) 0 ) );
    }

    /**
     * The tab highlight is updated before the rebuild, and the scroll position returns to the top
     * so the new content is seen from its start.
     */
    public final void setTabAndRefresh( int tab ) {
        tabIndex = tab;
        viewMode = 1;
        updateTabs();
        scrollView.scrollTo( 0, 0 );
        refreshResults();
    }

    // Opening the view that is already shown goes back to the default results
    public final void toggleView( int view ) {
        // With viewMode 3, toggleView(3) returns to 1 and toggleView(4) switches to 4.
        viewMode = viewMode == view ? 1 : view;
        scrollView.scrollTo( 0, 0 );
        refreshResults();
    }

    /** Shows the results in mode (1 default, 2 all apps, 3 recent searches, 4 pinned apps) from the top; Back shows resultMode. */
    public final void setResultMode( int mode ) {
        viewMode = mode;
        scrollView.scrollTo( 0, 0 );
        refreshResults();
    }

    public final void launchApp( AppDetail app ) {
        // Delegates to onAppClicked, which hides the menus before the launch action runs.
        onAppClicked( app );
    }

    public final void updateTabs() {
        // When tabIndex is 1 to 3, exactly one tab is highlighted; any other value leaves all
        // three unhighlighted.
        styleTab( R.id.search_tab_apps, R.id.search_tab_apps_text, tabIndex == 1 );
        styleTab( R.id.search_tab_settings, R.id.search_tab_settings_text, tabIndex == 2 );
        styleTab( R.id.search_tab_web, R.id.search_tab_web_text, tabIndex == 3 );
    }

    /**
     * Lays the given views out in equal-weight rows inside one new card. The column count is the
     * usable width divided by 1.3 times the app width dimension, but never below 4.
     */
    public final void layoutAppGrid( ArrayList views ) {
        LinearLayout card = newCard();
        card.setPadding( dp( 4.0f ), dp( 4.0f ), dp( 4.0f ), dp( 4.0f ) );
        // Before the panel is measured, getWidth is 0, so a fixed 330dp width stands in for the
        // grid calculation.
        int availableWidth = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight() - dp( 8.0f ) : dp( 330.0f );
        int columnWidth = Math.round( getResources().getDimension( R.dimen.search_panel_app_width ) * 1.3f );
        // With 1000px available and a 100px app dimension, columns are 130px and 1000 / 130 gives
        // 7; with 400px, 400 / 130 gives 3, which is raised to 4.
        int columns = Math.max( 4, availableWidth / columnWidth );
        LinearLayout currentRow = null;

        for (int i = 0; i < views.size(); i++) {
            if (i % columns == 0) {
                currentRow = new LinearLayout( getContext() );
                currentRow.setOrientation( HORIZONTAL );
                card.addView( currentRow, new LinearLayout.LayoutParams( -1, -2 ) );
            }

            // Each cell has width 0 and weight 1, so a row of `columns` cells splits the card
            // evenly.
            currentRow.addView( (View) views.get( i ), new LinearLayout.LayoutParams( 0, -2, 1.0f ) );
        }

        // Pad the last row with empty cells so its items keep the column width
        for (int j = views.size() % columns; currentRow != null && j != 0 && j < columns; j++) {
            currentRow.addView( new View( getContext() ), new LinearLayout.LayoutParams( 0, 1, 1.0f ) );
        }
    }

    /**
     * Builds a two-column container under resultsContainer and points currentSection at the left
     * column. When wideLayout is off it does nothing, so later content stays in a single column.
     */
    public final void addColumns() {
        if (!wideLayout) {
            return;
        }
        LinearLayout columnContainer = new LinearLayout( getContext() );
        columnContainer.setOrientation( HORIZONTAL );
        LinearLayout leftCol = new LinearLayout( getContext() );
        leftCol.setOrientation( VERTICAL );
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams( 0, -2, 1.0f );
        leftParams.leftMargin = 0;
        columnContainer.addView( leftCol, leftParams );
        int gap = dp( 12.0f );
        LinearLayout rightCol = new LinearLayout( getContext() );
        rightCol.setOrientation( VERTICAL );
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams( 0, -2, 1.0f );
        // Both columns have weight 1; only the right one gets the 12dp gap as its left margin, so
        // the columns have equal widths.
        rightParams.leftMargin = gap;
        columnContainer.addView( rightCol, rightParams );
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams( -1, -2 );
        // The same 5dp spacing rule as headers applies: no margin when the column block is the
        // first thing in the results.
        containerParams.topMargin = resultsContainer.getChildCount() > 0 ? dp( 5.0f ) : 0;
        resultsContainer.addView( columnContainer, containerParams );
        currentSection = leftCol;
    }

    /**
     * While currentSection is a left column, its parent is the column container and child 1 is the
     * right column. In the single-column layout currentSection is resultsContainer, so nothing
     * changes.
     */
    public final void selectSecondSection() {
        if (currentSection != resultsContainer) {
            currentSection = (LinearLayout) ((ViewGroup) currentSection.getParent()).getChildAt( 1 );
        }
    }

    /**
     * The card is attached to currentSection before it is returned, so rows added to it show up in
     * the active column.
     */
    public final LinearLayout newCard() {
        LinearLayout card = new LinearLayout( getContext() );
        card.setOrientation( VERTICAL );
        card.setBackgroundResource( R.drawable.start_glass_card );
        card.setClipToOutline( true );
        currentSection.addView( card, new LinearLayout.LayoutParams( -1, -2 ) );
        return card;
    }

    /**
     * Appends one clickable row to the card and returns the row's leading icon view for the caller
     * to fill. The trailing mark icon shows iconRes in the ink color.
     */
    public final ImageView addRow( LinearLayout card, CharSequence title, CharSequence subTitle, int iconRes, Runnable action ) {
        // Add divider if not first row
        if (card.getChildCount() > 0) {
            View divider = new View( getContext() );
            // Dividers use the ink color at alpha 26, so they follow setInk.
            divider.setBackgroundColor( ColorUtils2.withAlpha( inkColor, 26 ) );

            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    -1, // match parent width
                    Math.max( 1, dp( 0.8f ) ) // at least 1px
            );
            dividerParams.leftMargin = getResources().getDimensionPixelSize( R.dimen.search_panel_row_divider );
            dividerParams.rightMargin = dp( 14.0f );

            card.addView( divider, dividerParams );
        }
        View row = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_row, card, false );
        TextView titleView = (TextView) row.findViewById( R.id.search_row_title );
        titleView.setText( title );
        titleView.setTextColor( inkColor );
        if (!TextUtils.isEmpty( subTitle )) {
            TextView subView = (TextView) row.findViewById( R.id.search_row_sub );
            subView.setVisibility( VISIBLE );
            subView.setText( subTitle );
            subView.setTextColor( subInkColor );
        }

        ImageView markIcon = (ImageView) row.findViewById( R.id.search_row_mark );
        markIcon.setImageResource( iconRes );
        markIcon.setImageTintList( ColorStateList.valueOf( inkColor ) );
        // The accessibility label joins title and subtitle with a comma when a subtitle exists.
        row.setContentDescription( !TextUtils.isEmpty( subTitle ) ? title + ", " + subTitle : title );
        row.setOnClickListener( new RunnableClickListener( action, (byte) 6 ) );
        card.addView( row );
        return (ImageView) row.findViewById( R.id.search_row_icon );
    }

    /**
     * Builds a row that runs the given query through a SettingActionListener when clicked. Its
     * leading badge is the search glyph on a round background in the accent color.
     */
    public final void addSuggestionRow( LinearLayout card, String title, final String query ) {
        ImageView iconView = addRow( card, title, null, R.drawable.search_panel_arrow, new SettingActionListener( this, query, (byte) 2 ) );
        iconView.setBackgroundResource( R.drawable.search_panel_round );
        int iconPadding = getResources().getDimensionPixelSize( R.dimen.search_panel_badge_padding );
        iconView.setPadding( iconPadding, iconPadding, iconPadding, iconPadding );
        iconView.setImageResource( R.drawable.start_glass_search );
        iconView.setImageTintList( ColorStateList.valueOf( getContext().getColor( R.color.sg_accent ) ) );
    }

    /**
     * Adds one row per SettingItem, whose click action is a TaskRunnable4 built with that item.
     * Each row shows the item's icon on a round badge in the item's own color.
     */
    public final void addActionRows( LinearLayout card, List actions ) {
        Iterator rowAction = actions.iterator();
        while (rowAction.hasNext()) {
            final SettingItem setting = (SettingItem) rowAction.next();
            ImageView iconView = addRow( card, setting.title, setting.subtitle, R.drawable.search_panel_open, new TaskRunnable4( this, setting, (byte) 17 ) );
            iconView.setBackgroundResource( R.drawable.search_panel_round );
            int iconPadding = getResources().getDimensionPixelSize( R.dimen.search_panel_badge_padding );
            iconView.setPadding( iconPadding, iconPadding, iconPadding, iconPadding );
            iconView.setImageResource( setting.iconRes );

            // Lighten the badge color on a light ink
            int tintColor = setting.color;
            // When the ink is light (luminance above 0.5), the badge color is blended 0.4 toward
            // -1 before it is used as the tint.
            if (ColorUtils2.luminance( inkColor ) > 0.5d) {
                tintColor = ColorUtils2.blend( tintColor, 0.4f, -1 );
            }
            iconView.setImageTintList( ColorStateList.valueOf( tintColor ) );
        }
    }

    public final SettingItem createSettingItem( int titleRes, String action, int subtitleRes, int iconRes, int color ) {
        // The action string becomes a SettingActionListener for this panel, and both text
        // resources are resolved right away.
        return new SettingItem( getStringRes( titleRes ), getStringRes( subtitleRes ), iconRes, color, new SettingActionListener( this, action, (byte) 1 ) );
    }

    /**
     * The short list holds display, sound and launcher settings (3 items). The full list adds
     * Wi-Fi, Bluetooth, battery and apps between them (7 items). The launcher settings entry is
     * always last and opens through mainActivity.
     */
    public final ArrayList buildSettingsItems( boolean showFullList ) {
        ArrayList items = new ArrayList();
        items.add( createSettingItem( R.string.search_panel_display, "android.settings.DISPLAY_SETTINGS", R.string.search_panel_display_sub, R.drawable.search_panel_display, -15550998 ) );
        items.add( createSettingItem( R.string.search_panel_sound, "android.settings.SOUND_SETTINGS", R.string.search_panel_sound_sub, R.drawable.search_panel_sound, -16089857 ) );
        if (showFullList) {
            items.add( createSettingItem( R.string.search_panel_wifi, "android.settings.WIFI_SETTINGS", R.string.search_panel_wifi_sub, R.drawable.search_panel_wifi, -16089857 ) );
            items.add( createSettingItem( R.string.search_panel_bluetooth, "android.settings.BLUETOOTH_SETTINGS", R.string.search_panel_bluetooth_sub, R.drawable.search_panel_bluetooth, -9810945 ) );
            items.add( createSettingItem( R.string.search_panel_battery, "android.intent.action.POWER_USAGE_SUMMARY", R.string.search_panel_battery_sub, R.drawable.search_panel_battery, -14699435 ) );
            items.add( createSettingItem( R.string.apps, "android.settings.APPLICATION_SETTINGS", R.string.search_panel_apps_sub, R.drawable.start_glass_grid, -30208 ) );
        }

        items.add( new SettingItem( getStringRes( R.string.launcher_settings ), getStringRes( R.string.search_panel_launcher_sub ), R.drawable.search_panel_rocket, -8766209, new SettingsOpenAction( mainActivity, (byte) 5 ) ) );
        return items;
    }

    /**
     * Sets the ink color and re-tints the fixed chrome: the search glyph and the three toolbar
     * icons take the ink, while mic and scan keep the accent color.
     */
    public void setInk( int color ) {
        inkColor = color;
        // Secondary text uses the ink at alpha 168, and the input hint below uses alpha 153.
        subInkColor = ColorUtils2.withAlpha( color, 168 );
        ColorStateList inkTint = ColorStateList.valueOf( color );
        ((ImageView) findViewById( R.id.search_glyph )).setImageTintList( inkTint );
        ColorStateList accentTint = ColorStateList.valueOf( getContext().getColor( R.color.sg_accent ) );
        ((ImageView) findViewById( R.id.search_mic )).setImageTintList( accentTint );
        ((ImageView) findViewById( R.id.search_scan )).setImageTintList( accentTint );
        int[] iconIds = {R.id.search_history, R.id.search_pinned, R.id.search_launcher_settings};

        for (int i = 0; i < iconIds.length; i++) {
            ((ImageView) findViewById( iconIds[i] )).setImageTintList( inkTint );
        }

        // Results are rebuilt only when some are already shown, so a panel that has not been
        // populated yet stays empty.
        if (searchInput != null) {
            searchInput.setTextColor( color );
            searchInput.setHintTextColor( ColorUtils2.withAlpha( color, 153 ) );
            updateTabs();
            if (resultsContainer.getChildCount() > 0) {
                refreshResults();
            }
        }
    }

    public void setSuggestions( List<String> list ) {
        // The list is copied, so later changes to the caller's list do not affect what is shown.
        suggestions = new ArrayList( list );
        // Suggestions appear only under a typed query in the normal results view, so other states
        // skip the rebuild.
        if (!getQuery().isEmpty() && viewMode == 1) {
            refreshResults();
        }
    }

    public final String getQuery() {
        // Surrounding whitespace is trimmed, so a query of only spaces counts as empty and shows
        // the landing content.
        return searchInput.getText() == null ? "" : searchInput.getText().toString().trim();
    }

    public final void refreshResults() {
        // Old views, column containers included, are removed first; currentSection must then point
        // back at resultsContainer, or the helpers would add to a detached column.
        resultsContainer.removeAllViews();
        currentSection = resultsContainer;
        // Mode 1 lists all apps, 2 the recent searches, 3 the pinned apps; any other mode shows search results
        int mode = LayoutFactory.ordinalOf( viewMode - 1 );
        int i;
        int j;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    String query = getQuery();
                    // With no query, each tab shows landing content: recent and quick apps, a
                    // settings list, and starter web searches.
                    if (query.isEmpty()) {
                        if (tabIndex == 1) {
                            ArrayList apps = getInstalledApps();
                            ArrayList recentApps = new ArrayList();
                            ArrayList usageEntries = new ArrayList();
                            // Usage history is copied before filtering out null entries and
                            // entries without a package, so the loop reads a snapshot of the
                            // activity's list.
                            ArrayList usedApps = new ArrayList( mainActivity.recentAppInfos );
                            for (i = 0; i < usedApps.size(); i++) {
                                RecentAppInfo app = (RecentAppInfo) usedApps.get( i );
                                if (app != null && app.pkg != null) {
                                    usageEntries.add( app );
                                }
                            }
                            // The sort order set by ItemComparator decides which used apps claim
                            // the eight slots first.
                            Collections.sort( usageEntries, new ItemComparator( (byte) 7 ) );
                            for (i = 0; i < usageEntries.size(); i++) {
                                RecentAppInfo app = (RecentAppInfo) usageEntries.get( i );
                                addMatchingApp( recentApps, apps, app.pkg, app.activityName, app.isCurrentUser );
                            }
                            // Start menu entries fill the slots left after usage history, and the
                            // loop below then tops up with any visible installed apps, up to eight
                            // in total.
                            ArrayList startMenuItems = new ArrayList( mainActivity.startMenuApps );
                            for (i = 0; i < startMenuItems.size(); i++) {
                                StartMenuApp startMenuApp = (StartMenuApp) startMenuItems.get( i );
                                if (startMenuApp != null && startMenuApp.pkg != null) {
                                    addMatchingApp( recentApps, apps, startMenuApp.pkg, startMenuApp.infoName, startMenuApp.isCurrentUser );
                                }
                            }
                            // For example, 3 usage matches plus 2 start menu matches leave 3
                            // slots, which the first 3 other installed apps fill.
                            for (i = 0; i < apps.size(); i++) {
                                AppDetail appDetail = (AppDetail) apps.get( i );
                                if (recentApps.size() >= 8) {
                                    break;
                                }
                                if (!recentApps.contains( appDetail )) {
                                    recentApps.add( appDetail );
                                }
                            }
                            if (!recentApps.isEmpty()) {
                                // The "see all" link runs a SearchPanelTask for this panel and
                                // shows the link's icon.
                                addHeader( R.drawable.search_panel_clock, getStringRes( R.string.search_panel_recent_apps ), getStringRes( R.string.search_panel_see_all ), true, new SearchPanelTask( this, (byte) 5 ) );
                                LinearLayout appRow = new LinearLayout( getContext() );
                                appRow.setOrientation( HORIZONTAL );
                                appRow.setPadding( dp( 5.0f ), 0, dp( 5.0f ), 0 );
                                for (int k = 0; k < recentApps.size(); k++) {
                                    AppDetail appDetail = (AppDetail) recentApps.get( k );
                                    String label = appDetail.label;
                                    View appView = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_app, appRow, false );
                                    TextView nameView = (TextView) appView.findViewById( R.id.search_app_name );
                                    nameView.setText( label );
                                    nameView.setTextColor( inkColor );
                                    appView.setContentDescription( label );
                                    loadAppIcon( (ImageView) appView.findViewById( R.id.search_app_icon ), appDetail );
                                    appView.setOnClickListener( new ClickActionListener( this, appDetail, (byte) 13 ) );
                                    // Each cell has the fixed app width plus weight 1, and
                                    // fillViewport is set below, so a short row stretches to fill
                                    // the card while a long row scrolls sideways.
                                    appRow.addView( appView, new LinearLayout.LayoutParams( getResources().getDimensionPixelSize( R.dimen.search_panel_app_width ), -2, 1.0f ) );
                                }
                                HorizontalScrollView scrollView = new HorizontalScrollView( getContext() );
                                scrollView.setHorizontalScrollBarEnabled( false );
                                // Mode 2 is OVER_SCROLL_NEVER, so the horizontal strip shows no
                                // overscroll glow.
                                scrollView.setOverScrollMode( 2 );
                                scrollView.setFillViewport( true );
                                scrollView.addView( appRow );
                                LinearLayout card = newCard();
                                card.addView( scrollView, new LinearLayout.LayoutParams( -1, -2 ) );
                            }

                            // Prefer the pinned package for each slot, else an app whose package names the keyword
                            int limit = wideLayout ? 6 : 3;
                            ArrayList suggestedApps = getInstalledApps();
                            ArrayList ids = new ArrayList();
                            for (j = 0; j < quickAppKeywords.length; j++) {
                                AppDetail app = null;
                                for (int index = 0; index < suggestedApps.size(); index++) {
                                    AppDetail candidate = (AppDetail) suggestedApps.get( index );
                                    // Apps already chosen are skipped, so one app never fills two
                                    // slots.
                                    if (candidate.isCurrentUser && !ids.contains( candidate )) {
                                        // A pinned package match wins at once and ends the scan; a
                                        // keyword match only records the first candidate and keeps
                                        // scanning in case a pinned match comes later.
                                        if (j < pinnedPackages.size() && candidate.pkg.equals( pinnedPackages.get( j ) )) {
                                            app = candidate;
                                            break;
                                        }
                                        if (app == null && candidate.pkg.contains( quickAppKeywords[j] )) {
                                            app = candidate;
                                        }
                                    }
                                }
                                if (app != null) {
                                    ids.add( app );
                                }
                            }

                            // Tops the list up to the limit with other installed apps. Unlike the
                            // keyword pass, this pass also accepts apps of other users; with limit
                            // 3 and all three keyword slots filled, it adds nothing.
                            for (j = 0; j < suggestedApps.size(); j++) {
                                AppDetail app = (AppDetail) suggestedApps.get( j );
                                if (ids.size() >= limit) {
                                    break;
                                }
                                if (!ids.contains( app )) {
                                    ids.add( app );
                                }
                            }

                            if (!ids.isEmpty()) {
                                // Columns are opened before the header, so the quick apps go into
                                // the left column in the wide layout.
                                addColumns();
                                addHeader( R.drawable.search_panel_results, getStringRes( R.string.search_panel_app_results ), null, false, null );
                                addAppRow( newCard(), ids );
                            }
                        }
                        // On the settings tab, the system settings go left and the launcher
                        // options right; on the apps tab, settings move to the right column next
                        // to the apps.
                        if (tabIndex == 2) {
                            addColumns();
                        }
                        if (tabIndex != 3) {
                            if (tabIndex == 1) {
                                selectSecondSection();
                            }
                            addHeader( R.drawable.start_glass_gear, getStringRes( R.string.search_panel_settings_results ), null, false, null );
                            // The apps tab shows the short settings list, while the settings tab
                            // shows the full one.
                            addActionRows( newCard(), buildSettingsItems( tabIndex == 2 ) );
                            if (tabIndex == 2) {
                                selectSecondSection();
                                addHeader( R.drawable.search_panel_rocket, getStringRes( R.string.launcher_settings ), null, false, null );
                                addActionRows( newCard(), getSettingsMainOptions() );
                            }
                        }
                        // The web starters follow settings in the active column on the apps tab,
                        // and appear alone on the web tab.
                        if (tabIndex != 2) {
                            addHeader( R.drawable.search_panel_globe, getStringRes( R.string.search_panel_web_suggestions ), null, false, null );
                            LinearLayout webCard = newCard();
                            int[] labels = {R.string.search_panel_starter_weather, R.string.search_panel_starter_news, R.string.search_panel_starter_themes};
                            for (j = 0; j < 3; j++) {
                                int queryRes = labels[j];
                                // Each starter row shows the same string that it searches for.
                                addSuggestionRow( webCard, getStringRes( queryRes ), getStringRes( queryRes ) );
                            }
                        }
                    } else {
                        // Lowercased once here, because searchApps and containsIgnoreCase
                        // lowercase only the values they compare against.
                        String normalizedQuery = query.toLowerCase( Locale.getDefault() );
                        boolean hasResults = false;
                        if (tabIndex == 1) {
                            ArrayList results = searchApps( normalizedQuery );
                            if (!results.isEmpty()) {
                                addColumns();
                                addHeader( R.drawable.search_panel_results, getStringRes( R.string.search_panel_app_results ), null, false, null );
                                LinearLayout card = newCard();
                                int resultCount = results.size();
                                int maxApps = wideLayout ? 6 : 5;
                                // At most 5 app rows (6 in the wide layout) are shown, taken in
                                // the searchApps order.
                                addAppRow( card, results.subList( 0, Math.min( resultCount, maxApps ) ) );
                                hasResults = true;
                                // Moves to the right column so the settings and web sections sit
                                // next to the app results.
                                selectSecondSection();
                            }
                        }
                        if (tabIndex != 3) {
                            ArrayList settingsResults = searchSettings( normalizedQuery );
                            if (!settingsResults.isEmpty()) {
                                hasResults = true;
                                addHeader( R.drawable.start_glass_gear, getStringRes( R.string.search_panel_settings_results ), null, false, null );
                                // The settings tab lists every match, while the other tabs show at
                                // most the first 3.
                                List rows = tabIndex == 2 ? settingsResults : settingsResults.subList( 0, Math.min( settingsResults.size(), 3 ) );
                                addActionRows( newCard(), rows );
                            }
                        }
                        if (tabIndex != 2) {
                            addHeader( R.drawable.search_panel_globe, getStringRes( R.string.search_panel_web_suggestions ), null, false, null );
                            LinearLayout webCard = newCard();
                            // The first web row always searches the exact query, whether or not
                            // the device is online.
                            addSuggestionRow( webCard, getContext().getString( R.string.search_panel_search_for, query ), query );
                            if (LauncherUtil.isOnline( getContext() )) {
                                int suggestionCount = 0;
                                Iterator it = suggestions.iterator();

                                while (it.hasNext()) {
                                    String suggestion = (String) it.next();
                                    // At most 9 suggestions on the web tab and 5 elsewhere;
                                    // suggestions that are null or equal to the query ignoring
                                    // case are skipped and do not count.
                                    if (suggestionCount >= (tabIndex == 3 ? 9 : 5)) {
                                        break;
                                    }
                                    if (suggestion != null && !suggestion.equalsIgnoreCase( query )) {
                                        addSuggestionRow( webCard, suggestion, suggestion );
                                        suggestionCount++;
                                    }
                                }
                            } else {
                                // When offline, a single message row replaces the suggestion list.
                                addMessageRow( getStringRes( R.string.search_panel_offline ) );
                            }
                            // The web section always counts as a result, so the no-results message
                            // can only appear on the settings tab when no setting matches.
                            hasResults = true;
                        }

                        if (!hasResults) {
                            addMessageRow( getContext().getString( R.string.search_panel_no_results, query ) );
                        }
                    }
                } else {
                    // No action is passed, so the header gets the back link and the whole header
                    // acts as back.
                    addSectionHeader( R.drawable.search_panel_star, R.string.pinned, null );
                    PicassoWarmup pinnedImageLoader = PathUtils.getSingletonWithMap( mainActivity, mainActivity.imageLoaderKey, mainActivity.pinnedIconCache );
                    ArrayList pinnedViews = new ArrayList();
                    Iterator startMenuItem = (new ArrayList( mainActivity.startMenuApps )).iterator();
                    while (startMenuItem.hasNext()) {
                        StartMenuApp app = (StartMenuApp) startMenuItem.next();
                        // Start menu entries that are null or have no name are left out of the
                        // pinned grid.
                        if (app == null || (app.name == null)) {
                            continue;
                        }
                        View appView = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_app, resultsContainer, false );
                        String name = app.name;
                        TextView nameView = ((TextView) appView.findViewById( R.id.search_app_name ));
                        nameView.setText( name );
                        nameView.setTextColor( inkColor );
                        appView.setContentDescription( name );
                        ImageView iconView = (ImageView) appView.findViewById( R.id.search_app_icon );
                        // Without a resource name, the icon is loaded from the pinned icon cache
                        // by a URI built from name, userId and package; otherwise the drawable is
                        // looked up by name in this app's package.
                        if (TextUtils.isEmpty( app.resIdName )) {
                            Uri iconUri = IconRenderer.iconUri( app.name + app.userId + app.pkg );
                            new ImageLoadRequest( pinnedImageLoader, iconUri ).into( iconView, null );
                        } else {
                            iconView.setImageResource( getResources().getIdentifier( app.resIdName, "drawable", getContext().getPackageName() ) );
                        }

                        appView.setOnClickListener( new ClickActionListener( this, app, (byte) 14 ) );
                        pinnedViews.add( appView );
                    }

                    layoutAppGrid( pinnedViews );
                }
            } else {
                ArrayList recentSearches = loadRecentSearches();
                // The clear link is offered only when recent searches exist; otherwise the header
                // falls back to back.
                addSectionHeader( R.drawable.search_panel_clock, R.string.search_panel_recent_searches, recentSearches.isEmpty() ? null : new SearchPanelTask( this, (byte) 4 ) );
                if (recentSearches.isEmpty()) {
                    addMessageRow( getStringRes( R.string.search_panel_no_recent ) );
                } else {
                    LinearLayout card = newCard();
                    Iterator search = recentSearches.iterator();
                    while (search.hasNext()) {
                        String recentQuery = (String) search.next();
                        // Each stored query becomes a row that runs that query again when clicked.
                        addSuggestionRow( card, recentQuery, recentQuery );
                    }
                }
            }
        } else {
            // Every visible installed app is shown in the grid, in the order getInstalledApps
            // returns them.
            addSectionHeader( R.drawable.start_glass_grid, R.string.all_apps, null );
            ArrayList allApps = getInstalledApps();
            ArrayList gridItems = new ArrayList();
            Iterator savedSearch = allApps.iterator();
            while (savedSearch.hasNext()) {
                AppDetail appDetail = (AppDetail) savedSearch.next();
                View appView = LayoutInflater.from( getContext() ).inflate( R.layout.search_panel_app, resultsContainer, false );
                String appName = appDetail.label;
                TextView nameView = (TextView) appView.findViewById( R.id.search_app_name );
                nameView.setText( appName );
                nameView.setTextColor( inkColor );
                appView.setContentDescription( appName );
                loadAppIcon( (ImageView) appView.findViewById( R.id.search_app_icon ), appDetail );
                appView.setOnClickListener( new ClickActionListener( this, appDetail, (byte) 13 ) );
                gridItems.add( appView );
            }
            layoutAppGrid( gridItems );
        }
    }

    public final void runAfterHidingMenu( Runnable runnable ) {
        // Menus are hidden first, and the runnable then runs synchronously on the calling thread.
        mainActivity.hideMenus();
        runnable.run();
    }

    public final void addAppRow( LinearLayout container, List apps ) {
        Iterator app = apps.iterator();
        while (app.hasNext()) {
            AppDetail appDetail = (AppDetail) app.next();
            ImageView iconView = addRow( container, appDetail.label, null, R.drawable.search_panel_open, new AppLockAction( this, appDetail, (byte) 2 ) );
            loadAppIcon( iconView, appDetail );
        }
    }

    /**
     * Copies the app into an Attributes record tagged "AppIcon" and runs a launch action after
     * hiding the menus. The locked flag picks which AppLaunchAction variant runs.
     */
    public final void onAppClicked( AppDetail app ) {
        Attributes attrs = new Attributes(
                app.userId,
                app.label,
                "AppIcon", app.pkg,
                app.activityInfoName,
                app.isHidden,
                app.isLocked,
                app.isCurrentUser
        );

        if (app.isLocked) {
            Runnable actionLocked = new AppLaunchAction( this, attrs, (byte) 0 );
            runAfterHidingMenu( actionLocked );
        } else {
            Runnable actionUnlocked = new AppLaunchAction( this, attrs, (byte) 1 );
            runAfterHidingMenu( actionUnlocked );
        }
    }

    public final void loadAppIcon( ImageView target, AppDetail app ) {
        // App icons use the appIconCache loader, while pinned items use pinnedIconCache, so the
        // two caches are kept apart.
        PicassoWarmup imageLoader = PathUtils.getSingletonForContext( mainActivity, mainActivity.imageLoaderKey, mainActivity.appIconCache );
        // The icon key joins label, userId and package with no separator.
        Uri iconUri = AppIconFetcher.iconUri( app.label + app.userId + app.pkg );
        new ImageLoadRequest( imageLoader, iconUri ).into( target, null );
    }

    /**
     * The anchor's parent is cast to RelativeLayout, so the anchor must sit directly in one. The
     * overlay starts GONE and is hidden from accessibility (mode 2 is NO).
     */
    public final void showOverlay( View anchorView, BooleanSetting callback ) {
        ViewGroup parent = (RelativeLayout) anchorView.getParent();
        overlayView = new View( getContext() );
        overlayView.setVisibility( View.GONE );
        overlayView.setImportantForAccessibility( 2 );
        overlayView.setOnTouchListener( new BooleanTouchListener( callback, (byte) 4 ) );
        overlayView.setOnClickListener( new PanelClickListener( this, (byte) 3 ) );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( -1, -1 );
        // Rule 2 is ABOVE, so the overlay fills the space above bottom_layer.
        params.addRule( 2, R.id.bottom_layer );
        // Inserting at the anchor's index shifts the anchor up by one, so the overlay draws
        // beneath the anchor.
        parent.addView( overlayView, parent.indexOfChild( anchorView ), params );
    }

    /**
     * Works on a copy of mainActivity.allApps and drops null entries, entries without a label or
     * package, and hidden apps, so callers can use label and pkg without checks.
     */
    public final ArrayList getInstalledApps() {
        ArrayList apps = new ArrayList();
        ArrayList installedApps = new ArrayList( mainActivity.allApps );
        for (int i = 0; i < installedApps.size(); i++) {
            AppDetail app = (AppDetail) installedApps.get( i );
            if (app != null && app.label != null && app.pkg != null && !app.isHidden) {
                apps.add( app );
            }
        }

        return apps;
    }

    // Apps whose label starts with the query come before those that only contain it
    public final ArrayList searchApps( String query ) {
        // With query "cam", "Camera" goes to the first group and "Webcam" to the second; each
        // group keeps the installed-app order.
        ArrayList startsWith = new ArrayList();
        ArrayList contains = new ArrayList();
        ArrayList apps = getInstalledApps();

        AppDetail app;
        String name;
        for (Iterator appItem = apps.iterator(); appItem.hasNext(); ) {
            app = (AppDetail) appItem.next();
            name = app.label.toLowerCase( Locale.getDefault() );
            if (name.startsWith( query )) {
                startsWith.add( app );
            } else if (name.contains( query )) {
                contains.add( app );
            }
        }

        startsWith.addAll( contains );
        return startsWith;
    }

    /**
     * The launcher entries are loaded once. On a RuntimeException the error is logged and an empty
     * list is cached, so later searches skip these entries without trying again.
     */
    public final List getSettingsEntries() {
        if (settingsCache == null) {
            try {
                settingsCache = LauncherSettingsActivity.getSearchEntries( mainActivity );
            } catch (RuntimeException error) {
                settingsCache = Collections.EMPTY_LIST;
                Logger3.logError( TAG, error );
            }
        }
        return settingsCache;
    }

    /**
     * Builds one SettingItem per entry in the options string array, with no subtitle. The click
     * action is a BaseWatcher built with the entry's index.
     */
    public final ArrayList getSettingsMainOptions() {
        ArrayList options = new ArrayList();
        String[] settings = getResources().getStringArray( R.array.settings_main_options );
        for (int i = 0; i < settings.length; i++) {
            options.add( new SettingItem( settings[i], null, R.drawable.start_glass_gear, -8766209, new BaseWatcher( this, i, (byte) 19 ) ) );
        }
        return options;
    }

    /**
     * Matches come from three sources in order: the full system settings list (title or subtitle),
     * the launcher main options (title only) and the launcher settings entries (name only, with
     * the category in the subtitle).
     */
    public final ArrayList searchSettings( String lowercaseQuery ) {
        ArrayList settingsItems = new ArrayList();
        Iterator searchPanelSettingsResults = buildSettingsItems( true ).iterator();
        while (searchPanelSettingsResults.hasNext()) {
            SettingItem settingItem = (SettingItem) searchPanelSettingsResults.next();
            if (containsIgnoreCase( settingItem.title, lowercaseQuery ) || containsIgnoreCase( settingItem.subtitle, lowercaseQuery )) {
                settingsItems.add( settingItem );
            }
        }

        Iterator iconView = getSettingsMainOptions().iterator();
        SettingItem searchItem;
        while (iconView.hasNext()) {
            searchItem = (SettingItem) iconView.next();
            if (containsIgnoreCase( searchItem.title, lowercaseQuery )) {
                settingsItems.add( searchItem );
            }
        }

        iconView = getSettingsEntries().iterator();
        while (iconView.hasNext()) {
            SettingsSearch entry = (SettingsSearch) iconView.next();
            if (containsIgnoreCase( entry.name, lowercaseQuery )) {

                settingsItems.add( new SettingItem( entry.name, getContext().getString( R.string.search_panel_launcher_path, new Object[]{entry.category} ), R.drawable.start_glass_gear, -8766209, new TaskRunnable4( this, entry, (byte) 15 ) ) );
            }
        }

        return settingsItems;
    }

    public final void saveRecentSearch( String query ) {
        // Removing before inserting at the front keeps each query once and puts the newest first:
        // ["a","b"] after saving "b" becomes ["b","a"].
        ArrayList recentSearches = loadRecentSearches();
        recentSearches.remove( query );
        recentSearches.add( 0, query );
        getContext().getSharedPreferences( PREFS, 0 )
                .edit()
                .putString( KEY_RECENT, new JSONArray( recentSearches.subList( 0, Math.min( recentSearches.size(), 10 ) ) ).toString() )
                .apply();
        // After the query is saved, the menus are hidden and a SettingActionListener built with
        // the query runs.
        runAfterHidingMenu( new SettingActionListener( this, query, (byte) 0 ) );
    }

    public final ArrayList loadRecentSearches() {
        ArrayList searches = new ArrayList();
        try {
            // A missing key reads as "[]", giving an empty list. If the stored text does not
            // parse, the exception is logged and the entries collected so far, possibly none, are
            // returned.
            JSONArray jsonArray = new JSONArray( getContext().getSharedPreferences( PREFS, 0 ).getString( KEY_RECENT, "[]" ) );
            for (int i = 0; i < jsonArray.length(); i++) {
                searches.add( jsonArray.getString( i ) );
            }
        } catch (JSONException error) {
            Logger3.logError( TAG, error );
        }
        return searches;
    }

    public final int dp( float dpValue ) {
        // Rounds to whole pixels: 8dp at density 2.75 gives 22px.
        return Math.round( dpValue * getResources().getDisplayMetrics().density );
    }

    public final String getStringRes( int strRes ) {
        return getContext().getString( strRes );
    }

    /**
     * The active tab gets the "on" background, and its label text and drawable use color -1
     * instead of the ink; inactive tabs have no background and use the ink.
     */
    public final void styleTab( int containerId, int textViewId, boolean isActive ) {
        View container = findViewById( containerId );
        container.setBackgroundResource( isActive ? R.drawable.search_panel_tab_on : 0 );
        container.setSelected( isActive );
        TextView label = (TextView) findViewById( textViewId );
        int tabColor = isActive ? -1 : inkColor;
        label.setTextColor( tabColor );
        label.setCompoundDrawableTintList( ColorStateList.valueOf( tabColor ) );
    }
}
