package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** The pool of byte arrays that buffered image streams borrow their buffers from (Glide's). */
public interface ByteArrayPool extends ArrayPool {
}
