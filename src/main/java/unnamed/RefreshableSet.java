/*
 * Set wrapper whose refresh sends the REFRESH action through dispatchAction.
 */
package unnamed;

import java.util.Set;

public final class RefreshableSet extends SetWrapper implements Refreshable {

    public RefreshableSet(Set set) {
        super(set);
    }



    @Override
    public final void refresh() {
        dispatchAction(Actions.REFRESH_ACTION);
    }
}
