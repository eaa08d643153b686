package unnamed;

/** A watch face design installed on the device. */
public final class InstalledDesign {
    public final Dispatcher design;

    public InstalledDesign(Dispatcher design) {
        this.design = design;
    }
}
