package unnamed;

/** A load callback: told of what loaded, or of why the load failed. */
public abstract class AbstractDataHolder extends BaseStream
{
    public void onSuccess(Object result) {
    }

    public void onFailure(RewardEvent error) {
    }

    public void onAdFailed(RewardEvent error) {
        onFailure(error);
    }
}
