package unnamed;

/** Gives the ad request that the ads components are built for. */
public interface ComponentProvider2 {
    AdRequest adRequest();
}
