/*
 * A one-argument callback whose kind picks one of two steps, with the eight Object slots cast to
 * different types for each. Kind 0 takes a focus state and acts only when it differs from the text
 * field state's current focus. It stores the new value, passes the field to TextFieldDelegate,
 * launches a BringCursorIntoViewTask when focused and a layout exists, and calls the selection
 * state when unfocused. Any other kind adds intervals to a lazy list scope, one for every element
 * of the list in scope and, when flag is set, one extra footer interval. Both paths end by
 * returning KotlinUnit.a.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlowStep implements CollectionPredicate {
    public final boolean flag;
    public final Object flowA, flowB, flowC, flowD, flowE, flowF, flowG, scope;
    public final byte kind;

    public FlowStep(Object scope, boolean flag, Object flowA, Object flowB, Object flowC, Object flowD, Object flowE, Object flowF, Object flowG, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.flag = flag;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
        this.flowD = flowD;
        this.flowE = flowE;
        this.flowF = flowF;
        this.flowG = flowG;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                List list = (List)this.scope;
                ItemStyle settings = (ItemStyle)this.flowA;
                Set set = (Set)this.flowB;
                Map map = (Map)this.flowC;
                ItemOverride state = (ItemOverride)this.flowD;
                CollectionPredicate first = (CollectionPredicate)this.flowE;
                CollectionPredicate second = (CollectionPredicate)this.flowF;
                ServiceBundle actions = (ServiceBundle)this.flowG;
                LazyListIntervalContent listScope = (LazyListIntervalContent)object;
                LifecycleModule3 keySelector = new LifecycleModule3((byte) 26);
                int n = list.size();
                // Keys and content types are derived per index from the same list, so each
                // position keeps a matching key, type and content.
                IndexedKeyLambda keyLambda = new IndexedKeyLambda(keySelector, list, (byte) 8);
                IndexedTypeLambda typeLambda = new IndexedTypeLambda(list, (byte) 1);
                // Every row's content captures the same settings, set, map, override state, two
                // predicates and actions.
                AppShortcutItemContent content = new AppShortcutItemContent(list, settings, set, map, state, first, second, actions);
                ComposableLambdaImpl itemContent = new ComposableLambdaImpl(-334987442, true, content);
                mo2 intervals = listScope.g;
                // n is list.size(), so an empty list still adds an interval, but with zero items.
                intervals.b(n, new LazyListInterval(keyLambda, typeLambda, null, itemContent));
                // The footer is a single-item interval added after the list items, and only when
                // flag is true.
                if (this.flag) {
                    ValueConverter footerFirst = new ValueConverter((byte) 21);
                    ValueConverter footerSecond = new ValueConverter((byte) 21);
                    ValueConverter footerThird = new ValueConverter((byte) 22);
                    FooterItemLambda footer = new FooterItemLambda((byte) 0);
                    ComposableLambdaImpl footerContent = new ComposableLambdaImpl(1062451479, true, footer);
                    intervals.b(1, new LazyListInterval(footerFirst, footerSecond, footerThird, footerContent));
                }
                return KotlinUnit.a;
            }
            case 0: {
                TextFieldState fieldState = (TextFieldState)this.scope;
                TextInputService service = (TextInputService)this.flowA;
                TextFieldValue value = (TextFieldValue)this.flowB;
                ImeOptions options = (ImeOptions)this.flowC;
                OffsetMapping mapping = (OffsetMapping)this.flowD;
                TextSelectionState selection = (TextSelectionState)this.flowE;
                CoroutineScope coroutineScope = (CoroutineScope)this.flowF;
                BringIntoViewParent requester = (BringIntoViewParent)this.flowG;
                FocusStateImpl focus = (FocusStateImpl) object;
                // Work happens only on a real change, and an event carrying the same focus returns
                // Unit with no side effects.
                if (fieldState.b() != focus.a()) {
                    boolean focused = focus.a();
                    fieldState.f.setValue(focused);
                    // fieldState.b() is read again after the store, and TextFieldDelegate.n runs
                    // only when that and flag are both true, otherwise g runs.
                    if (fieldState.b() && this.flag) {
                        TextFieldDelegate.n(service, fieldState, value, options, mapping);
                    } else {
                        TextFieldDelegate.g(fieldState);
                    }
                    if (focus.a()) {
                        TextLayoutResultProxy layout = fieldState.d();
                        // The scroll task is skipped while fieldState has no layout result.
                        if (layout != null) {
                            ScopeLauncher.j(coroutineScope, null, null, new BringCursorIntoViewTask(requester, value, fieldState, layout, mapping, null, (byte) 2), 3);
                        }
                    }
                    if (!focus.a()) {
                        selection.d(null);
                    }
                }
                return KotlinUnit.a;
            }
        }
    }
}
