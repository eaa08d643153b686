package unnamed;

/** Maps a callback to what handles it; also takes a text response. */
public interface CallbackMapper {
    Object apply(Object callback);

    default void onResponse(Object response) {
    }
}
