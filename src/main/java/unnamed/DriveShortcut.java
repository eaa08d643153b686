package unnamed;

/**
 * Labels a newly found drive in the navigation pane: kind 0 the SD card row (D:), kind 1 the USB
 * row (E:).
 */
public final class DriveShortcut implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final String label;

    public DriveShortcut(FileListFragment fragment, String label, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            if (fragment.driveDView != null) {
                fragment.driveDView.setText(label);
            }
        } else if (fragment.driveEView != null) {
            fragment.driveEView.setText(label);
        }
    }
}
