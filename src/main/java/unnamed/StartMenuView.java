/*
 * Builds the launcher's start menu and wires its controls. It inflates a layout into a container
 * and publishes some of its layouts to the activity. It also sets up a two-page pager, with pinned
 * apps at page 0 and all apps at page 1. applyColor stores a colour, tints the icons, search field
 * and index rail with it, then runs selectTab again for the current page. selectTab gives the
 * chosen tab the segment background and the accent colour, and the other tab gets the stored
 * colour. The tab clicks change the tab styling and the pager page together.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.util.StartIndexRail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class StartMenuView implements View.OnClickListener {
   public final MainActivity activity;
   /**
    * Colour of the selected tab's label and icon, read once from resources.
    */
   public final int accentColor;
   public AllAppsFragment allAppsFragment;
   public final TextView allAppsLabel;
   public final View allAppsTab;
   /**
    * Last colour passed to applyColor; selectTab uses it for the unselected tab.
    */
   public int currentColor;
   public final StartIndexRail indexRail;
   public final CircleImageView myUserName;
   public PinnedAppsFragment pinnedFragment;
   public final TextView pinnedLabel;
   public final View pinnedTab;
   public final ViewPager pager;
   public final View partitionView;
   public final ImageView removeAdsIV;
   public final View root;
   public final EditText search;
   public final ImageView searchGlyphIv;
   public final ImageView setting;
   public final ImageView shutdownBtn;
   public final ImageView startAppsIv;
   public final TextView startUserNameSuggestions;
   /** The user name shown in the menu: the same view as startUserNameSuggestions. */
   public final TextView usernameView;
   /** The all-apps list panel, where the menu shows one. */
   public AppListPanel appListPanel;
   public final ImageView voiceSearchIv;

   public StartMenuView(MainActivity activity, LinearLayout container) {
      this.activity = activity;
      this.root = activity.getLayoutInflater().inflate(R.layout.start_layout, null);
      // Clears the container first, so it holds only this menu.
      container.removeAllViews();
      container.addView(this.root);
      this.accentColor = activity.getColor(R.color.sg_accent);
      this.voiceSearchIv = (ImageView)this.root.findViewById(R.id.iv_voice_search_start_menu);
      this.voiceSearchIv.setOnClickListener(activity);
      // Stored on the activity so the activity can reach these layouts.
      activity.startMenuMain = (LinearLayout)this.root.findViewById(R.id.ll_start_menu_main);
      this.myUserName = (CircleImageView)this.root.findViewById(R.id.iv_userName);
      this.shutdownBtn = (ImageView)this.root.findViewById(R.id.iv_power);
      this.removeAdsIV = (ImageView)this.root.findViewById(R.id.iv_remove_ads);
      // 8 is View.GONE, so the remove-ads button takes no space once ads are removed.
      if (MainActivity.adsRemoved) {
         this.removeAdsIV.setVisibility(8);
      }

      this.startUserNameSuggestions = (TextView)this.root.findViewById(R.id.tv_username);
      this.usernameView = this.startUserNameSuggestions;
      this.partitionView = this.root.findViewById(R.id.partition_view);
      this.searchGlyphIv = (ImageView)this.root.findViewById(R.id.iv_start_search_glyph);
      this.search = (EditText)this.root.findViewById(R.id.search_field);
      this.setting = (ImageView)this.root.findViewById(R.id.iv_start_settings);
      this.startAppsIv = (ImageView)this.root.findViewById(R.id.iv_start_apps);
      LinearLayout blurLayout = (LinearLayout)this.root.findViewById(R.id.ll_start_menu_blur);
      activity.startMenuBlur = blurLayout;
      // The blur layout is cut to a rounded outline sized by the frame-radius dimension; clipping
      // keeps its children inside the corners.
      blurLayout.setOutlineProvider(new RoundedOutlineProvider(activity.getResources().getDimension(R.dimen.sg_frame_radius), (byte)5));
      blurLayout.setClipToOutline(true);
      View appsCard = this.root.findViewById(R.id.fl_start_apps_card);
      appsCard.setClipToOutline(true);
      this.pager = (ViewPager)this.root.findViewById(R.id.start_layout_pager);
      this.pinnedLabel = (TextView)this.root.findViewById(R.id.tv_pinned_apps);
      this.allAppsLabel = (TextView)this.root.findViewById(R.id.tv_all_apps);
      this.pinnedTab = this.root.findViewById(R.id.fl_start_pinned);
      this.allAppsTab = this.root.findViewById(R.id.fl_start_all_apps);
      this.pinnedTab.setOnClickListener(this);
      this.allAppsTab.setOnClickListener(this);
      this.startUserNameSuggestions.setOnClickListener(this);
      // Each StartMenuClickListener gets a byte that selects its action, so the user-name row,
      // power, settings and remove-ads buttons share one class.
      this.root.findViewById(R.id.ll_userName).setOnClickListener(new StartMenuClickListener(this, (byte)0));
      this.shutdownBtn.setOnClickListener(new StartMenuClickListener(this, (byte)1));
      this.startAppsIv.setOnClickListener(new ClickDispatcher(this, (byte)26));
      this.setting.setOnClickListener(new StartMenuClickListener(this, (byte)2));
      this.removeAdsIV.setOnClickListener(new StartMenuClickListener(this, (byte)3));
      this.indexRail = (StartIndexRail)this.root.findViewById(R.id.start_index_rail);
      this.indexRail.setListener(new TaggedWrapper2(this, (byte)17));
      this.pager.addOnPageChangeListener(new PageChangeListener(this, (byte)3));
      // The pager has no adapter yet, so the tab styling set here is replaced by the selectTab(1)
      // at the end of the constructor.
      this.applyColor(Color.parseColor(AppPrefs.resolveReadableTextColor(activity)));
      ChooseActionPagerAdapter adapter = new ChooseActionPagerAdapter(activity.getSupportFragmentManager());
      // Fragments go into the pages list in order, so pinned is index 0 and all apps index 1,
      // matching selectTab and onClick.
      ArrayList pages = adapter.pages;
      this.pinnedFragment = new PinnedAppsFragment();
      pages.add(this.pinnedFragment);
      this.allAppsFragment = new AllAppsFragment();
      pages.add(this.allAppsFragment);
      this.pager.setAdapter(adapter);
      // Opens on all apps, and selectTab(1) styles the tabs to match.
      this.pager.setCurrentItem(1);
      this.selectTab(1);
   }

   /**
    * Icons, text and rail share the colour; the hint uses alpha 153 of 255, about 60%, so it reads
    * fainter than typed text.
    */
   public final void applyColor(int color) {
      this.currentColor = color;
      ColorStateList tint = ColorStateList.valueOf(color);
      this.searchGlyphIv.setImageTintList(tint);
      this.voiceSearchIv.setImageTintList(tint);
      this.setting.setImageTintList(tint);
      this.startAppsIv.setImageTintList(tint);
      this.search.setTextColor(color);
      this.search.setHintTextColor(ColorUtils2.withAlpha(color, 153));
      this.indexRail.setInk(color);
      ViewPager viewPager = this.pager;
      int page;
      // Without a pager the all-apps page, 1, is assumed.
      if (viewPager != null) {
         page = viewPager.getCurrentItem();
      } else {
         page = 1;
      }

      // Runs again because the unselected tab's colour comes from currentColor.
      this.selectTab(page);
   }

   /**
    * Page 0 selects pinned; any other value selects all apps. For selectTab(0), the pinned tab
    * gets the segment background and accentColor, and the all-apps tab gets background 0 (none)
    * and currentColor; selectTab(1) swaps them.
    */
   public final void selectTab(int page) {
      boolean pinnedSelected;
      if (page == 0) {
         pinnedSelected = true;
      } else {
         pinnedSelected = false;
      }

      int allAppsBackground = 0;
      int pinnedBackground;
      if (pinnedSelected) {
         pinnedBackground = R.drawable.start_glass_segment_on;
      } else {
         pinnedBackground = 0;
      }

      this.pinnedTab.setBackgroundResource(pinnedBackground);
      int allAppsColor = this.accentColor;
      if (!pinnedSelected) {
         allAppsBackground = R.drawable.start_glass_segment_on;
      }

      this.allAppsTab.setBackgroundResource(allAppsBackground);
      int pinnedColor;
      if (pinnedSelected) {
         pinnedColor = this.accentColor;
      } else {
         pinnedColor = this.currentColor;
      }

      TextView label = this.pinnedLabel;
      label.setTextColor(pinnedColor);
      // The label's compound drawable is tinted too, so its icon matches its text.
      label.setCompoundDrawableTintList(ColorStateList.valueOf(pinnedColor));
      if (pinnedSelected) {
         allAppsColor = this.currentColor;
      }

      label = this.allAppsLabel;
      label.setTextColor(allAppsColor);
      label.setCompoundDrawableTintList(ColorStateList.valueOf(allAppsColor));
   }

   /** Whether the menu is shown: its root view's visibility. */
   public final int getVisibility() {
      return this.root.getVisibility();
   }

   @Override
   public final void onClick(View view) {
      // Only the two tabs and the user name react: a tab click styles that tab and then moves the
      // pager to it, and the user name starts a ToolHost task. Other ids do nothing.
      int id = view.getId();
      ViewPager viewPager = this.pager;
      if (id == R.id.fl_start_all_apps) {
         this.selectTab(1);
         viewPager.setCurrentItem(1);
      } else if (id == R.id.fl_start_pinned) {
         this.selectTab(0);
         viewPager.setCurrentItem(0);
      } else if (id == R.id.tv_username) {
         (new ToolHost(this.activity, new GameStateHolder(this, (byte)19), (byte)6)).execute();
      }

   }
}
