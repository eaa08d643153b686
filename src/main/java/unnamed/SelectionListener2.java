/*
 * Routes a click to the owner view by kind, changing its phrasebook state, saving it and then
 * redrawing or reloading.
 */
package unnamed;

import android.view.View;

/**
 * Phrasebook buttons: {@code 0} swaps the from and to languages, {@code 1} shows the phrases of
 * every category.
 */
public final class SelectionListener2 implements View.OnClickListener {

    public final MultiModeToolView owner;
    public final byte kind;

    public SelectionListener2(MultiModeToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiModeToolView book = owner;
        switch (kind) {
            case 0: {
                // The swap goes through a local so the two fields trade values, and the state is
                // saved before the UI is rebuilt.
                Object from = book.primaryButton;
                book.primaryButton = book.secondaryButton;
                book.secondaryButton = from;
                book.savePhrasebookState();
                book.buildPhrasebookUi();
                return;
            }
            default:
                // mainData is cast to String, so it must hold one; when it is already empty,
                // nothing is saved or reloaded.
                if (((String) book.mainData).isEmpty()) {
                    return;
                }
                book.mainData = "";
                book.savePhrasebookState();
                book.loadCategories();
        }
    }
}
