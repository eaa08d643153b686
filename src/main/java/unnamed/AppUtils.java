/*
 * Holds static helpers for several separate jobs: two composer-driven functions for a text field,
 * helpers that refresh the home screen views and measure the bottom bar, argument checks, and a
 * parser for an AAC audio header. TextFieldContainer resolves defaulted parameters, remembers an
 * interaction state and picks the text color, then hands the results to a content lambda.
 * TextFieldLayout emits one layout node whose children are tagged with layout ids, so a remembered
 * measure policy can find and place them. Both composer functions skip their body when their
 * change bits show nothing new, and both register a restart object holding their arguments.
 * parseAudioSpecificConfig reads bits in stream order and relies on readSamplingFrequency and the
 * two lookup tables.
 */
package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AppUtils {

    /**
     * Indexed by the 4-bit sampling frequency index. Its 13 entries cover indices 0 to 12, so
     * index 3 gives 48000, while readSamplingFrequency rejects indices 13 and 14.
     */
    public static final int[] SAMPLING_FREQUENCIES = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Maps the 4-bit channel configuration to a channel count, with 16 entries for the 16 possible
     * values. A -1 marks a value that parseAudioSpecificConfig rejects as malformed; for example 2
     * gives 2 channels, 7 gives 8 and 11 gives 7.
     */
    public static final int[] CHANNEL_CONFIGURATIONS = new int[]{0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    /**
     * Resolves defaults and the text color for a text field, then provides the selection colors
     * and renders TextFieldContainerContent with the resolved values. The lowest bit of changed
     * keeps the passed values instead of recomputing defaults, but only while the composer's
     * defaults are still valid.
     */
    public static final void TextFieldContainer(String value, CollectionPredicate onValueChange, Config modifier, boolean enabled, Owner2 textStyle, BinaryFunction label, FieldOptions options, FieldTransform transform, FieldActions actions, boolean singleLine, int maxLines, int minLines, Shape shape, TextFieldColors colors, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-154966360);
        // Each compared parameter adds a pair of bits: the higher bit when the composer sees a new
        // value and the lower bit when it does not. For example value adds 4 if changed and 2 if
        // not; modifier is compared by equality and onValueChange by instance.
        int dirty = changed | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | 0x36196c00;
        // colors is the only parameter compared in this second word.
        int dirty1 = 0x16 | (composer.changed(colors) ? 256 : 128);
        boolean enabledValue = true;
        boolean finalEnabled;
        FieldActions actionsValue;
        FieldOptions optionsValue;
        Shape shapeValue;
        Owner2 styleValue;
        int finalMaxLines;
        // The body runs when either masked dirty word differs from its fixed pattern. Otherwise
        // the else branch skips to the group end and keeps the caller's values.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x93) != 146)) {
            composer.startDefaults();
            // Keeps the passed values when the caller set the lowest changed bit and defaults are
            // not invalid. Otherwise every defaulted parameter is recomputed, and enabled defaults
            // to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                enabledValue = enabled;
                styleValue = textStyle;
                optionsValue = options;
                actionsValue = actions;
                shapeValue = shape;
            } else {
                // default parameter values
                styleValue = (Owner2) composer.consume(LocalOwner.CURRENT);
                optionsValue = LoadingFooter.DEFAULT_OPTIONS;
                // maxLines is derived from singleLine: true gives 1 and false gives
                // Integer.MAX_VALUE. On this path the passed maxLines and minLines are
                // overwritten.
                maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                shapeValue = ShapeResolver.resolve(ShapeTokens.FIELD, composer);
                actionsValue = FieldActions.DEFAULT;
                minLines = 1;
            }
            composer.endDefaults();
            composer.startReplaceGroup(488210003);
            // The InteractionState is created only while the slot still holds ComposerImpl.EMPTY,
            // and later passes read back the same instance. Focus tracking therefore carries over
            // between recompositions.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerImpl.EMPTY) {
                remembered = new InteractionState();
                composer.updateRememberedValue(remembered);
            }
            InteractionState interactionState = (InteractionState) remembered;
            composer.endGroup(false);
            composer.startReplaceGroup(1401227490);
            long textColor = styleValue.getColor();
            // 16L marks an unspecified color: fall back to the state-dependent text color
            if (textColor == 16L) {
                // Focus is read from the remembered interaction state only when the style supplies
                // no color. Disabled is checked before focused, so a disabled field that has focus
                // still gets disabledTextColor.
                boolean focused = (Boolean) HeaderScrollBehavior.collectIsFocused(interactionState, composer, 0).getValue();
                if (!enabledValue) {
                    textColor = colors.disabledTextColor;
                } else if (focused) {
                    textColor = colors.focusedTextColor;
                } else {
                    textColor = colors.unfocusedTextColor;
                }
            }
            composer.endGroup(false);
            Owner2 mergedStyle = styleValue.merge(new Owner2(textColor, 0L, null, 0L, 0, 0L, 16777214));
            finalEnabled = enabledValue;
            finalMaxLines = maxLines;
            // colors.selectionColors is provided to the content lambda, which is remembered under
            // a fixed key. The lambda is built from the resolved values, including the remembered
            // interaction state and the merged style.
            TaskCombiner.provide(SelectionColorsLocal.LOCAL.provides(colors.selectionColors),
                    ComposableLambdas.remember(1459735400, new TextFieldContainerContent(modifier, colors, value, onValueChange, finalEnabled, mergedStyle, transform, actionsValue, singleLine, finalMaxLines, minLines, optionsValue, interactionState, label, shapeValue),
                    composer), composer, 56);
        } else {
            // On the skip path nothing is recomposed, and the caller's own arguments are carried
            // into the restart object.
            composer.skipToGroupEnd();
            finalEnabled = enabled;
            styleValue = textStyle;
            optionsValue = options;
            actionsValue = actions;
            finalMaxLines = maxLines;
            shapeValue = shape;
        }
        // A null scope means no restart object is registered. Otherwise the restart holds the
        // resolved values together with the original changed bits, so a later restart passes the
        // resolved defaults back in.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextFieldContainerRestart(value, onValueChange, modifier, finalEnabled, styleValue, label, optionsValue, transform, actionsValue, singleLine, finalMaxLines, minLines, shapeValue, colors, changed);
        }
    }

    /**
     * Emits one layout node measured by a remembered TextFieldMeasurePolicy and calls container
     * inside it. It then adds one child for each present slot, tagged Leading, Trailing, Prefix,
     * Suffix, Label, Hint, TextField or Supporting; textField is the only slot emitted without a
     * null check. changed and changed1 carry per-parameter bits already settled by the caller, and
     * a parameter is compared here only when its pair of bits is zero.
     */
    public static final void TextFieldLayout(
            BinaryFunction textField,
            BinaryFunction label,
            ModifierContent placeholder,
            BinaryFunction leading,
            BinaryFunction trailing,
            BinaryFunction prefix,
            BinaryFunction suffix,
            boolean enabled,
            LabelPosition labelPosition,
            ProgressProvider labelProgress,
            Callback3 container,
            BinaryFunction supporting,
            FloatProvider paddingValues,
            ComposerImpl composer,
            int changed, int changed1
    ) {
        Alignment center = LoadingFooter.CENTER;
        Alignment centerStart = LoadingFooter.CENTER_START;
        composer.startRestartGroup(-1086465551);
        // Every child modifier below starts from this empty modifier, and it is also compared as
        // the first parameter slot.
        NoOpModifier modifier = NoOpModifier.INSTANCE;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // These three locals hold the unchanged-bit values that are reused for the container,
        // supporting and paddingValues slots in changed1.
        int containerUnchanged = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(textField) ? 32 : 16;
        }
        int supportingUnchanged = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(label) ? 256 : 128;
        }
        int paddingUnchanged = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(leading) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(trailing) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(prefix) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(suffix) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 67108864 : 33554432;
        }
        // labelPosition takes the top pair of the first word, so the remaining parameters continue
        // in changed1.
        int dirtyAll = (changed & 0x30000000) == 0 ? dirty | (composer.changed(labelPosition) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            // Bit 8 of changed1 selects how labelProgress is compared: by equality when the bit is
            // clear, and by instance when it is set.
            dirty1 = changed1 | (((changed1 & 8) == 0 ? composer.changed(labelProgress) : composer.changedInstance(labelProgress)) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(container) ? 32 : containerUnchanged;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(supporting) ? 256 : supportingUnchanged;
        }
        int dirtyAll1 = (changed1 & 0xc00) == 0 ? dirty1 | (composer.changed(paddingValues) ? 2048 : paddingUnchanged) : dirty1;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtyAll1 & 0x493) != 1170)) {
            // spacing is read and compared on every pass, so a new spacing value also rebuilds the
            // measure policy.
            float spacing = TextFieldSpacing.layoutSpacing(composer);
            int progressBits = dirtyAll1 & 0xe;
            // invalid is true when paddingValues, enabled, labelPosition or labelProgress is
            // flagged as changed, or when spacing differs from its remembered value. The outer |
            // operators are not short-circuiting, so changedFloat(spacing) runs on every pass.
            boolean invalid = (dirtyAll1 & 0x1c00) == 2048 | ((dirtyAll & 0xe000000) == 67108864 | (dirtyAll & 0x70000000) == 536870912
                    | (progressBits == 4 || (dirtyAll1 & 8) != 0 && composer.changed(labelProgress))) | composer.changedFloat(spacing);
            // The policy is rebuilt only when invalid is true or on the first composition, when
            // the slot is EMPTY. Otherwise the instance from the previous pass is reused.
            Object remembered = composer.rememberedValue();
            SentinelValue empty = ComposerImpl.EMPTY;
            if (invalid || remembered == empty) {
                TextFieldMeasurePolicy policy = new TextFieldMeasurePolicy(enabled, labelPosition, labelProgress, paddingValues, spacing);
                composer.updateRememberedValue(policy);
                remembered = policy;
            }
            TextFieldMeasurePolicy measurePolicy = (TextFieldMeasurePolicy) remembered;
            Options layoutDirection = (Options) composer.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
            // The key hash, the locals and the materialized modifier are gathered before the node
            // starts, and the setters below write them into it.
            int keyHash = Endpoint.currentKeyHash(composer);
            CompositionLocalMap localMap = composer.currentLocals();
            Config materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodeFactories.CONSTRUCTOR;
            // Inserting means this position is being composed for the first time, so a node is
            // created. Otherwise the existing node is reused, and the setters update only what
            // differs.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = SentinelValue.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeSetter setLocals = SentinelValue.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, localMap);
            NodeSetter setKeyHash = SentinelValue.SET_KEY_HASH;
            // The composite key hash is written only when inserting or when it differs from the
            // remembered value.
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                LayoutFactory.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = SentinelValue.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // container receives changed1's container bits shifted down by three, and it is called
            // before any child node is emitted.
            container.call(composer, dirtyAll1 >> 3 & 0xe);
            // Each optional slot opens a replace group with its own key in both branches. The
            // present case and the absent case therefore occupy different groups.
            if (leading != null) {
                composer.startReplaceGroup(-1445181094);
                // Leading and trailing are boxes that center their content, tagged by id and sized
                // through InteractiveSize.MODIFIER.
                Config leadingId = LayoutIds.layoutId(modifier, "Leading");
                LayoutDefault defaultLayout = LayoutDefaults.DEFAULT;
                Config leadingModifier = leadingId.then(InteractiveSize.MODIFIER);
                IntrinsicMeasurePolicy2 leadingPolicy = BoxMeasurePolicies.measurePolicy(center, false);
                int leadingHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap leadingLocals = composer.currentLocals();
                Config leadingMaterialized = ModifierMaterializer.materialize(composer, leadingModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, leadingPolicy);
                NodeUpdater.set(setLocals, composer, leadingLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), leadingHash)) {
                    LayoutFactory.updateCompositeKeyHash(leadingHash, composer, leadingHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, leadingMaterialized);
                // dirtyAll >> 12 & 0xe moves leading's change bits down into the low bits of the
                // argument passed to the slot.
                leading.invoke(composer, dirtyAll >> 12 & 0xe);
                // endGroup(true) closes the child node and endGroup(false) closes the replace
                // group, in reverse order of opening.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1444935078);
                composer.endGroup(false);
            }
            if (trailing != null) {
                composer.startReplaceGroup(-1444892360);
                Config trailingId = LayoutIds.layoutId(modifier, "Trailing");
                LayoutDefault defaultLayout = LayoutDefaults.DEFAULT;
                Config trailingModifier = trailingId.then(InteractiveSize.MODIFIER);
                IntrinsicMeasurePolicy2 trailingPolicy = BoxMeasurePolicies.measurePolicy(center, false);
                int trailingHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap trailingLocals = composer.currentLocals();
                Config trailingMaterialized = ModifierMaterializer.materialize(composer, trailingModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, trailingPolicy);
                NodeUpdater.set(setLocals, composer, trailingLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), trailingHash)) {
                    LayoutFactory.updateCompositeKeyHash(trailingHash, composer, trailingHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, trailingMaterialized);
                trailing.invoke(composer, dirtyAll >> 15 & 0xe);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1444644422);
                composer.endGroup(false);
            }
            // Start and end padding are resolved from paddingValues for the current layout
            // direction.
            float startPadding = PaddingModifiers.startPadding(paddingValues, layoutDirection);
            float endPadding = PaddingModifiers.endPadding(paddingValues, layoutDirection);
            float iconSpacing = TextFieldSpacing.iconSpacing(composer);
            // icons already take up part of the horizontal padding
            if (leading != null) {
                startPadding -= iconSpacing;
                // Clamped at zero. For example, a start padding of 16 with an icon spacing of 12
                // leaves 4, while an icon spacing of 20 would give -4 and is raised to 0.
                if (startPadding < 0.0f) {
                    startPadding = 0.0f;
                }
            }
            if (trailing != null) {
                endPadding -= iconSpacing;
                if (endPadding < 0.0f) {
                    endPadding = 0.0f;
                }
            }
            // Prefix and suffix each get one outer padding (startPadding for the prefix,
            // endPadding for the suffix) plus 2 on the other side. They also get a minimum height
            // of 24 and wrap their content height.
            if (prefix != null) {
                composer.startReplaceGroup(-1443868027);
                Config prefixModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.wrapContentHeight(SizeModifiers.heightIn(LayoutIds.layoutId(modifier, "Prefix"), 24.0f, Float.NaN)), startPadding, 0.0f, 2.0f, 0.0f, 10);
                IntrinsicMeasurePolicy2 prefixPolicy = BoxMeasurePolicies.measurePolicy(centerStart, false);
                int prefixHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap prefixLocals = composer.currentLocals();
                Config prefixMaterialized = ModifierMaterializer.materialize(composer, prefixModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, prefixPolicy);
                NodeUpdater.set(setLocals, composer, prefixLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), prefixHash)) {
                    LayoutFactory.updateCompositeKeyHash(prefixHash, composer, prefixHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, prefixMaterialized);
                prefix.invoke(composer, dirtyAll >> 18 & 0xe);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1443540326);
                composer.endGroup(false);
            }
            if (suffix != null) {
                composer.startReplaceGroup(-1443497081);
                Config suffixModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.wrapContentHeight(SizeModifiers.heightIn(LayoutIds.layoutId(modifier, "Suffix"), 24.0f, Float.NaN)), 2.0f, 0.0f, endPadding, 0.0f, 10);
                IntrinsicMeasurePolicy2 suffixPolicy = BoxMeasurePolicies.measurePolicy(centerStart, false);
                int suffixHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap suffixLocals = composer.currentLocals();
                Config suffixMaterialized = ModifierMaterializer.materialize(composer, suffixModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, suffixPolicy);
                NodeUpdater.set(setLocals, composer, suffixLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), suffixHash)) {
                    LayoutFactory.updateCompositeKeyHash(suffixHash, composer, suffixHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, suffixMaterialized);
                suffix.invoke(composer, dirtyAll >> 21 & 0xe);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1443171302);
                composer.endGroup(false);
            }
            // labelPadding keeps both adjusted paddings and is chained after the label's layout
            // modifier.
            Config labelPadding = PaddingModifiers.paddingWithDefaults(modifier, startPadding, 0.0f, endPadding, 0.0f, 10);
            if (label != null) {
                composer.startReplaceGroup(-1442671489);
                Config labelId = LayoutIds.layoutId(modifier, "Label");
                // progressChanged is 1 when labelProgress was flagged as changed, or when it is
                // compared by instance and the instance is new. In either case a new
                // ProgressLambda replaces the remembered one.
                int progressChanged = progressBits != 4 && ((dirtyAll1 & 8) == 0 || !composer.changedInstance(labelProgress)) ? 0 : 1;
                Object rememberedProgress = composer.rememberedValue();
                if (progressChanged != 0 || rememberedProgress == empty) {
                    rememberedProgress = new ProgressLambda(labelProgress, (byte) 1);
                    composer.updateRememberedValue(rememberedProgress);
                }
                ValueFunction progressReader = (ValueFunction) rememberedProgress;
                // The label's layout modifier reads progress through the remembered reader, which
                // changes only when labelProgress does.
                Config labelModifier = SizeModifiers.wrapContentHeight(LayoutModifiers.layout(labelId, new LayoutLambda(progressReader, (byte) 2))).then(labelPadding);
                IntrinsicMeasurePolicy2 labelPolicy = BoxMeasurePolicies.measurePolicy(centerStart, false);
                int labelHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap labelLocals = composer.currentLocals();
                Config labelMaterialized = ModifierMaterializer.materialize(composer, labelModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, labelPolicy);
                NodeUpdater.set(setLocals, composer, labelLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), labelHash)) {
                    LayoutFactory.updateCompositeKeyHash(labelHash, composer, labelHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, labelMaterialized);
                // label gets its bits from dirtyAll >> 6 masked with 0xe. The placeholder below
                // uses the same shift with mask 0x70, so its pair lands one position higher.
                label.invoke(composer, dirtyAll >> 6 & 0xe);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1442276518);
                composer.endGroup(false);
            }
            // The text field and hint drop the start padding when a prefix is present and the end
            // padding when a suffix is present, because those slots already carry it.
            Config fieldPadding = PaddingModifiers.paddingWithDefaults(SizeModifiers.wrapContentHeight(SizeModifiers.heightIn(modifier, 24.0f, Float.NaN)), prefix == null ? startPadding : 0.0f, 0.0f, suffix == null ? endPadding : 0.0f,
                    0.0f, 10);
            if (placeholder != null) {
                composer.startReplaceGroup(-1441906533);
                // The placeholder is rendered directly with the Hint id and is not wrapped in a
                // node built here.
                placeholder.render(LayoutIds.layoutId(modifier, "Hint").then(fieldPadding), composer, dirtyAll >> 6 & 0x70);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1441815238);
                composer.endGroup(false);
            }
            // The text field is emitted on every pass, and its box policy is created with true
            // where every other slot passes false.
            Config textFieldModifier = LayoutIds.layoutId(modifier, "TextField").then(fieldPadding);
            IntrinsicMeasurePolicy2 textFieldPolicy = BoxMeasurePolicies.measurePolicy(centerStart, true);
            int textFieldHash = Endpoint.currentKeyHash(composer);
            CompositionLocalMap textFieldLocals = composer.currentLocals();
            Config textFieldMaterialized = ModifierMaterializer.materialize(composer, textFieldModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, textFieldPolicy);
            NodeUpdater.set(setLocals, composer, textFieldLocals);
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), textFieldHash)) {
                LayoutFactory.updateCompositeKeyHash(textFieldHash, composer, textFieldHash, setKeyHash);
            }
            NodeUpdater.set(setModifier, composer, textFieldMaterialized);
            textField.invoke(composer, dirtyAll >> 3 & 0xe);
            composer.endGroup(true);
            if (supporting != null) {
                composer.startReplaceGroup(-1441566587);
                // Supporting content uses a fixed PaddingValuesImpl(16, 4, 16, 0) and a minimum
                // height of 16, not the field's adjusted paddings.
                Config supportingModifier = PaddingModifiers.padding(SizeModifiers.wrapContentHeight(SizeModifiers.heightIn(LayoutIds.layoutId(modifier, "Supporting"), 16.0f, Float.NaN)),
                        new PaddingValuesImpl(16.0f, 4.0f, 16.0f, 0.0f));
                IntrinsicMeasurePolicy2 supportingPolicy = BoxMeasurePolicies.measurePolicy(centerStart, false);
                int supportingHash = Endpoint.currentKeyHash(composer);
                CompositionLocalMap supportingLocals = composer.currentLocals();
                Config supportingMaterialized = ModifierMaterializer.materialize(composer, supportingModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, supportingPolicy);
                NodeUpdater.set(setLocals, composer, supportingLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), supportingHash)) {
                    LayoutFactory.updateCompositeKeyHash(supportingHash, composer, supportingHash, setKeyHash);
                }
                NodeUpdater.set(setModifier, composer, supportingMaterialized);
                supporting.invoke(composer, dirtyAll1 >> 6 & 0xe);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1441177382);
                composer.endGroup(false);
            }
            // Closes the root layout node that was opened before container was called.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart object receives the original arguments and both original changed words.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextFieldLayoutRestart(textField, label, placeholder, leading, trailing, prefix, suffix, enabled, labelPosition, labelProgress, container, supporting, paddingValues, changed, changed1);
        }
    }

    /**
     * Refreshes every home screen view, then re-applies the shared currentState to each view in
     * homeState.screenViews. When homeState is null the first loop has nothing to visit and the
     * second loop is skipped.
     */
    public static void refreshHomeScreens(MainActivity activity) {
        // This loop walks a copy returned by getHomeScreenViews, so changes to screenViews during
        // refreshViews do not disturb it. The second loop walks the map directly.
        for (HomeScreenView next : (List<HomeScreenView>) getHomeScreenViews(activity)) {
            next.refreshViews();
        }
        HomeState homeState = activity.homeState;
        if (homeState != null) {
            Set<Map.Entry> entrySet = homeState.screenViews.entrySet();
            for (Map.Entry entry : entrySet) {
                ((HomeScreenView) entry.getValue()).applyState(homeState.currentState, null);
            }
        }
    }

    /**
     * Returns a new ArrayList of the map's values. When homeState is null it returns the immutable
     * Collections.EMPTY_LIST instead, so callers must not add to the result.
     */
    public static List getHomeScreenViews(MainActivity activity) {
        if (activity.homeState == null) {
            return Collections.EMPTY_LIST;
        }
        return new ArrayList<>(activity.homeState.screenViews.values());
    }

    /**
     * Returns the distance in pixels from the bottom bar's top edge to the bottom of the decor
     * view; for example, a decor height of 2000 with the bar's top at 1850 gives 150. It returns 0
     * when the window, decor view or bar is missing, when the bar is not VISIBLE or has no height,
     * or when its top is at or below the decor view's height.
     */
    public static int getVisibleFooterHeight(MainActivity activity) {
        View view = activity.bottomBar;
        View decorView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        int inset = 0;
        if (view == null || decorView == null || view.getVisibility() != 0 || view.getHeight() <= 0) {
            return 0;
        }
        int[] location = new int[2];
        // getLocationInWindow fills the array with x and y, and only y is used.
        view.getLocationInWindow(location);
        int top = location[1];
        if (decorView.getHeight() - top > 0) {
            inset = decorView.getHeight() - top;
        }
        return inset;
    }

    /**
     * A null activity, or one that is finishing or destroyed, gets no toast.
     */
    public static void showToast(MainActivity mainActivity, String str) {
        if (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            ToastMaker.makeText(mainActivity, str, 1).show();
        }
    }

    /**
     * Nothing happens when both key and value are non-null. A null key is reported through
     * Errors.fail with the value in the message, for example "null key in entry: null=5". A null
     * value is reported with the key, as in "name=null", and the builder capacity of 26 is the
     * length of the two fixed parts.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            Errors.fail("null key in entry: null=".concat(String.valueOf(value)));
        } else if (value != null) {
        } else {
            String str = key.toString();
            Errors.fail(LayoutFactory.appendParts(new StringBuilder(str.length() + 26), "null value in entry: ", str, "=null"));
        }
    }

    // Parses an AAC AudioSpecificConfig.
    public static AudioConfig parseAudioSpecificConfig(BitReader reader, boolean readFullConfig) throws AudioParseException {
        // The object type is 5 bits, and 31 is an escape: 6 more bits follow, offset by 32. For
        // example, 31 followed by 10 gives 42.
        int audioObjectType = reader.readBits(5);
        if (audioObjectType == 31) {
            audioObjectType = reader.readBits(6) + 32;
        }
        // The sampling frequency and the channel configuration follow in stream order, so they are
        // read before any branch below.
        int sampleRate = readSamplingFrequency(reader);
        int channelConfiguration = reader.readBits(4);
        // codecs is built from the prefix mp4a.40. and the first object type read, before the
        // branch below can replace that type. The capacity is the prefix's 8 characters plus the
        // type's digits.
        int typeLength = String.valueOf(audioObjectType).length();
        String codecs = StringHelpers.appendNumber(audioObjectType, "mp4a.40.", new StringBuilder(typeLength + 8));
        if (audioObjectType == 5 || audioObjectType == 29) {
            // SBR / PS: the actual sample rate and object type follow
            sampleRate = readSamplingFrequency(reader);
            audioObjectType = reader.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = reader.readBits(6) + 32;
            }
            // Only object type 22 in the extension reads a new channel configuration; every other
            // type keeps the first one.
            if (audioObjectType == 22) {
                channelConfiguration = reader.readBits(4);
            }
        }
        // Without readFullConfig the remaining config bits are left unread, and a channel
        // configuration of 0 yields 0 channels.
        if (readFullConfig) {
            // Object types 1 to 4, 6, 7, 17 and 19 to 23 are accepted. Any other type throws with
            // its number in the message; for example, type 8 gives "Unsupported audio object type:
            // 8".
            if (!(audioObjectType == 1 || audioObjectType == 2 || audioObjectType == 3 || audioObjectType == 4 || audioObjectType == 6 || audioObjectType == 7 || audioObjectType == 17)) {
                switch (audioObjectType) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        StringBuilder message = new StringBuilder(String.valueOf(audioObjectType).length() + 31);
                        message.append("Unsupported audio object type: ");
                        message.append(audioObjectType);
                        throw AudioParseException.unsupported(message.toString());
                }
            }
            // A set flag here is logged under the AacUtil tag, and parsing continues.
            if (reader.readBit()) {
                WeatherBadgeUtils.logWarning("AacUtil", "Unexpected frameLengthFlag = 1");
            }
            // When this flag is set, 14 more bits follow and are skipped.
            if (reader.readBit()) {
                reader.skipBits(14);
            }
            boolean extensionFlag = reader.readBit();
            // The skips depend on the object type. Types 6 and 20 skip 3 bits. When the extension
            // flag is set, type 22 skips 16 more bits, types 17, 19, 20 and 23 skip 3, and every
            // type skips 1.
            if (channelConfiguration != 0) {
                if (audioObjectType == 6 || audioObjectType == 20) {
                    reader.skipBits(3);
                }
                if (extensionFlag) {
                    if (audioObjectType == 22) {
                        reader.skipBits(16);
                    }
                    if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                        reader.skipBits(3);
                    }
                    reader.skipBits(1);
                }
                // Types 17 and 19 to 23 read a 2-bit value, where 2 and 3 throw and 0 and 1 pass.
                // Other types read nothing here.
                switch (audioObjectType) {
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        int epConfig = reader.readBits(2);
                        if (epConfig == 2 || epConfig == 3) {
                            StringBuilder message = new StringBuilder(StringSizes.digitsPlus(epConfig, 22));
                            message.append("Unsupported epConfig: ");
                            message.append(epConfig);
                            throw AudioParseException.unsupported(message.toString());
                        }
                }
            } else {
                Failures.unsupportedOperation();
                return null;
            }
        }
        // The channel configuration was read as 4 bits, so it falls within the table's 16 entries.
        // The values 8, 9, 10, 13 and 15 map to -1 and throw as malformed.
        int channelCount = CHANNEL_CONFIGURATIONS[channelConfiguration];
        if (channelCount == -1) {
            throw AudioParseException.malformed(null, null);
        }
        AudioConfig config = new AudioConfig();
        config.sampleRateHz = sampleRate;
        config.channelCount = channelCount;
        config.codecs = codecs;
        return config;
    }

    /**
     * Throws when value is negative. For example, value -3 with name "count" gives "count cannot
     * be negative but was: -3", and 29 in the capacity is the length of the fixed middle text.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            StringBuilder sb = new StringBuilder(name.length() + 29 + String.valueOf(value).length());
            sb.append(name);
            sb.append(" cannot be negative but was: ");
            sb.append(value);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Reads a 4-bit index. Indices 0 to 12 look up SAMPLING_FREQUENCIES, 15 reads an explicit
     * 24-bit frequency, and 13 or 14 throw.
     */
    public static int readSamplingFrequency(BitReader reader) throws AudioParseException {
        int frequency;
        int index = reader.readBits(4);
        // index 15 means the frequency is written out as 24 bits
        if (index == 15) {
            // At least 24 bits must remain before the read, so a truncated header throws with the
            // insufficient-data message.
            if (reader.bitsLeft() >= 24) {
                frequency = reader.readBits(24);
            } else {
                throw AudioParseException.malformed(null, "AAC header insufficient data");
            }
        } else if (index < 13) {
            frequency = SAMPLING_FREQUENCIES[index];
        } else {
            throw AudioParseException.malformed(null, "AAC header wrong Sampling Frequency Index");
        }
        return frequency;
    }
}
