package unnamed;

/** A SQL statement with its arguments: the SQL text, and how to bind the arguments to a program. */
public interface SqlQuery {
    String getName();

    void writeFields(SqlProgram program);
}
