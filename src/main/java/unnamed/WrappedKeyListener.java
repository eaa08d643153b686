/*
 * Wraps a text field's KeyListener and forwards each call to the wrapped listener unchanged,
 * returning its result. The field behaves as before, and the wrapper's type shows that the
 * listener is already wrapped.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/** A text field's key listener, wrapped so that it is wrapped only once; every call is passed on. */
public final class WrappedKeyListener implements KeyListener {

    /**
     * Receives every call; if it is null, the first call throws.
     */
    public final KeyListener delegate;

    public WrappedKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        // The delegate's input type is reported, so the keyboard shown for the field does not
        // change.
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // The delegate's boolean tells the framework whether the key was consumed, so it is
        // returned as is.
        return this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }
}
