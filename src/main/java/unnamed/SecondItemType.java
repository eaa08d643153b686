package unnamed;

/** The message in the second item slot of an AppListConfig. */
public final class SecondItemType {
}
