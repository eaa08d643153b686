/*
 * Holds a d2c as delegate and passes that object's P field to the wdb constructor.
 */
package unnamed;

public abstract class AbstractDelegate extends wdb {
    public final d2c delegate;

    public AbstractDelegate(d2c delegate) {
        super(delegate.P);
        this.delegate = delegate;
    }
}
