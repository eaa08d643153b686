package unnamed;

import android.net.Uri;

/**
 * A score challenge's link, and what it carries: the score to beat ("score") and whose it is
 * ("name"), read from the link's query.
 */
public final class ShareInfo {
    public final String link;
    public final long target;
    public final String targetName;

    public ShareInfo(String link) {
        this.link = link;
        Uri uri = Uri.parse(link);
        String score = uri.isHierarchical() ? uri.getQueryParameter("score") : null;
        String name = uri.isHierarchical() ? uri.getQueryParameter("name") : null;
        long value = 0L;
        try {
            if (score != null) value = Long.parseLong(score.trim());
        } catch (NumberFormatException e) {
            value = 0L;
        }
        this.target = value;
        this.targetName = name != null ? name : "";
    }
}
