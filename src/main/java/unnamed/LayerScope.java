package unnamed;

/** The properties of a drawing layer that a block sets: scale, alpha, rotation and the origin of its transforms. */
public interface LayerScope {
    void setScale(float scale);

    void setAlpha(float alpha);

    void setRotation(float rotation);

    void setTransformOrigin(long packedOrigin);
}
