/*
 * Forwards a result to a RemoteEventBridge. Failures are wrapped by RemoteEventBridge.wrapFailure
 * before reportFailure, and successes are cast to ResultPayload and reported with the tag given at
 * construction.
 */
package unnamed;

import java.util.Objects;

public final class OwnedResultListener extends AbstractDataHolder {
    public final String tag;
    public final RemoteEventBridge owner;
    public OwnedResultListener(RemoteEventBridge owner, String tag) {
        this.tag = tag;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
    @Override
    public final void onFailure(RewardEvent event) {
        owner.reportFailure(RemoteEventBridge.wrapFailure(event));
    }
    @Override
    public final void onSuccess(Object obj) {
        String str = tag;
        owner.reportSuccess((ResultPayload) obj, str);
    }
}
