package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The groups that tools are sorted into. PHONE, EVERYDAY and STUDY are the top-level sections of
 * the tools overview; every other category is opened on its own from the explore screen and gets
 * its own group in the start-menu picker.
 */
public enum AppCategory {
    PHONE(R.string.tools_section_phone, true),
    EVERYDAY(R.string.tools_section_everyday, true),
    STUDY(R.string.tools_section_study, true),
    PRODUCTIVITY(R.string.tools_cat_productivity, false),
    MONEY(R.string.tools_cat_money, false),
    HEALTH(R.string.tools_cat_health, false),
    FAITH(R.string.tools_cat_faith, false),
    MUSIC(R.string.tools_cat_music, false),
    PHOTO(R.string.tools_cat_photo, false),
    ART(R.string.tools_cat_art, false),
    ENTERTAINMENT(R.string.tools_cat_entertainment, false),
    LEARNING(R.string.tools_cat_learning, false),
    FILES(R.string.tools_cat_files, false);

    /** Title of the category's screen. */
    public final int labelRes;
    /** Title of the category's group in the picker: the same string. */
    public final int kind;
    private final boolean topLevel;

    AppCategory(int labelRes, boolean topLevel) {
        this.labelRes = labelRes;
        this.kind = labelRes;
        this.topLevel = topLevel;
    }

    public final boolean isTopLevel() {
        return topLevel;
    }

    /** Tools of the top-level categories are listed together under the tools title. */
    public final boolean isVisible() {
        return topLevel;
    }
}
