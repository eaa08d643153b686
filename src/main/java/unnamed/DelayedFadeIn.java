package unnamed;

/**
 * The folder window's steps that run later, after a post or at an animation's end; kind picks
 * the step. 2: the window was just added, so it starts opening. 3: icons took too long, so it
 * opens without waiting for them. 0: the closing card reached its icon, so the icon stops being
 * highlighted. 1: the closing fade finished, so the window is removed.
 */
public class DelayedFadeIn implements Runnable {
    public final DesktopChildView folder;
    public final byte kind;

    public DelayedFadeIn(DesktopChildView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        DesktopChildView folder = this.folder;
        switch (kind) {
            case 0:
                folder.folderWindowView.setAlpha(0.0f);
                if (folder.sourceNotified) {
                    folder.sourceNotified = false;
                    folder.homeState.highlightItem(folder.title, false);
                }
                return;
            case 1:
                folder.destroy();
                return;
            case 2:
                folder.opening = true;
                folder.open();
                return;
            default:
                folder.canOpen = true;
                folder.open();
        }
    }
}
