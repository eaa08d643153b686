package com.calroro.computerlauncher2.model.weather;

import java.util.List;

/**
 * A forecast as the weather widgets keep it (saved as JSON): where and which zone it is for, the
 * current conditions and the daily, hourly and minutely entries. Temperatures are in kelvin.
 */
public class WeatherData {
    public String source;
    public float lat;
    public float lon;
    public String timezone;
    public int timezone_offset;
    public Current current;
    public List<Daily> daily;
    public List<Hourly> hourly;
    public List<Object> minutely;
}
