package com.calroro.computerlauncher2.model.weather;

import java.util.List;

/** One day of the forecast: its date, sunrise and sunset (epoch seconds), temperatures and rain. */
public class Daily {
    public int dt;
    public int sunrise;
    public int sunset;
    public Temp temp;
    public float rain;
    public List<Weather> weather;
}
