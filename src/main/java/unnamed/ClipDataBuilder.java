package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content that a keyboard commits to a view: a clip, its source, link and extras. */
public interface ClipDataBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
