/*
 * Holds one start-menu entry in public fields. The three constructors chain, each longer one
 * calling the next shorter one and then setting its extra fields, so any field a constructor does
 * not take keeps its default: null, false, an empty userId and isCurrentUser true.
 */
package com.calroro.computerlauncher2.model;

/** A start-menu entry: an app, or a tile of the "lifeAtGlance" section. */
public class StartMenuApp {
    public String name;
    public String pkg;
    public String infoName;
    /**
     * Only the nine-argument constructor changes userId and isCurrentUser from these defaults.
     */
    public String userId = "";
    public String resIdName;
    public String color;
    public String sectionName;
    public boolean isLocked;
    public boolean isCurrentUser = true;

    public StartMenuApp(String name, String pkg, String infoName, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.sectionName = sectionName;
    }

    public StartMenuApp(String name, String pkg, String infoName, boolean isLocked, String resIdName,
                        String color, String sectionName) {
        this(name, pkg, infoName, sectionName);
        this.isLocked = isLocked;
        this.resIdName = resIdName;
        this.color = color;
    }

    public StartMenuApp(String userId, String name, String pkg, String infoName, boolean isLocked,
                        boolean isCurrentUser, String resIdName, String color, String sectionName) {
        this(name, pkg, infoName, isLocked, resIdName, color, sectionName);
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
    }
}
