package unnamed;

/** Where a depth wallpaper is in its animation: the device tilt, which shifts the layers. */
public final class DepthLayerState {
    public float tiltX;
    public float tiltY;
}
