package com.calroro.computerlauncher2.model.weather;

import java.util.List;

/** One hour of the forecast: its time (epoch seconds), temperature (kelvin) and conditions. */
public class Hourly {
    public int dt;
    public float temp;
    public List<Weather> weather;
}
