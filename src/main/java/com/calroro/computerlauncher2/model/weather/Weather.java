package com.calroro.computerlauncher2.model.weather;

/** A kind of weather: its condition id, short name, description and icon code ("10n"). */
public class Weather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
