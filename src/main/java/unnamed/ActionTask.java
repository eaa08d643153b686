/*
 * Packs several unrelated no-argument actions into one object: kind picks the branch of a() to
 * run, and each branch casts the receiver F to the type it needs. call() checks F first and, for
 * an ActionHandler, forwards the stored name and args to handleAction; otherwise call() and
 * execute() both run a(). The branches cover a View's content capture session, running a Runnable,
 * testing the current thread's name, focus state updates over a FocusInvalidationManager's two
 * sets, teardown of a km5's scope and connections, and two TextFieldModel updates. Any Throwable
 * raised in a() leaves it unwrapped.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class ActionTask extends FunctionReference implements Function0, Callable {
    /**
     * Selects the branch of a(): 0 to 8 each have their own case, and any other value, negative
     * bytes included, takes the default.
     */
    public final byte kind;
    /**
     * Read only by call() on the ActionHandler path; the first constructor leaves it null.
     */
    public JSONObject args;

    /**
     * Forwards the first six arguments to the superclass unchanged and keeps the byte as kind;
     * args stays null.
     */
    public ActionTask(int this$0, Object br, Class value, String synthetic, String classname, int integer, byte list) {
        super(this$0, br, value, synthetic, classname, integer);
        this.kind = list;
    }

    /** Asks the handler to run the named action with its arguments; call() gives its answer. */
    public ActionTask(ActionHandler handler, String action, JSONObject args, byte kind) {
        super(2, handler, ActionHandler.class, action, "handleAction", 0);
        // kind still matters here, since execute() runs a() by kind and never takes the handler
        // path.
        this.kind = kind;
        this.args = args;
    }

    /**
     * Always runs the kind switch directly, even when F is an ActionHandler, unlike call().
     */
    public final Object execute() {
        return a();
    }

    @Override
    public final Object call() {
        if (F instanceof ActionHandler) {
            return ((ActionHandler) F).handleAction(name, args);
        }
        return a();
    }

    @Override
    public final Object a() {
        // One try around the whole switch lets checked exceptions, such as those from close() in
        // kind 7, escape a() through rethrow.
        try {
            byte b = this.kind;
            final KotlinUnit unit = KotlinUnit.a;
            String letter = null;
            Object name = null;
            Object back = F;
            switch (b) {
                case 0: {
                    final View view = (View) back;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // ViewCompatApi30.p runs only from API 30 and the content-capture lookup
                    // only from API 29.
                    // Below 29, or when ContentCaptureHelper.r yields no session, the result is null.
                    if (sdkInt >= 30) {
                        ViewCompatApi30.p(view);
                    }
                    if (sdkInt >= 29) {
                        final ContentCaptureSession pic = ContentCaptureHelper.r(view);
                        if (pic != null) name = new ContentCaptureSessionCompat(pic, view);
                    }
                    return name;
                }
                case 1: {
                    ((Runnable) back).run();
                    return unit;
                }
                case 2: {
                    String threadCheckerr = Thread.currentThread().getName();
                    return StringsKt.x(threadCheckerr, "Firebase Background Thread #", false);
                }
                case 3: {
                    String threadChecker2Error = Thread.currentThread().getName();
                    return StringsKt.x(threadChecker2Error, "Firebase Blocking Thread #", false);
                }
                case 4: {
                    return ((KotlinLazy)back).N();
                }
                case 5: {
                    final FocusInvalidationManager wrap = (FocusInvalidationManager) back;
                    final MutableScatterSet color = wrap.c;
                    final MutableScatterSet color2 = wrap.d;
                    final FocusOwnerImpl input = wrap.a;
                    final FocusTargetNode offset = input.f();
                    final FocusStateImpl red = FocusStateImpl.Inactive;
                    // With no target from input.f(), every event node held in color2 gets
                    // Inactive.
                    if (offset == null) {
                        // Elements live in b and metadata in a: each long of a covers eight
                        // consecutive slots of b, one byte per slot, starting from the lowest
                        // byte.
                        Object[] emailWithLink = color2.b;
                        long[] idSecond22Error = color2.a;
                        int yes = idSecond22Error.length - 2;
                        if (yes >= 0) {
                            int summon;
                            int deep = 0;
                            while (true) {
                                long gap = idSecond22Error[deep];
                                // A group is skipped when every byte has its high bit set and its
                                // low bit clear; only bytes below 128 mark live slots.
                                if ((~gap << 7 & gap & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Groups scan 8 slots except the last, which scans 7: with yes
                                    // = 2, deep = 0 gives 8 - 0 = 8, while deep = 2 gives ~0 >>>
                                    // 31 = 1, so 8 - 1 = 7, and that short count ends the loop.
                                    int eureka = 8 - (~(deep - yes) >>> 31);
                                    for (summon = 0; summon < eureka; ++summon) {
                                        // A live slot's element is at deep * 8 + summon; the right
                                        // shift brings the next slot's byte into the low eight
                                        // bits.
                                        if ((0xFF & gap) < 128L) ((FocusEventModifierNode) emailWithLink[deep * 8 + summon]).A(red);
                                        gap >>= 8;
                                    }
                                    if (eureka != 8) {
                                        break;
                                    }
                                }
                                if (deep == yes) {
                                    break;
                                }
                                deep++;
                            }
                        }
                    } else if (offset.R) {
                        if (color.c(offset)) {
                            offset.T0();
                        }
                        FocusStateImpl lyWithError = offset.S0();
                        if (!offset.E.R) {
                            InternalErrors.b("visitAncestors called on an unattached node");
                        }
                        ModifierChainNode hot = offset.E;
                        ComposeLayoutNode okok = DelegatableNodeKt.o(offset);
                        int item1 = 0;
                        while (okok != null) {
                            if ((okok.j0.g.H & 0x1400) != 0) {
                                while (hot != null) {
                                    int fourteenHundred = hot.G;
                                    if ((fourteenHundred & 0x1400) != 0) {
                                        if ((fourteenHundred & 0x400) != 0) {
                                            // item1 counts nodes with bit 0x400 passed so far; an
                                            // event node accepted by color2.c gets offset's state
                                            // while the count is at most 1, ActiveParent after
                                            // that, and is then passed to l.
                                            item1++;
                                        }
                                        if (hot instanceof FocusEventModifierNode && color2.c(hot)) {
                                            if (item1 <= 1) {
                                                ((FocusEventModifierNode) hot).A(lyWithError);
                                            } else {
                                                ((FocusEventModifierNode) hot).A(FocusStateImpl.ActiveParent);
                                            }
                                            color2.l(hot);
                                        }
                                    }
                                    hot = hot.I;
                                }
                            }
                            // A parent with a null chain leaves hot null and is passed over; the
                            // walk ends when v() gives null.
                            okok = okok.v();
                            if (okok != null) {
                                ModifierNodeChain eventMetadataBuilder = okok.j0;
                                if (eventMetadataBuilder != null) {
                                    hot = eventMetadataBuilder.f;
                                    continue;
                                }
                            }
                            hot = null;
                        }
                        // Then the same group scan as above gives Inactive to each element color2
                        // still holds.
                        Object[] ontology = color2.b;
                        long[] analyze = color2.a;
                        int dog = analyze.length - 2;
                        if (dog >= 0) {
                            int num = 0;
                            while (true) {
                                long jazzMusic = analyze[num];
                                if ((~jazzMusic << 7 & jazzMusic & 0x8080808080808080L) != 0x8080808080808080L) {
                                    int p37ANanan = 8 - (~(num - dog) >>> 31);
                                    for (int item2 = 0; item2 < p37ANanan; ++item2) {
                                        if ((0xFF & jazzMusic) < 128L) ((FocusEventModifierNode) ontology[num * 8 + item2]).A(red);
                                        jazzMusic >>= 8;
                                    }
                                    if (p37ANanan != 8) {
                                        break;
                                    }
                                }
                                if (num == dog) {
                                    break;
                                }
                                ++num;
                            }
                        }
                    }
                    // Whichever path ran, input.c() follows when there is no target or c's S0 is
                    // Inactive; then both sets get b(), and e is set false last.
                    if (input.f() == null || input.c.S0() == red) {
                        input.c();
                    }
                    color.b();
                    color2.b();
                    wrap.e = false;
                    return unit;
                }
                case 6: {
                    return FocusTargetNode.W0(((FocusPropertyHolder)back).Z);
                }
                case 7: {
                    // Order: a goes to ScopeCancellation.b and g() runs before any close, and g is
                    // closed before the optional h.
                    final km5 cm5 = (km5) back;
                    final CancellableScope builtin = cm5.a;
                    if (builtin != null) {
                        ScopeCancellation.b(builtin, null);
                        cm5.g();
                        final ConnectionManager usageSubscription = cm5.d;
                        if (usageSubscription != null) {
                            ((CloseableConnection) usageSubscription.g).close();
                            final Closeable closedSubscription = (CloseableSubscription) usageSubscription.h;
                            if (closedSubscription != null) {
                                closedSubscription.close();
                                return unit;
                            }
                            return unit;
                        } else {
                            // Reached only when d is null; Intrinsics.o gets the field name, and if it
                            // returns, throw null raises a NullPointerException.
                            Intrinsics.o("connectionManager");
                            throw null;
                        }
                    }
                    Intrinsics.o("coroutineScope");
                    throw null;
                }
                case 8: {
                    final TextFieldModel data = (TextFieldModel) back;
                    final StateWithExtras castleDoors = data.f;
                    castleDoors.k(null, SharedEmptyMap.E);
                    ScopeLauncher.j(TextFieldModelScopes.a(data), null, null, new TextFieldClearTask(data, null, (byte) 2), 3);
                    return unit;
                }
                default: {
                    final TextFieldModel imageLoader = (TextFieldModel) back;
                    // letter stays null unless StringsKt.F accepts g's value, so e is called with null
                    // in that case.
                    if (StringsKt.F((CharSequence) imageLoader.g.getValue())) {
                        letter = (String) imageLoader.e.getValue();
                        name = letter;
                    }
                    imageLoader.e(letter);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so any Throwable, checked or not, is
     * thrown as the same object without being declared; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
