package unnamed;

import android.view.View;

/**
 * A button tied to an owner and one item. Its kinds are ClickHandler's three-argument kinds
 * (10 a Customise tile, 12 a file-list breadcrumb, 13 the flashcards' add-deck button, 14 a game
 * settings menu entry, 15 today's daily game, 20 a home tip's accept button, 23 an icon picker
 * icon, 24 a LAN game to join, 26 an online menu action), so the click is handed to a ClickHandler
 * built the same way.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final byte kind;
    public final Object owner;
    public final Object item;
    private final ClickHandler handler;

    public ButtonClickListener(Object owner, Object item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.handler = new ClickHandler(owner, item, kind);
    }

    @Override
    public final void onClick(View v) {
        handler.onClick(v);
    }
}
