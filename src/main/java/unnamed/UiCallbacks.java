/*
 * Six callbacks: one binds an AdSource with two strings, and five take no arguments.
 */
package unnamed;

public interface UiCallbacks {
    void onBind(AdSource buildFlavor, String flavor, String buildType);

    void onClose();

    void onOpen();

    void onFlush();

    void onRelease();

    void onDismiss();
}
