package unnamed;

/**
 * One check of the hardware test tool (ClickHandler kind 19): mode 0 display colours, 1 touch,
 * 2 the host's own probe, 3 speaker, other values the proximity sensor.
 */
public final class ProbeAction {
    public final SensorHost view;
    public final int mode;

    public ProbeAction(SensorHost view, int mode) {
        this.view = view;
        this.mode = mode;
    }
}
