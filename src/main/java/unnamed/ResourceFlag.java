package unnamed;

import android.content.res.Resources;

/** A yes-or-no question asked of a configuration's resources, such as "is night mode on?". */
public interface ResourceFlag {

    /** Returns a Boolean. */
    Object test(Resources resources);
}
