package unnamed;

/** The message in the third item slot of an AppListConfig. */
public final class ThirdItemType {
}
