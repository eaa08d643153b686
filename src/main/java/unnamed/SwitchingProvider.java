/*
 * A Provider3 whose get builds one of five objects. Which object it builds depends on switchId,
 * and each constructor fixes that id to one value from 0 to 4. The constructors store their nine
 * dependencies in different arrangements of the same nine fields, so a field such as
 * fourthProvider holds a different kind of source for each id. get casts each field back to what
 * its constructor stored, so a constructor and its case in get must change together. A mismatch
 * only shows up as a ClassCastException when get runs.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements Provider3 {
    /**
     * Set once per constructor and read by get to pick the case.
     */
    public final byte switchId;
    public final ToolCallback eighthProvider;
    public final ToolCallback fifthProvider;
    public final ToolCallback fourthProvider;
    public final ToolCallback ninthProvider;
    public final ValueSource firstProvider;
    public final ValueSource secondProvider;
    public final ToolCallback seventhProvider;
    public final ToolCallback sixthProvider;
    public final ToolCallback thirdProvider;

    /**
     * Id 4, served by the default branch of get, which builds a ServiceBuilder. thirdProvider and
     * sixthProvider are later turned into map sources instead of being resolved.
     */
    public SwitchingProvider(ValueSource valueSource, ValueSource valueSource2, ValueSource valueSource3, ValueSource valueSource4, ValueSource valueSource5, ValueSource valueSource6, ValueSource valueSource7, FactoryArgs factoryArgs, ValueSource valueSource8) {
        this.switchId = 4;
        this.firstProvider = valueSource;
        this.secondProvider = valueSource2;
        this.thirdProvider = valueSource3;
        this.fourthProvider = valueSource4;
        this.fifthProvider = valueSource5;
        this.sixthProvider = valueSource6;
        this.seventhProvider = valueSource7;
        this.eighthProvider = factoryArgs;
        this.ninthProvider = valueSource8;
    }

    /**
     * Id 3 builds an EventTracker. thirdProvider must be a VersionSupplier, fourthProvider a
     * ProviderHolder and seventhProvider a SourceHolder.
     */
    public SwitchingProvider(ValueSource valueSource, ToolCallback toolCallback, ProviderHolder sourceHolder, ToolCallback toolCallback2, ToolCallback toolCallback3, SourceHolder sourceHolder2, ValueSource valueSource2, ToolCallback toolCallback4, ToolCallback toolCallback5) {
        this.switchId = 3;
        this.firstProvider = valueSource;
        this.thirdProvider = toolCallback;
        this.fourthProvider = sourceHolder;
        this.fifthProvider = toolCallback2;
        this.sixthProvider = toolCallback3;
        this.seventhProvider = sourceHolder2;
        this.secondProvider = valueSource2;
        this.eighthProvider = toolCallback4;
        this.ninthProvider = toolCallback5;
    }

    /**
     * Id 2 builds an EventProcessor. fourthProvider must be a ContextProvider, fifthProvider a
     * ProviderHolder and seventhProvider an AdConfigSupplier.
     */
    public SwitchingProvider(ToolCallback toolCallback, ProviderHolder sourceHolder, ToolCallback toolCallback2, ValueSource valueSource, ValueSource valueSource2, AdConfigSupplier adConfigSupplier, ValueSource valueSource3, ToolCallback toolCallback3, ToolCallback toolCallback4) {
        this.switchId = 2;
        this.fourthProvider = toolCallback;
        this.fifthProvider = sourceHolder;
        this.sixthProvider = toolCallback2;
        this.firstProvider = valueSource;
        this.secondProvider = valueSource2;
        this.seventhProvider = adConfigSupplier;
        this.thirdProvider = valueSource3;
        this.eighthProvider = toolCallback3;
        this.ninthProvider = toolCallback4;
    }

    /**
     * Id 0 builds a ServiceBundle. sixthProvider, seventhProvider, eighthProvider and
     * ninthProvider must be a ContextProvider, ReferenceHolder, VersionSupplier and SetHolder
     * respectively.
     */
    public SwitchingProvider(ValueSource valueSource, ContextProvider contextProvider, ReferenceHolder referenceHolder, ValueSource valueSource2, ValueSource valueSource3, ValueSource valueSource4, VersionSupplier versionSupplier, SetHolder setHolder, ValueSource valueSource5) {
        this.switchId = 0;
        this.firstProvider = valueSource;
        this.sixthProvider = contextProvider;
        this.seventhProvider = referenceHolder;
        this.secondProvider = valueSource2;
        this.thirdProvider = valueSource3;
        this.fourthProvider = valueSource4;
        this.eighthProvider = versionSupplier;
        this.ninthProvider = setHolder;
        this.fifthProvider = valueSource5;
    }

    // The constructor used decides which object is built here.
    @Override
    public final Object get() {
        // Each case reads fields in the layout its constructor wrote, not in field-name order.
        switch (this.switchId) {
            case 0:
                Executor executor = (Executor) this.firstProvider.get();
                Context context = ((ContextProvider) this.sixthProvider).getContext();
                // The weak reference comes straight from the holder's provider, not through get,
                // and goes through checkNotNull before use.
                WeakReference weakReference = ((ReferenceHolder) this.seventhProvider).provider.reference;
                ViewTreeSavedState.checkNotNull(weakReference);
                SafeExecutor safeExecutor = ThreadPools.executor;
                ViewTreeSavedState.checkNotNull(safeExecutor);
                // The set from ninthProvider is wrapped in a SetWrapper. fifthProvider, though
                // stored last by the constructor, supplies the final argument.
                return new ServiceBundle(executor, context, weakReference, safeExecutor, (MessageSource) this.secondProvider.get(), (ScheduledExecutorService) this.thirdProvider.get(), (ConfigSource) this.fourthProvider.get(), ((VersionSupplier) this.eighthProvider).getVersionInfo(), new SetWrapper((Set) ((SetHolder) this.ninthProvider).provider.get()), (LogSource) this.fifthProvider.get());
            case 1:
                // Id 1 reads the context, resource reference and string directly from the value
                // fields of the three FactoryArgs, while the other arguments are resolved through
                // get.
                return new ReportWriter((Context) ((FactoryArgs) this.fourthProvider).value, (ResourceRef) ((FactoryArgs) this.fifthProvider).value, (String) ((FactoryArgs) this.sixthProvider).value, (NetworkClient) this.firstProvider.get(), (StorageWriter) this.secondProvider.get(), (TimeSource) this.thirdProvider.get(), ((VersionSupplier) this.seventhProvider).getVersionInfo(), (LoggerHolder) this.eighthProvider.get(), (SettingsSource) this.ninthProvider.get());
            case 2:
                Context context2 = ((ContextProvider) this.fourthProvider).getContext();
                // The name is taken from the primary entry of the config that the holder's
                // provider returns.
                String str = ((ConfigHolder) ((ProviderHolder) this.fifthProvider).provider.get()).primary.name;
                ViewTreeSavedState.checkNotNull(str);
                // ninthProvider must yield a Long. It is unboxed here, so a null value throws
                // NullPointerException.
                return new EventProcessor(context2, str, (String) this.sixthProvider.get(), (ConfigHolder) this.firstProvider.get(), (EventSink) this.secondProvider.get(), ((AdConfigSupplier) this.seventhProvider).getAdConfig(), (TokenSource) this.thirdProvider.get(), (CounterSource) this.eighthProvider.get(), ((Long) this.ninthProvider.get()).longValue());
            case 3:
                MetricSource metricSource = (MetricSource) this.firstProvider.get();
                VersionInfo versionInfo = ((VersionSupplier) this.thirdProvider).getVersionInfo();
                ConfigHolder configHolder = (ConfigHolder) ((ProviderHolder) this.fourthProvider).provider.get();
                String str2 = configHolder.primary.name;
                ViewTreeSavedState.checkNotNull(str2);
                // keyProto is read directly from the SourceHolder's provider rather than through
                // get.
                return new EventTracker(metricSource, versionInfo, str2, (String) this.fifthProvider.get(), ((ContextProvider) this.sixthProvider).getContext(), ((SourceHolder) this.seventhProvider).provider.keyProto, (KeyHolder) this.secondProvider.get(), (ModelSource) this.eighthProvider.get(), (LoggerHolder) this.ninthProvider.get());
            default:
                ExecutorSource executorSource = (ExecutorSource) this.firstProvider.get();
                ExecutorSource executorSource2 = (ExecutorSource) this.secondProvider.get();
                // Only the third and sixth sources are wrapped by toMapSource and passed
                // unresolved. The others are resolved now.
                return new ServiceBuilder(executorSource, executorSource2, ValueSource.toMapSource((ValueSource) this.thirdProvider), (ExecutorSource) this.fourthProvider.get(), (ExecutorSource) this.fifthProvider.get(), ValueSource.toMapSource((ValueSource) this.sixthProvider), (File) this.seventhProvider.get(), (ExecutorService) this.eighthProvider.get(), (TaskSource) this.ninthProvider.get());
        }
    }

    public SwitchingProvider(FactoryArgs factoryArgs, FactoryArgs factoryArgs2, FactoryArgs factoryArgs3, ValueSource valueSource, ValueSource valueSource2, ValueSource valueSource3, VersionSupplier versionSupplier, ValueSource valueSource4, ValueSource valueSource5) {
        this.switchId = 1;
        this.fourthProvider = factoryArgs;
        this.fifthProvider = factoryArgs2;
        this.sixthProvider = factoryArgs3;
        this.firstProvider = valueSource;
        this.secondProvider = valueSource2;
        this.thirdProvider = valueSource3;
        this.seventhProvider = versionSupplier;
        this.eighthProvider = valueSource4;
        this.ninthProvider = valueSource5;
    }
}
