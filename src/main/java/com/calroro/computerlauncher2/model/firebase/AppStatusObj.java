package com.calroro.computerlauncher2.model.firebase;

/**
 * A notice about the app read from the remote configuration: a title, a message and, if set, a
 * link the notice's button opens (a newer version, for example).
 */
public class AppStatusObj {
    public String title;
    public String message;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
