/*
 * Static helpers for three jobs: a composable back handler, a remembered animatable, and a search
 * for the end-of-central-directory record at the tail of a ZIP file. BackHandler finds a
 * dispatcher owner, remembers a holder for its dispatchers and a callback state, and then wires
 * the onBack lambda and the enabled flag into effects. Each composable opens and closes its groups
 * in pairs, and the replaceable groups are opened on every branch, so the group structure lines up
 * on every recomposition. findEndOfCentralDirectory reads one buffer from the end of the file and
 * scans it backwards. requireLittleEndian checks that buffer's byte order.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ComposeHelpers {
    public static final ByteKey DEFAULT_KEY = new ByteKey((byte)21);

    public static final void BackHandler(boolean enabled, ValueSupplier2 onBack, ComposeScope composer, int flags) {
        composer.startRestartGroup(-361453782);
        // Bit 4 or 2 records whether enabled changed. Bit 32 or 16 records whether onBack changed,
        // and that check runs only when the caller's flags leave bits 48 clear.
        int dirty = (composer.changed(enabled) ? 4 : 2) | flags;
        if ((flags & 48) == 0) {
            dirty |= composer.changed(onBack) ? 32 : 16;
        }
        // The second argument is false only when bits 16 and 2 are set and bit 1 is clear, so both
        // inputs are unchanged. For example, dirty 18 (2 | 16) gives 18 == 18, which lets
        // shouldExecute skip the body.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The owner is looked up in this order: a NavigationEventDispatcherOwner from its
            // local, then from the view tree, then an OnBackPressedDispatcherOwner from its local,
            // from the view tree and from the Context chain. The first non-null result wins.
            Object dispatcherOwner = (NavigationEventDispatcherOwner) composer.consume(NavigationLocals.localOwner);
            if (dispatcherOwner == null) {
                composer.startReplaceableGroup(950836184);
                View nearestView = (View) composer.consume(AndroidLocals.localView);
                // Calling getClass() makes a null localView fail at once with a
                // NullPointerException rather than ending the walk quietly.
                nearestView.getClass();
                View view = nearestView;
                // The loop walks from the local view up through its parents and stops at the first
                // tag under this id that is the expected owner type. A parent that is not a View,
                // or the root, ends the walk with null.
                while (true) {
                    dispatcherOwner = null;
                    if (view == null) break;
                    Object tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner);
                    NavigationEventDispatcherOwner existing = tag instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner)tag : null;
                    if (existing != null) {
                        dispatcherOwner = existing;
                        break;
                    }
                    ViewParent viewParent = ViewParents.getParent(view);
                    view = viewParent instanceof View ? (View)viewParent : null;
                }
                composer.endReplaceableGroup(false);
            }
            else {
                // An empty group on this branch keeps the group sequence the same whichever branch
                // runs.
                composer.startReplaceableGroup(950834231);
                composer.endReplaceableGroup(false);
            }

            if (dispatcherOwner == null) {
                composer.startReplaceableGroup(535274673);
                dispatcherOwner = (OnBackPressedDispatcherOwner) composer.consume(BackLocals.localOwner);
                if (dispatcherOwner == null) {
                    composer.startReplaceableGroup(1208426157);
                    View nearestView = (View) composer.consume(AndroidLocals.localView);
                    nearestView.getClass();
                    View view = nearestView;
                    while (true) {
                        dispatcherOwner = null;
                        if (view == null) break;
                        Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                        OnBackPressedDispatcherOwner existing = tag instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner)tag : null;
                        if (existing != null) {
                            dispatcherOwner = existing;
                            break;
                        }
                        ViewParent viewParent = ViewParents.getParent(view);
                        view = viewParent instanceof View ? (View)viewParent : null;
                    }
                }
                else {
                    composer.startReplaceableGroup(1208423708);
                }
                // This single end closes whichever group the branch above started, either the
                // view-tree walk or the empty group.
                composer.endReplaceableGroup(false);

                if (dispatcherOwner == null) {
                    composer.startReplaceableGroup(1208428160);
                    Context context = (Context) composer.consume(AndroidLocals.localContext);
                    // The loop unwraps ContextWrapper layers until one implements
                    // OnBackPressedDispatcherOwner. A context that is not a ContextWrapper,
                    // including null, ends the search with null.
                    while (true) {
                        if (context instanceof ContextWrapper) {
                            if (!(context instanceof OnBackPressedDispatcherOwner)) {
                                context = ((ContextWrapper)context).getBaseContext();
                                continue;
                            }

                            dispatcherOwner = (OnBackPressedDispatcherOwner)context;
                            break;
                        }
                        dispatcherOwner = null;
                        break;
                    }
                }
                else {
                    composer.startReplaceableGroup(1208423789);
                }
                composer.endReplaceableGroup(false);
            }
            else {
                composer.startReplaceableGroup(535271790);
            }
            composer.endReplaceableGroup(false);

            // With no owner of either kind, the method logs, registers the restart block and
            // returns. The replaceable groups above are already closed, so only the restart group
            // remains to end.
            if (dispatcherOwner == null) {
                Logger2.warn("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
                RecomposeScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateBlock = new UpdateBlock(enabled, onBack, flags);
                }
                return;
            }

            // The holder is rebuilt only for a new owner instance or an empty slot. It carries the
            // dispatcher that matches the owner's type and null for the other one.
            boolean ownerChanged = composer.changedInstance(dispatcherOwner);
            Object caller = composer.rememberedValue();
            if (ownerChanged || caller == ComposerConstants.empty) {
                NavigationEventDispatcherOwner navigationOwnerCandidate = dispatcherOwner instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner)dispatcherOwner : null;
                OnBackPressedDispatcherOwner backPressedOwnerCandidate = dispatcherOwner instanceof OnBackPressedDispatcherOwner ? (OnBackPressedDispatcherOwner)dispatcherOwner : null;
                caller = new DispatcherHolder(
                        navigationOwnerCandidate != null ? navigationOwnerCandidate.getNavigationEventDispatcher() : null,
                        backPressedOwnerCandidate != null ? backPressedOwnerCandidate.getOnBackPressedDispatcher() : null
                );
                composer.updateRememberedValue(caller);
            }
            DispatcherHolder dispatcherHolder = (DispatcherHolder)caller;

            long h = composer.compositeKeyHash;
            // Keying on compositeKeyHash as well gives each call position in the composition its
            // own callback state, even when the holder is the same.
            boolean stateCaller = composer.changedInstance(dispatcherHolder) | composer.changed(h);
            Object state = composer.rememberedValue();
            if (stateCaller | (state == ComposerConstants.empty)) {
                state = new BackCallbackState(new BackCallbackConfig(h, dispatcherOwner));
                ((BackCallbackState)state).setter = new StateSetter((byte)4);
                composer.updateRememberedValue(state);
            }

            BackCallbackState callbackState = (BackCallbackState)state;
            composer.startReplaceableGroup(-585307852);
            // (dirty & 112) == 32 holds when onBack changed. For example, dirty 36 & 112 = 32, so
            // a new wrapper is remembered and handed to SideEffect.
            boolean currentCallback = composer.changed(callbackState) | ((dirty & 112) == 32);
            Object callbackObservable = composer.rememberedValue();
            if (currentCallback | (callbackObservable == ComposerConstants.empty)) {
                callbackObservable = new ContentLambda2(callbackState, onBack, (byte)4);
                composer.updateRememberedValue(callbackObservable);
            }
            EffectHelpers.SideEffect((ValueSupplier2)callbackObservable, composer);

            Boolean boolean1 = enabled;
            // (dirty & 14) == 4 holds when enabled changed. The enabled predicate is rebuilt in
            // that case or when the callback state is new.
            currentCallback = composer.changed(callbackState) | ((dirty & 14) == 4);
            Object predicateObservable = composer.rememberedValue();
            if (currentCallback | (predicateObservable == ComposerConstants.empty)) {
                predicateObservable = new EnabledCallback(callbackState, enabled);
                composer.updateRememberedValue(predicateObservable);
            }

            // dirty & 14 passes only the bits that describe enabled on as install's flags.
            BackHandlerImpl.install(
                    boolean1,
                    callbackState,
                    null,
                    (CollectionPredicate)predicateObservable,
                    composer,
                    dirty & 14
            );

            boolean configurator = composer.changed(dispatcherHolder) | composer.changed(callbackState);
            Object backObservable = composer.rememberedValue();
            // The observer wrapper is rebuilt when either the holder or the callback state
            // changes, so ObserveBackCallback always gets a wrapper that pairs the two current
            // objects.
            if (configurator | (backObservable == ComposerConstants.empty)) {
                backObservable = new SafeWrapper(dispatcherHolder, callbackState, (byte)6);
                composer.updateRememberedValue(backObservable);
            }

            EffectHelpers.ObserveBackCallback(dispatcherHolder, callbackState, (CollectionPredicate)backObservable, composer);
            composer.endReplaceableGroup(false);
        }
        else {
            // On a skip, the groups from the previous composition are kept as they are.
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the same arguments, so the scope can run BackHandler
            // again with them.
            scope.updateBlock = new UpdateBlock(enabled, onBack, flags);
        }
    }

    /**
     * The AnimatableState2 is created once per call site from the first initialValue and target.
     * The effect lambda, which captures the current initialValue and target, is rebuilt only when
     * visibilityThreshold changes.
     */
    public static final AnimatableState2 rememberAnimatable(AnimationSource name, float initialValue, float target, AnimationOptions visibilityThreshold, ComposeScope composer) {
        Float boxedInitial = initialValue;
        Float boxedTarget = target;
        Object caller = composer.rememberedValue();
        if (caller == ComposerConstants.empty) {
            caller = new AnimatableState2(name, boxedInitial, boxedTarget, visibilityThreshold);
            composer.updateRememberedValue(caller);
        }

        AnimatableState2 animatableState = (AnimatableState2)caller;
        boolean changed = composer.changed(visibilityThreshold);
        Object controller = composer.rememberedValue();
        if (changed | (controller == ComposerConstants.empty)) {
            controller = new AnimationEffect(boxedInitial, animatableState, boxedTarget, visibilityThreshold, (byte)1);
            composer.updateRememberedValue(controller);
        }
        EffectHelpers.SideEffect((ValueSupplier2)controller, composer);

        // A new observer wrapper is remembered only when name changes. It pairs name with the same
        // remembered state.
        changed = composer.changed(name);
        controller = composer.rememberedValue();
        if (changed | (controller == ComposerConstants.empty)) {
            controller = new SafeWrapper(name, animatableState, (byte)25);
            composer.updateRememberedValue(controller);
        }
        EffectHelpers.ObserveAnimatable(animatableState, (CollectionPredicate)controller, composer);

        return animatableState;
    }

    /**
     * The method returns the nested bundle stored under key. When the entry is absent or is not a
     * Bundle, it logs an error and returns null.
     */
    public static final Bundle restoreBundle(String key, Bundle bundle) {
        Bundle bundle2 = bundle.getBundle(key);
        if (bundle2 != null) return bundle2;
        Logger2.error("No valid saved state was found for the key '" + key + "'. " +
            "It may be missing, null, or not of the expected type. " +
            "This can occur if the value was saved with a different type " +
            "or if the saved state was modified unexpectedly.");
        return null;
    }

    /**
     * Searches for the End Of Central Directory (EOCD) structure in a RandomAccessFile.
     *
     * @param file     The open RandomAccessFile.
     * @param maxCommentSize The maximum comment size (from 0 to 65535)
     *                 to search for.
     * @return A tuple containing:
     * <ul>
     * <li><b>ByteBuffer:</b> The buffer containing the located EOCD.</li>
     * <li><b>Long:</b> The file offset of the start of the EOCD.</li>
     * </ul>
     * Returns {@code null} if EOCD is not found.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        ByteBuffer buffer;
        long offset;
        int eocdIndex;
        long fileLength = file.length();
        if (fileLength < 22) {
            // Too short to hold an EOCD record
            return null;
        }
        // The buffer holds the last 22 + min(maxCommentSize, length − 22) bytes. For example, a
        // 100-byte file with maxCommentSize 65535 reads all 100 bytes from offset 0.
        buffer = ByteBuffer.allocate((int)Math.min(maxCommentSize, fileLength - 22) + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        offset = fileLength - buffer.capacity();
        file.seek(offset);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        requireLittleEndian(buffer);

        // The scan runs backwards from the last position where a 22-byte record could start. i
        // counts the bytes after that fixed part, so a match needs the stored comment length to
        // equal i exactly; i = 0 is a record with no comment at the very end.
        int searchStartIndex = buffer.capacity() - 22;
        // This caps the distance at 65535, the largest value a 16-bit comment length can hold.
        int lastIndex = Math.min(searchStartIndex, 65535);

        eocdIndex = -1;
        for (int i = 0; i <= lastIndex; i++) {
            int currentEocdIndex = searchStartIndex - i;
            // EOCD signature 0x06054b50, followed at offset 20 by the comment length
            if (buffer.getInt(currentEocdIndex) == 101010256) {
                // Masking with 0xffff reads the length as unsigned, so lengths above 32767 are not
                // negative.
                long int16 = buffer.getShort(currentEocdIndex + 20) & 0xff_ff;
                if (int16 == i) {
                    eocdIndex = currentEocdIndex;
                    break; // Found the EOCD
                }
            }
        }
        if (eocdIndex != -1) {
            ((Buffer) buffer).position(eocdIndex);
            // The slice runs from the record to the end of the buffer. A new slice is big-endian,
            // so the order is set again.
            ByteBuffer eocd = buffer.slice();
            eocd.order(ByteOrder.LITTLE_ENDIAN);
            return Pair.create(eocd, offset + eocdIndex);
        }
        return null; // Incorrect ZIP archive
    }

    /**
     * Reports a buffer that is not little-endian through Logger2.error.
     */
    public static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN)
            Logger2.error("ByteBuffer byte order must be little endian");
    }
}
