package unnamed;

/**
 * A request's future that its response settles: the response text becomes its value.
 */
public final class PlaceholderSubclass2 extends BaseTaskSubclass implements ResultListener3 {
    @Override
    public void onResponse(String response) {
        setResult(response);
    }
}
