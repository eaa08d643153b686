package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class Defaults {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final l6a defaultInstance = new l6a((byte) 3);

    /** The empty list a store starts with, before anything is loaded. */
    public static final List EMPTY = Collections.EMPTY_LIST;

    /** The slot of a value not remembered yet. */
    public static final StateSlot NONE = new StateSlot();

    /** The taskbar's default color, as stored in the "taskbar_color" setting. */
    public static final String TASKBAR_COLOR = "#E61C1C1C";

    /** This app's package, which owns the work it schedules. */
    public static final String packageName = "com.al.mansi.studio.winx2.launcher.two";
}
