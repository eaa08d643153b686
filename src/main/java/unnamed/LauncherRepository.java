package unnamed;

/** Reads and writes the start menu's "life at a glance" tiles (StartMenuLifeSectionTable). */
public class LauncherRepository {
    public final Object database;

    public LauncherRepository(Object database) {
        this.database = database;
    }
}
