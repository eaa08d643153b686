package unnamed;

/** Told that the activity's data changed, so that it refreshes. */
public interface ActivityUpdateListener {

    void onUpdate();
}
