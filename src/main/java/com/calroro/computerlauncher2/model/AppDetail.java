/*
 * Holds one installed app's launch entry: its user, label, package, activity name and icon
 * resource name, plus hidden, locked, selected, sorted and page fields. The fields are public and
 * mutable. Each constructor fills a different subset and leaves the rest at Java defaults, except
 * isCurrentUser, which starts true.
 */
package com.calroro.computerlauncher2.model;

/** An installed app's launch entry as the start menu, taskbar and search list it. */
public class AppDetail {
    public long mID;
    public String userId;
    public String label;
    public String pkg;
    public String activityInfoName;
    public String resIdName;
    public boolean isHidden;
    public boolean isLocked;
    /**
     * Starts true, so the no-argument constructor and the label-first constructor leave the entry
     * marked as the current user's.
     */
    public boolean isCurrentUser = true;
    public boolean isSelected;
    public boolean isSorted;
    public int pageNo;

    public AppDetail() {
    }

    /**
     * Leaves resIdName null and isSelected and isSorted false.
     */
    public AppDetail(long mID, String userId, String label, String pkg, String activityInfoName,
                     boolean isHidden, boolean isLocked, boolean isCurrentUser, int pageNo) {
        this.mID = mID;
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /**
     * Leaves mID and pageNo at 0 and the hidden, selected and sorted flags false.
     */
    public AppDetail(String pkg, String label, String activityInfoName, String userId,
                     boolean isCurrentUser, boolean isLocked, String resIdName) {
        this.pkg = pkg;
        this.label = label;
        this.activityInfoName = activityInfoName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.isLocked = isLocked;
        this.resIdName = resIdName;
    }

    /** An app dragged off the taskbar: its label, package, activity and icon. */
    public AppDetail(String label, String pkg, String activityInfoName, String resIdName, String type, String userId) {
        // The type argument is not stored, and isCurrentUser keeps its default of true.
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.resIdName = resIdName;
        this.userId = userId;
    }
}
