/*
 * Composable that shows an editable text field fed from a plain string and reports edits through
 * onValueChange. Remembered state keeps selection and composition across passes, while the text
 * itself is replaced from str on every pass. The keyboardActions fields become IME options with
 * fallback defaults. Everything goes to TextFieldDelegate.a with repacked change flags, and a
 * restart object is stored on the recompose scope so the call can be rerun.
 */
package unnamed;

public abstract class PixelArtComposables {

    static {
        p3c.a(40.0f, 40.0f);
    }

    public static final void PixelArtCanvas(String str, UnaryFunction onValueChange, TextFieldStyle baseTextField, boolean enabled,
            ComposeTextStyle keyboardOptions, KeyboardOptions keyboardActions, KeyboardActionHandler keyboardActionScope, boolean singleLine, int maxLines,
            int minLines, VisualTransformation textTransform, UnaryFunction onTextLayout, MutableInteractionSource interactionSource, FocusRequester focusRequester,
            ComposableLambdaImpl decoration, TextFieldComposer composer, int changed) {
        composer.W(2026950908);
        // Each argument owns a three-bit group of the flags; the composer's answer for that
        // argument sets the group's upper bit (4, 32, 256 …) or its lower bit (2, 16, 128 …). The
        // fifth group is filled from a constant false.
        int dirty = changed | (composer.f(str) ? 4 : 2) | (composer.h(onValueChange) ? 32 : 16)
                | (composer.f(baseTextField) ? 256 : 128) | (composer.g(enabled) ? 2048 : 1024);
        int dirtyAll = dirty | (composer.g(false) ? 16384 : 8192) | (composer.f(keyboardOptions) ? 131072 : 65536)
                | (composer.f(keyboardActions) ? 1048576 : 524288)
                | (composer.f(keyboardActionScope) ? 8388608 : 4194304)
                | (composer.g(singleLine) ? 67108864 : 33554432) | (composer.d(maxLines) ? 536870912 : 268435456);
        // The constants 0x180 and 0x30000 fill the onTextLayout and decoration groups outright, so
        // those two arguments are never checked.
        int dirtyExtra = 0x30000 | (composer.d(minLines) ? 4 : 2) | (composer.f(textTransform) ? 32 : 16) | 0x180
                | (composer.f(interactionSource) ? 2048 : 1024) | (composer.f(focusRequester) ? 16384 : 8192);
        int minLineCount = 1;
        UnaryFunction textLayout;
        // The masks pick bit 0 plus each group's lower bit, so this test fails only when bit 0 is
        // clear and every checked group holds its lower value. The else branch then skips the body
        // and keeps onTextLayout.
        if (composer.N(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378 || (dirtyExtra & 0x12493) != 74898)) {
            composer.S();
            ComposerEmpty empty = ComposerCompanion.a;
            // With bit 0 of changed set and composer.x() false, the passed onTextLayout is kept;
            // otherwise a cached NoOpFunction takes its place.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                textLayout = onTextLayout;
            } else {
                Object cached = composer.K();
                if (cached == empty) {
                    cached = new NoOpFunction((byte) 23);
                    composer.e0(cached);
                }
                textLayout = (UnaryFunction) cached;
            }
            composer.q();
            Object stateSlot = composer.K();
            if (stateSlot == empty) {
                // The state is created only when the slot is empty, so selection and composition
                // carry over between passes.
                stateSlot = SnapshotStateKt.d(new TextFieldValue(6, 0L, str));
                composer.e0(stateSlot);
            }
            State state = (MutableState) stateSlot;
            TextFieldValue current = (TextFieldValue) state.getValue();
            long selection = current.b;
            PackedTextRange composition = current.c;
            AnnotatedString text = new AnnotatedString(str);
            TextFieldValue value = new TextFieldValue(text, selection, composition);
            boolean valueChanged = composer.f(value);
            Object effectSlot = composer.K();
            if (valueChanged || effectSlot == empty) {
                effectSlot = new TextFieldValueSyncEffect(value, state, (byte) 7);
                composer.e0(effectSlot);
            }
            bs8.f((Function0) effectSlot, composer);
            // This is 1 only when the str group holds exactly 4, its upper bit alone; lastText is
            // then rebuilt from the new str.
            int strChanged = (dirtyAll & 0xe) == 4 ? 1 : 0;
            Object lastTextSlot = composer.K();
            if (strChanged != 0 || lastTextSlot == empty) {
                lastTextSlot = SnapshotStateKt.d(str);
                composer.e0(lastTextSlot);
            }
            MutableState lastText = (MutableState) lastTextSlot;
            Object defaultOptions = ImeOptions.Default;
            int capitalizationValue = keyboardActions.a;
            KeyboardCapitalization capitalization = new KeyboardCapitalization(capitalizationValue);
            // Sentinel values fall back to defaults: capitalization -1 becomes 0, a null
            // auto-correct becomes true, keyboard type 0 becomes 1 and IME action -1 becomes 1.
            if (capitalizationValue == -1) {
                capitalization = null;
            }
            int capitalizationMode = capitalization != null ? capitalization.a : 0;
            Boolean autoCorrectValue = keyboardActions.b;
            boolean autoCorrect = autoCorrectValue != null ? autoCorrectValue.booleanValue() : true;
            int keyboardTypeValue = keyboardActions.c;
            KeyboardType keyboardType = new KeyboardType(keyboardTypeValue);
            if (keyboardTypeValue == 0) {
                keyboardType = null;
            }
            int keyboardTypeMode = keyboardType != null ? keyboardType.a : 1;
            int imeActionValue = keyboardActions.d;
            ImeAction imeAction = new ImeAction(imeActionValue);
            if (imeActionValue == -1) {
                imeAction = null;
            }
            int imeActionMode = imeAction != null ? imeAction.a : 1;
            KeyboardOptionsDefault platformOptions = KeyboardOptionsDefault.EMPTY;
            ImeOptions imeOptions = new ImeOptions(singleLine, capitalizationMode, autoCorrect, keyboardTypeMode, imeActionMode,
                    platformOptions);
            // Single-line mode forces both line counts to 1; otherwise minLines and maxLines pass
            // through.
            boolean multiLine = !singleLine;
            if (!singleLine) {
                minLineCount = minLines;
            }
            int maxLineCount = singleLine ? 1 : maxLines;
            // The handler is rebuilt when lastText is reported changed or the onValueChange group
            // holds 32.
            boolean callbackChanged = composer.f(lastText) | (dirtyAll & 0x70) == 32;
            Object callbackSlot = composer.K();
            if (callbackChanged || callbackSlot == empty) {
                callbackSlot = new TextFieldValueChangeHandler(onValueChange, state, lastText, (byte) 2);
                composer.e0(callbackSlot);
            }
            UnaryFunction onChange = (UnaryFunction) callbackSlot;
            // The shift by 9 moves the extra groups into the packed argument's positions; for
            // example the textTransform bits 16 and 32 become 0x2000 and 0x4000, inside the 0xe000
            // mask.
            int shifted = dirtyExtra << 9;
            TextFieldDelegate.a(value, onChange, baseTextField, keyboardOptions, textTransform, textLayout, interactionSource,
                    focusRequester, multiLine, maxLineCount, minLineCount, imeOptions, keyboardActionScope, enabled,
                    decoration, composer,
                    dirtyAll & 0x380 | dirtyAll >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted
                            | shifted & 0x1c00000,
                    dirtyAll & 0xe000 | (dirtyAll >> 15 & 0x380 | dirtyAll & 0x1c00) | 0x30000);
        } else {
            composer.Q();
            textLayout = onTextLayout;
        }
        RecomposeScopeImpl recomposeScope = composer.r();
        if (recomposeScope != null) {
            // The restart captures textLayout rather than onTextLayout, so a rerun gets the
            // function this pass settled on.
            recomposeScope.d = new PixelArtCanvasRestart(str, onValueChange, baseTextField, enabled, keyboardOptions, keyboardActions,
                    keyboardActionScope, singleLine, maxLines, minLines, textTransform, textLayout, interactionSource,
                    focusRequester, decoration, changed);
        }
    }
}
