/*
 * Starts one of two screens from an ExploreActivity when run: kind 0 opens GamesActivity and any
 * other kind opens ToolsActivity. In both cases the activity itself serves as the Intent's
 * context.
 */
package unnamed;

import android.content.Intent;

import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.calroro.computerlauncher2.tools.ToolsActivity;

public final class LaunchActivityTask implements Runnable {
    public final ExploreActivity activity;
    public final byte kind;
    public LaunchActivityTask(ExploreActivity exploreActivity, byte b) {
        kind = b;
        activity = exploreActivity;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = ExploreActivity.defaultIndex;
                ExploreActivity exploreActivity = activity;
                exploreActivity.startActivity(new Intent(exploreActivity, GamesActivity.class));
                break;
            }
            // Any non-zero kind falls here, so there is no third screen.
            default: {
                int i = ExploreActivity.defaultIndex;
                ExploreActivity exploreActivity = activity;
                exploreActivity.startActivity(new Intent(exploreActivity, ToolsActivity.class));
            }
        }
    }
}
