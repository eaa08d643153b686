package unnamed;

/**
 * Stand-in: the sessions SDK's settings, which it fetches from its server. No server is reached:
 * updateSettings keeps the local settings, in which sessions are off, so nothing is reported.
 */
public final class SessionSettingsStore {
    public boolean sessionsEnabled;
    public int updates;

    public void updateSettings() {
        updates++;
    }

    public boolean getSessionsEnabled() {
        return sessionsEnabled;
    }
}
