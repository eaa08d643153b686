package unnamed;

import android.net.Uri;

/**
 * A recently used item (an app or a system item) of the start menu and search; as an app it is the
 * AppDetail (label, pkg, userId, isLocked, isCurrentUser) that the recent-app lists hold.
 */
public class RecentAppInfo extends RecentItem {
    public int id;
    public int position;
    public String name;
    public String keyPrefix;
    public String packageName;
    public String activityName;
    public String info;
    public String infoName;
    public String type;
    public String iconType;
    public Uri iconUri;
    public boolean flag = true;
    public boolean isApp;
    public boolean hasIcon = true;
    public boolean visible = true;
    public boolean whatsAppIcon;
}
