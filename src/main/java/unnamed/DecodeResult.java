package unnamed;

import com.bumptech.glide.load.engine.Resource;

/** A decoded image resource (Glide's Resource): get gives it, getSize its bytes, recycle frees it. */
public interface DecodeResult extends Resource {
}
