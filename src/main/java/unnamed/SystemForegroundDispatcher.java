package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

/** Dispatches foreground work for the work service; whether it handles the service's start commands. */
public final class SystemForegroundDispatcher {
    public final SystemForegroundService service;
    public final boolean handlesCommands;

    public SystemForegroundDispatcher(SystemForegroundService service, boolean handlesCommands) {
        this.service = service;
        this.handlesCommands = handlesCommands;
    }
}
