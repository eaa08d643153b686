package unnamed;

/** The adapter of a list of app folders; refresh() binds its rows again after the apps change. */
public abstract class FolderAdapter extends RecyclerAdapter {
}
