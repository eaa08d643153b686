package unnamed;

/** The remote maker of full-screen ad overlays. */
public interface AdOverlayCreator {
}
