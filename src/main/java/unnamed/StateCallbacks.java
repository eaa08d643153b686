/*
 * Start, stop and release notifications that an implementing class receives.
 */
package unnamed;

public interface StateCallbacks {
	void onStart();

	void onStop();

	void onRelease();
}
