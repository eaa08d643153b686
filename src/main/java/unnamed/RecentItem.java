package unnamed;

import com.calroro.computerlauncher2.model.AppDetail;

/** A quick app of the search panel (a RecentAppInfo) with how often it was launched, most launched first. */
public class RecentItem extends AppDetail {
    public int launchCount;
}
