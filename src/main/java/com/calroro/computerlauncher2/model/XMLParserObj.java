package com.calroro.computerlauncher2.model;

/** One tag of an icon pack's appfilter.xml: the component it maps and the icon drawn for it. */
public class XMLParserObj {
    public String pkgName;
    public String iconName;

    public XMLParserObj(String iconName) {
        this.iconName = iconName;
    }

    public XMLParserObj(String pkgName, String iconName) {
        this.pkgName = pkgName;
        this.iconName = iconName;
    }
}
