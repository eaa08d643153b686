package unnamed;

import java.util.Date;

/** Told the time of the most recent activity; null when there was none. */
public interface ActivityTimeListener {
    void updateTime(Date time);
}
