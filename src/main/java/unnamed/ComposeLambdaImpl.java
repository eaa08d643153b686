/*
 * Holds four untyped captured values plus a kind byte and, as a three-argument composable lambda,
 * runs one of four bodies chosen by kind. Each body casts the captures and the arguments to the
 * types it expects, so the constructor used and the kind value must match the case that reads
 * them. The bodies depend on the ComposeScope slot table: each rememberedValue read is refilled
 * with updateRememberedValue when the slot holds the EMPTY sentinel or a tracked input changed.
 * The start and end group calls must stay balanced and in the same order on every recomposition.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Arrays;

public final class ComposeLambdaImpl implements CoroutineDispatcher2 {
    /**
     * Chooses the body in invoke: 0 subcomposes a prefetching layout, 1 renders a label, 2 returns
     * a modifier, and 3 or any other value runs the frame action.
     */
    public final byte kind;
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor; the runtime types of the four captures must match what the chosen kind
     * casts them to, or invoke throws ClassCastException.
     */
    public ComposeLambdaImpl(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Typed constructor that always selects kind 1: a function producing the label text, a slot
     * scope, a dispatcher and a value supplier.
     */
    public ComposeLambdaImpl(BinaryFunction binaryFunction, SlotScope slotScope, CoroutineDispatcher2 coroutineDispatcher, ValueSupplier2 valueSupplier) {
        this.kind = (byte) 1;
        this.first = binaryFunction;
        this.second = slotScope;
        this.third = coroutineDispatcher;
        this.fourth = valueSupplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Config resultModifier;
        int i;
        Unit unit = Unit.INSTANCE;
        ClickListener w = null;
        SentinelValue sentinelValue = ComposerConstants.EMPTY;
        ComposeScope composeScope2;
        int intValue;
        switch (this.kind) {
            case 0:
                PrefetchScope prefetchScope = (PrefetchScope) obj;
                ComposeScope composeScope3 = (ComposeScope) obj2;
                ((Number) obj3).intValue();
                // The slots are read positionally, so these rememberedValue calls must keep their
                // order; the first slot caches one PrefetchTask per composition position, created
                // only while it is still empty.
                Object rememberedValue = composeScope3.rememberedValue();
                Object obj5 = this.first;
                Object obj6 = this.second;
                LazyMeasurePolicy measurePolicy = (LazyMeasurePolicy) this.third;
                ItemProviderSupplier itemProviderSupplier = (ItemProviderSupplier) this.fourth;
                if (rememberedValue == sentinelValue) {
                    StateAdapter adapter = new StateAdapter(itemProviderSupplier, (byte) 4);
                    rememberedValue = new PrefetchTask(prefetchScope, adapter);
                    composeScope3.updateRememberedValue(rememberedValue);
                }
                PrefetchTask task = (PrefetchTask) rememberedValue;
                Object rememberedValue2 = composeScope3.rememberedValue();
                // The second slot holds a PrefetchHost wrapping a helper whose primary is the task
                // above and whose secondary is a fresh StateSlot.
                if (rememberedValue2 == sentinelValue) {
                    DialogAdapterHelper helper = new DialogAdapterHelper();
                    helper.primary = task;
                    StateSlot none = Defaults.NONE;
                    helper.secondary = new StateSlot();
                    PrefetchHost host = new PrefetchHost(helper);
                    composeScope3.updateRememberedValue(host);
                    rememberedValue2 = host;
                }
                PrefetchHost host2 = (PrefetchHost) rememberedValue2;
                PrefetchSettings prefetchSettings = (PrefetchSettings) obj5;
                // With settings present a scheduler is resolved and a PrefetchCollector is
                // remembered; without them an empty replaceable group is still emitted so both
                // branches open and close one group.
                if (prefetchSettings != null) {
                    composeScope3.startReplaceableGroup(1743490539);
                    composeScope3.startReplaceableGroup(887527095);
                    String FINGERPRINT = Build.FINGERPRINT;
                    ClickListener noOpListener2 = null;
                    // Under Robolectric, where FINGERPRINT equals robolectric, a remembered
                    // NoOpListener2 is used and no View is touched.
                    if (FINGERPRINT != null && FINGERPRINT.equals("robolectric")) {
                        composeScope3.startReplaceableGroup(1345548711);
                        Object rememberedValue3 = composeScope3.rememberedValue();
                        if (rememberedValue3 == sentinelValue) {
                            rememberedValue3 = new NoOpListener2();
                            composeScope3.updateRememberedValue(rememberedValue3);
                        }
                        noOpListener2 = (NoOpListener2) rememberedValue3;
                        composeScope3.endReplaceableGroup(false);
                    } else {
                        composeScope3.startReplaceableGroup(1345729441);
                        View view = (View) composeScope3.consume(AndroidLocals.LOCAL_VIEW);
                        boolean changed = composeScope3.changed(view);
                        Object rememberedValue4 = composeScope3.rememberedValue();
                        if (changed || rememberedValue4 == sentinelValue) {
                            // The scheduler is shared per View through the
                            // R.id.compose_prefetch_scheduler tag, so compositions reading the
                            // same View reuse one instance; a ViewScheduler is created and stored
                            // only when the tag holds no ClickListener.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            if (tag instanceof ClickListener) {
                                w = (ClickListener) tag;
                            }
                            if (w == null) {
                                w = new ViewScheduler(view);
                                view.setTag(R.id.compose_prefetch_scheduler, w);
                            }
                            rememberedValue4 = w;
                            composeScope3.updateRememberedValue(rememberedValue4);
                        }
                        noOpListener2 = (ClickListener) rememberedValue4;
                        composeScope3.endReplaceableGroup(false);
                    }
                    composeScope3.endReplaceableGroup(false);
                    Object[] objArr = {prefetchSettings, task, host2, noOpListener2};
                    // Bitwise | is used instead of || so every changed check runs rather than
                    // stopping at the first true; the callback is rebuilt when any of the four
                    // inputs changed.
                    boolean z = (((composeScope3.changed(prefetchSettings) | false) | composeScope3.changedInstance(task)) | composeScope3.changedInstance(host2)) | composeScope3.changedInstance(noOpListener2);
                    Object rememberedValue5 = composeScope3.rememberedValue();
                    if (z || rememberedValue5 == sentinelValue) {
                        rememberedValue5 = new PrefetchCallback(prefetchSettings, task, host2, noOpListener2, (byte) 4);
                        composeScope3.updateRememberedValue(rememberedValue5);
                    }
                    CollectionPredicate collectionPredicate = (CollectionPredicate) rememberedValue5;
                    // The same four values, together with their count, are compared again to
                    // decide whether a new PrefetchCollector must be remembered.
                    Object[] copyOf = Arrays.copyOf(objArr, 4);
                    boolean changed2 = composeScope3.changed(copyOf.length);
                    for (Object obj9 : copyOf) {
                        changed2 |= composeScope3.changed(obj9);
                    }
                    Object rememberedValue6 = composeScope3.rememberedValue();
                    if (changed2 || rememberedValue6 == sentinelValue) {
                        PrefetchCollector collector = new PrefetchCollector(collectionPredicate);
                        composeScope3.updateRememberedValue(collector);
                    }
                    composeScope3.endReplaceableGroup(false);
                } else {
                    composeScope3.startReplaceableGroup(1744076749);
                    composeScope3.endReplaceableGroup(false);
                }
                int i2 = PrefetchConstants.DEFAULT;
                Config modifier = (Config) obj6;
                // The prefetch modifier is appended only when settings exist, and a null result
                // from andThen leaves the original modifier in place.
                if (prefetchSettings != null) {
                    Config withPrefetch = modifier.andThen(new PrefetchModifier(prefetchSettings));
                    if (withPrefetch != null) {
                        modifier = withPrefetch;
                    }
                }
                // The measure lambda is recreated only when the task or the measure policy
                // changes; the host then subcomposes with the resulting modifier and lambda.
                boolean changed3 = (composeScope3.changed(task) | false) | composeScope3.changed(measurePolicy);
                Object rememberedValue7 = composeScope3.rememberedValue();
                if (changed3 || rememberedValue7 == sentinelValue) {
                    rememberedValue7 = new PrefetchLayoutBuilder(task, measurePolicy, (byte) 17);
                    composeScope3.updateRememberedValue(rememberedValue7);
                }
                SubcomposeLayouts.subcompose(host2, modifier, (BinaryFunction) rememberedValue7, composeScope3, 8);
                return unit;
            case 1:
                LabelScope labelScope = (LabelScope) obj;
                ComposeScope composeScope4 = (ComposeScope) obj2;
                intValue = (Integer) obj3;
                // When the caller has not yet reported the receiver's state (the bits valued 2 and
                // 4 are both clear), 4 marks labelScope as changed and 2 as unchanged; for example
                // intValue 0 with an unchanged scope gives i = 2.
                if ((intValue & 6) == 0) {
                    i = intValue | (composeScope4.changed(labelScope) ? 4 : 2);
                } else {
                    i = intValue;
                }
                // The body runs unless i & 19 equals 18; for example i = 18 gives 18 and skips to
                // the group end, while i = 20 gives 16 and runs.
                if (composeScope4.shouldExecute(i & 1, (i & 19) != 18)) {
                    String invoke = (String) ((BinaryFunction) this.first).invoke(composeScope4, 0);
                    // A blank label is passed to Preconditions4.requireState with a message; if
                    // that call returns, the text is still handed on below.
                    if (StringUtils.isBlank(invoke)) {
                        Preconditions4.requireState("Label must not be blank");
                    }
                    ((SlotScope) this.second).getClass();
                    // (i << 9) & 7168 moves the bits of i valued 2, 4 and 8 to 1024, 2048 and
                    // 4096; for example i = 4 becomes 2048.
                    ItemLayoutUtils.strategyPrimary.apply(invoke, Boolean.TRUE, labelScope, (CoroutineDispatcher2) this.third, (ValueSupplier2) this.fourth, composeScope4, (i << 9) & 7168);
                } else {
                    composeScope4.skipToGroupEnd();
                }
                return unit;
            case 2:
                Config config = (Config) obj;
                ComposeScope composeScope5 = (ComposeScope) obj2;
                ((Number) obj3).intValue();
                // This body returns a modifier instead of Unit, and the outer group opened here is
                // closed once at the end after either branch.
                composeScope5.startReplaceableGroup(-84507373);
                boolean enabled = (Boolean) composeScope5.consume(Locals.ENABLED);
                boolean changed4 = composeScope5.changed(enabled);
                Object rememberedValue8 = composeScope5.rememberedValue();
                // One FlagHolder is remembered for each enabled value, so a change in
                // Locals.ENABLED replaces it.
                if (changed4 || rememberedValue8 == sentinelValue) {
                    rememberedValue8 = new FlagHolder(enabled);
                    composeScope5.updateRememberedValue(rememberedValue8);
                }
                FlagHolder flagHolder = (FlagHolder) rememberedValue8;
                TextUnitSpec textUnitSpec = (TextUnitSpec) this.first;
                boolean z2 = textUnitSpec.packed != 16;
                Object consume2 = composeScope5.consume(Locals.PLATFORM);
                DrawingSpec drawingSpec = (DrawingSpec) this.second;
                PreferenceHolder preferenceHolder = (PreferenceHolder) this.third;
                long j = preferenceHolder.size;
                // All four conditions must hold: the platform capability is supported, the drawing
                // spec is enabled, preferenceHolder.size passes TimeUtils.isValid and packed is
                // not 16; otherwise an empty group is emitted and NoOpModifier.INSTANCE is
                // returned.
                if (((CapabilityProvider) consume2).isSupported() && drawingSpec.isEnabled() && TimeUtils.isValid(j) && z2) {
                    composeScope5.startReplaceableGroup(-707487962);
                    TextBuffer textBuffer = preferenceHolder.buffer;
                    TimeUtils timeUtils = new TimeUtils(j);
                    boolean changed5 = composeScope5.changedInstance(flagHolder);
                    Object rememberedValue9 = composeScope5.rememberedValue();
                    if (changed5 || rememberedValue9 == sentinelValue) {
                        rememberedValue9 = new FlagEffect(flagHolder, null, (byte) 14);
                        composeScope5.updateRememberedValue(rememberedValue9);
                    }
                    // The effect is tied to the text buffer and the time value and runs a
                    // FlagEffect that is rebuilt whenever the flagHolder instance changes.
                    EffectHelpers.applyEffect(textBuffer, timeUtils, (BinaryFunction) rememberedValue9, composeScope5);
                    // The collector is rebuilt when any of its five inputs changes, and its
                    // predicate is attached to the incoming config to form the returned modifier.
                    boolean changed6 = ((((composeScope5.changedInstance(flagHolder) | false) | composeScope5.changedInstance((IntMapper) this.fourth)) | composeScope5.changed(preferenceHolder)) | composeScope5.changedInstance(drawingSpec)) | composeScope5.changed(textUnitSpec);
                    Object rememberedValue10 = composeScope5.rememberedValue();
                    if (changed6 || rememberedValue10 == sentinelValue) {
                        FlagCollector collector2 = new FlagCollector(flagHolder, (IntMapper) this.fourth, preferenceHolder, drawingSpec, textUnitSpec, (byte) 5);
                        composeScope5.updateRememberedValue(collector2);
                        rememberedValue10 = collector2;
                    }
                    Config flagModifier = FlagUtils.attach(config, (CollectionPredicate) rememberedValue10);
                    composeScope5.endReplaceableGroup(false);
                    resultModifier = flagModifier;
                } else {
                    composeScope5.startReplaceableGroup(-705473241);
                    composeScope5.endReplaceableGroup(false);
                    resultModifier = NoOpModifier.INSTANCE;
                }
                composeScope5.endReplaceableGroup(false);
                return resultModifier;
            case 3:
            default:
                // Kind 3 and any unknown kind share this body, which passes the no-frame string
                // resource to ActionRunner.run.
                String field1 = (String) this.first;
                Dispatcher field2 = (Dispatcher) this.second;
                String field3 = (String) this.third;
                CollectionPredicate field4 = (CollectionPredicate) this.fourth;
                FrameBuilder frameBuilder = (FrameBuilder) obj;
                composeScope2 = (ComposeScope) obj2;
                intValue = ((Integer) obj3).intValue();
                frameBuilder.getClass();
                if (composeScope2.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String stringResource = StringResources.stringResource(R.string.wf_no_frame, composeScope2);
                    // z3 is true only when the first captured string is null, and it is passed to
                    // ActionRunner as its second argument.
                    boolean z3 = field1 == null;
                    boolean changed7 = composeScope2.changed(field4);
                    Object rememberedValue11 = composeScope2.rememberedValue();
                    // The supplier wrapping field4 is recreated only when field4 changes, so
                    // ActionRunner receives the same instance across recompositions otherwise.
                    if (changed7 || rememberedValue11 == sentinelValue) {
                        rememberedValue11 = new PredicateSupplier(field4, (byte) 2);
                        composeScope2.updateRememberedValue(rememberedValue11);
                    }
                    ValueSupplier2 valueSupplier = (ValueSupplier2) rememberedValue11;
                    DispatcherCompanion dispatcherCompanion = Dispatcher.Companion;
                    ActionRunner.run(stringResource, z3, null, field2, field3, valueSupplier, composeScope2, 4480);
                } else {
                    composeScope2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
