package unnamed;

import java.util.HashSet;

/**
 * The parts of one adapter load, each made when first asked for: the runner of the adapter's
 * preparation, the results and callbacks, the listener set and the event sources. Ads are not
 * rebuilt here, so build finds no ad and gives null.
 */
public final class AdLoadPipeline {
    public final ComponentContext context;
    public final TargetType settings;
    public final AdLoadContext loadContext;
    public final ResultBinder binder;
    public final ToolCallback runnerSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new AdRunner();
        }
    });
    public final ToolCallback resultSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new AdResultSet();
        }
    });
    public final ToolCallback holderSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new AdCallbackSet();
        }
    });
    public final ToolCallback setSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new ClearableSetHolder(new HashSet());
        }
    });
    public final ToolCallback sourceSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new AdDispatchSource();
        }
    });
    public final ToolCallback eventSupplier = LazyValue3.wrap(new ToolCallback() {
        @Override
        public Object get() {
            return new AdEventSource();
        }
    });

    public AdLoadPipeline(ComponentContext context, TargetType settings, AdLoadContext loadContext, ResultBinder binder) {
        this.context = context;
        this.settings = settings;
        this.loadContext = loadContext;
        this.binder = binder;
    }

    public Object build() {
        return null;
    }
}
