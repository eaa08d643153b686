package unnamed;

import java.util.Map;

/**
 * The result of measuring a layout: its size, the alignment lines it reports (metadata) and the
 * block that places its children (handle); release frees what it holds.
 */
public interface ViewInfo {
    int getWidth();

    int getHeight();

    Map getMetadata();

    CollectionPredicate getHandle();

    void release();
}
