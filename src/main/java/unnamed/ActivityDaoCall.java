/*
 * When invoked with an open Database, one statement removes every StartMenuLifeSectionTable row
 * whose Info, userId and isCurrentUser match the three fields; it returns null.
 */
package unnamed;

/**
 * Deletes the start menu's life tiles (StartMenuLifeSectionTable) of an activity for one user.
 * The block gets the open Database.
 */
public final class ActivityDaoCall implements CollectionPredicate {
    public final String activityInfoName;
    public final String userId;
    public final boolean isCurrentUser;
    public final byte kind;

    public ActivityDaoCall(String activityInfoName, String userId, boolean isCurrentUser, byte kind) {
        this.activityInfoName = activityInfoName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object database) {
        Statement statement = ((Database) database).prepare(
                "DELETE FROM StartMenuLifeSectionTable WHERE Info = ? AND userId = ? AND isCurrentUser = ?");
        try {
            statement.bindText(1, activityInfoName);
            statement.bindText(2, userId);
            // The flag binds as an integer, true as 1 and false as 0.
            statement.bindLong(3, isCurrentUser ? 1 : 0);
            statement.step();
        } finally {
            // Closing in finally releases the prepared statement even when a bind or the step
            // throws.
            statement.close();
        }
        return null;
    }
}
