/*
 * Sets a graphics layer's scale, alpha, rotation and transform origin each time it is invoked.
 * Each value starts from its optional store or a neutral default, is combined with or replaced by
 * the holder's icon-pack value when the holder is attached and the matching flag is on, and is
 * written back to the holder only while attached. It is then applied to the layer scope. When
 * animated alpha is on, the holder's spring is also driven toward the new alpha.
 */
package unnamed;

public final class LayerStateUpdater extends AbstractFunction implements CollectionPredicate {
    public final LayerState holder;
    public final SettingsStore3 scale;
    public final SettingsStore3 alpha;
    public final SettingsStore3 rotation;

    public LayerStateUpdater(LayerState holder, SettingSource scale, SettingSource alpha, SettingSource rotation) {
        super(1);
        this.holder = holder;
        this.scale = scale;
        this.alpha = alpha;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke(Object o) {
        LayerScope layerScope = (LayerScope) o;
        float y;

        SettingsStore3 settingsStore3 = this.scale;
        // Without a scale store the factor is 1; for example, a stored 0.8 times a supplier value
        // of 1.25 gives a layer scale of 1.0.
        float floatValue = settingsStore3 != null ? ((Number) settingsStore3.getValue()).floatValue() : 1.0f;
        LayerState layerState = this.holder;
        ThemeIconSet iconPack = layerState.themeIcons;
        PointerState alphaSupplier = (PointerState) iconPack.alphaSupplier;

        if (!layerState.isAttached() || !((Boolean) ((MutableValue) iconPack.scaleEnabled).getValue()).booleanValue()) {
            y = 1.0f;
        } else {
            y = ((PointerState) iconPack.scaleSupplier).get();
        }

        float n = y * floatValue;

        if (layerState.isAttached()) {
            layerState.scaleValue = n;
        }
        layerScope.setScale(n);

        SettingsStore3 settingsStore32 = this.alpha;
        float floatValue3 = settingsStore32 != null ? ((Number) settingsStore32.getValue()).floatValue() : 1.0f;
        boolean z = layerState.isAttached() && ((Boolean) ((MutableValue) iconPack.alphaEnabled).getValue()).booleanValue();
        float n2 = floatValue3 * (z ? alphaSupplier.get() : 1.0f);

        if (layerState.isAttached()) {
            layerState.alphaValue = n2;
            if (z) {
                // Value read but not used
                alphaSupplier.get();
            }

            if (z) {
                Spring spring = layerState.animator;
                // The spring is created on first use and kept on the holder, so later invocations
                // reuse the same instance.
                if (spring == null) {
                    spring = new Spring(false);
                    layerState.animator = spring;
                }

                long j8 = layerState.lastTime;
                long now = TimeSource.now();

                long duration;
                // True only when lastTime is Long.MAX_VALUE or Long.MIN_VALUE, because MIN_VALUE
                // minus 1 wraps to MAX_VALUE; those values are turned into a duration directly
                // instead of being subtracted from now.
                if ((1 | (j8 - 1)) == Long.MAX_VALUE) {
                    duration = DurationUtil.toRaw(TimeMath.durationOf(j8));
                } else {
                    duration = TimeMath.minus(now, j8);
                }

                // Duration in milliseconds
                boolean storedInMillis = ((int) duration & 1) == 1 && !DurationUtil.isInfinite(duration);
                // With the low bit set and a finite duration, duration >> 1 is taken as
                // milliseconds directly, so a raw 2001 gives 1000; otherwise DurationUtil converts
                // the raw value.
                long threshold = duration >> 1;

                long millis = storedInMillis
                        ? threshold
                        : DurationUtil.convert(duration, DurationUnit.MILLISECONDS);

                // The spring animates toward the new alpha, using the elapsed milliseconds since
                // lastTime.
                spring.animateTo(n2, millis);
            }
        }

        layerScope.setAlpha(n2);
        // Rotation is reset to zero on every invocation; the rotation store feeds only the
        // transform origin below.
        layerScope.setRotation(0.0f);

        SettingsStore3 settingsStore33 = this.rotation;
        long packedValue = settingsStore33 != null ? ((TransformOrigin) settingsStore33.getValue()).packedValue : TransformOrigin.Center;

        // An attached holder with its origin flag on overrides both the stored origin and the
        // centre default.
        if (layerState.isAttached() && ((Boolean) ((MutableValue) iconPack.originEnabled).getValue()).booleanValue()) {
            packedValue = ((TransformOrigin) ((MutableValue) iconPack.origin).getValue()).packedValue;
        }

        if (layerState.isAttached()) {
            layerState.transformOrigin = packedValue;
        }
        layerScope.setTransformOrigin(packedValue);

        return Unit.INSTANCE;
    }
}
