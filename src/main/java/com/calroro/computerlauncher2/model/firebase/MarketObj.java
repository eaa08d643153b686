package com.calroro.computerlauncher2.model.firebase;

import java.util.List;

/** The market configuration read from the app's remote JSON: the promoted apps and a password. */
public class MarketObj {
    public Apps apps;
    public String password;

    public Apps getApps() {
        return apps;
    }

    public String getPassword() {
        return password;
    }

    public static class Apps {
        public List<Object> apps;

        public List<Object> getApps() {
            return apps;
        }
    }
}
