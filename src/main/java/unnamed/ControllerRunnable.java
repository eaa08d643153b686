package unnamed;

/** Kind 0 slides the gallery detail up from below the sheet, once it has been laid out. */
public final class ControllerRunnable implements Runnable {
    public final WidgetPickerGalleryController controller;
    public final byte kind;

    public ControllerRunnable(WidgetPickerGalleryController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.detailView.setTranslationY(controller.detailView.getHeight());
        controller.detailView.animate().translationY(0.0f).setDuration(340L).start();
    }
}
