package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

/** Dispatches foreground work for the work service; whether it handles the service's start commands. */
public final class zl3 {
    public final SystemForegroundService service;
    public final boolean handlesCommands;

    public zl3(SystemForegroundService service, boolean handlesCommands) {
        this.service = service;
        this.handlesCommands = handlesCommands;
    }
}
