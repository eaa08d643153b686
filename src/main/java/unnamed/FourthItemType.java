package unnamed;

/** The message in the fourth item slot of an AppListConfig. */
public final class FourthItemType {
}
