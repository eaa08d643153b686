/*
 * A UI control that callers can show and hide on demand.
 */
package unnamed;

public interface VisibilityControl extends UiControl {
    void show();
    void hide();
}
