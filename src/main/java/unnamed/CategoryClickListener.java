package unnamed;

import android.view.View;

/**
 * Kind 1 opens the category. Kind 0, the empty-state action of a category that cannot be
 * listed, opens the library folder that holds its files instead.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;
    public final FileCategory category;

    public CategoryClickListener(FileListFragment fragment, FileCategory category, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            fragment.openLibrary(category.folderName);
        } else {
            fragment.openCategory(category);
        }
    }
}
