package unnamed;

/** The message in the first item slot of an AppListConfig. */
public final class FirstItemType {
}
