/*
 * Android view that hosts a composable lambda kept in snapshot state, which starts as null.
 * setContent stores the lambda and makes getShouldCreateCompositionOnAttachedToWindow return true.
 * It calls d() at once only when the view is attached or already has a compose view context;
 * otherwise nothing more happens in setContent. Method a invokes the stored lambda and then gives
 * the recompose scope a ComposeViewRecompose built from this view and i.
 */
package unnamed;

import android.content.Context;

public final class ComposeView extends AbstractComposeView {
    public boolean shouldCreateComposition;
    public final SnapshotMutableStateImpl content;

    public ComposeView(Context context) {
        super(context);
        this.content = SnapshotStateKt.d(null);
    }

    public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {
    }

    @Override
    public final void a(int i, StandInComposer composer) {
        int ae;
        composer.W(420213850);
        if (composer.h(this)) {
            ae = 4;
        } else {
            ae = 2;
        }
        if (composer.N((i | ae) & 1, ((i | ae) & 3) != 2)) {
            ComposableLambda lambdaImpl = (ComposableLambda) this.content.getValue();
            // A null lambda, as before any setContent call, composes nothing.
            if (lambdaImpl == null) {
                composer.V(-1238823553);
            } else {
                composer.V(98585282);
                lambdaImpl.k(composer, 0);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        RecomposeScopeImpl scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeViewRecompose(this, i, (byte) 5);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ComposeView.class.getName();
    }

    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    public final void setContent(ComposableLambda lambdaImpl) {
        this.shouldCreateComposition = true;
        this.content.setValue(lambdaImpl);
        if (!isAttachedToWindow() && getComposeViewContext$ui() == null) {
            return;
        }
        d();
    }
}
