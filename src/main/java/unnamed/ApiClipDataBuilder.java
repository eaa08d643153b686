/*
 * Wraps the platform ContentInfo.Builder behind the ClipDataBuilder interface: the constructor
 * starts it from the clip and source, the setters pass link and extras through, and build returns
 * the finished ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Builds committed content as the platform's ContentInfo (Android 12 and later). */
public final class ApiClipDataBuilder implements ClipDataBuilder {
    public final ContentInfo.Builder builder;

    public ApiClipDataBuilder(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        return builder.build();
    }
}
