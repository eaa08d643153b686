/*
 * A node that holds a scale animation and a lazily created color animation, and delegates to a
 * child node built in its constructor. Attaching launches a coroutine and, on the first attach
 * only, resolves a color either from the supplied ColorResolver or from theme colors and style
 * read through local values. launchCollectors starts two more coroutines. reload clears hasChanged
 * and collects the source's shared flow into a fresh list.
 */
package unnamed;

import java.util.ArrayList;

public final class StateHolderViewModel extends DelegatingNode implements LocalValueReader {
    public LaunchedJob loadJob;
    public final ChildNode scope;
    public final AnimatableState gestureState;
    public ColorResolver config;
    public Shape listener;
    public float minScale, maxScale;
    public boolean enabled;
    public EventEmitter source;
    public boolean hasChanged;
    public AnimatableState stateFlow;

    public StateHolderViewModel(boolean focused, EventEmitter source, ColorResolver initialTheme, Shape listener) {
        this.enabled = focused;
        this.source = source;
        this.minScale = 1f;
        this.maxScale = 2f;
        this.config = initialTheme;
        this.listener = listener;

        // hasChanged still holds its default false at this point, so the starting value is 1; a
        // value of 2 needs both hasChanged and focused.
        float initialScale = (this.hasChanged && focused) ? 2f : 1f;
        this.gestureState = new AnimatableState(
                new Dp(initialScale),
                MetricKey.DP_CONVERTER,
                null,
                12
        );

        final ChildNodeState effectChannelFactory = new ChildNodeState();
        final FocusState callback = new FocusState(this, (byte) 29);

        final ChildNode jobHolder = new ChildNode(
                effectChannelFactory,
                callback
        );
        // The same child instance that is delegated to is kept in scope.
        delegate(jobHolder);
        this.scope = jobHolder;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        // This job is kept in loadJob, unlike the two coroutines started by launchCollectors.
        this.loadJob = CoroutineLauncher.launch(
                this.getCoroutineScope(),
                null,
                null,
                new NodeCoroutine(this, null, (byte) 2),
                3
        );

        // The color animation is built only once; later attaches reuse it and do not resolve the
        // color again.
        if (this.stateFlow == null) {
            long resolved;
            if (this.config != null) {
                resolved = this.config.resolve(this.enabled, this.hasChanged);
            } else {
                // Theme values are read from this node's locals only when no ColorResolver was
                // given.
                ThemeColors themeColors = (ThemeColors) LocalValues.read(this, LocalThemeColors.KEY);
                ThemeStyle themeStyle = (ThemeStyle) LocalValues.read(this, LocalThemeStyle.KEY);
                resolved = ColorResolvers.fromTheme(themeColors, themeStyle).resolve(this.enabled, this.hasChanged);
            }

            this.stateFlow = new AnimatableState(
                    new ColorLong(resolved),
                    new EndpointPair(ColorVectorFunctions.TO_VECTOR, new SwitchFunction(ColorLong.colorSpaceOf(resolved), (byte) 1)),
                    null,
                    12
            );
        }
    }

    public final void launchCollectors() {
        CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new NodeCoroutine(this, null, (byte) 0), 3);
        CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new NodeCoroutine(this, null, (byte) 1), 3);
    }

    public final void reload(FlowState isCancelled) {
        // The flag is reset before collection starts, so it is false for anything the collector
        // sees first.
        this.hasChanged = false;
        final ArrayList newTriggers = new ArrayList();
        Flows.collect(this.source.sharedFlow, new ListCollector(newTriggers, this, (byte) 7), isCancelled);
    }
}
