/*
 * Schedules a ContentInfoHolder task and returns its ScheduledFuture handle.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
   ScheduledFuture schedule(ContentInfoHolder task);
}
