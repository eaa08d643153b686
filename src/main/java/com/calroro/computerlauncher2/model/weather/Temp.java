package com.calroro.computerlauncher2.model.weather;

/** A day's temperatures in kelvin: its range and the morning, day, evening and night values. */
public class Temp {
    public float min;
    public float max;
    public float morn;
    public float day;
    public float eve;
    public float night;
}
