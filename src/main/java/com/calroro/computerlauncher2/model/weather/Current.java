package com.calroro.computerlauncher2.model.weather;

import java.util.List;

/** The conditions now: times in epoch seconds, temperatures in kelvin, wind in m/s. */
public class Current {
    public int dt;
    public int sunrise;
    public int sunset;
    public float temp;
    public float feels_like;
    public int pressure;
    public int humidity;
    public float dew_point;
    public int clouds;
    public int visibility;
    public float wind_speed;
    public int wind_deg;
    public float rain;
    public List<Weather> weather;
}
