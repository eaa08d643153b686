package unnamed;

import android.content.Context;
import android.content.UriPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder trees this app holds persisted read grants for, each with the path it stands for.
 * Grants whose path cannot be worked out are left out.
 */
public abstract class StorageRoots {

    public static List<StorageRoot> listRoots(Context context) {
        ArrayList<StorageRoot> roots = new ArrayList<>();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isReadPermission()) {
                continue;
            }
            String path = UriPathResolver.resolvePath(context, permission.getUri());
            if (path != null) {
                roots.add(new StorageRoot(permission.getUri(), path, permission.isWritePermission()));
            }
        }
        return roots;
    }
}
