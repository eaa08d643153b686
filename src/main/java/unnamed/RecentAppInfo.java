package unnamed;

import android.net.Uri;

/** A recently used item (an app or a system item) of the start menu and search. */
public class RecentAppInfo extends RecentItem {
    public int id;
    public int position;
    public String userId;
    public String name;
    public String label;
    public String keyPrefix;
    public String packageName;
    public String pkg;
    public String activityName;
    public String info;
    public String infoName;
    public String type;
    public String iconType;
    public Uri iconUri;
    public boolean flag = true;
    public boolean isApp;
    public boolean isLocked;
    public boolean isCurrentUser = true;
    public boolean hasIcon = true;
    public boolean visible = true;
    public boolean whatsAppIcon;
}
