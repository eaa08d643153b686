package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the saved photos of one contact slot, named "<slot>_<time>.jpg". */
public final class ContactPhotoFileFilter implements FileFilter {

    public final int slot;

    public ContactPhotoFileFilter(int slot) {
        this.slot = slot;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && name.startsWith(slot + "_") && name.endsWith(".jpg");
    }
}
