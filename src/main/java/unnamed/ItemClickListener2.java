package unnamed;

import android.view.View;

/**
 * Phrasebook items: {@code 0} shows the category whose key it holds, {@code 1} speaks the phrase
 * it holds in the target language.
 */
public final class ItemClickListener2 implements View.OnClickListener {

    public final MultiModeToolView owner;
    public final String value;
    public final byte kind;

    public ItemClickListener2(MultiModeToolView owner, String value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiModeToolView book = owner;
        switch (kind) {
            case 0:
                if (value.equals(book.mainData)) {
                    return;
                }
                book.mainData = value;
                book.savePhrasebookState();
                book.loadCategories();
                return;
            default:
                ((SpeechHelper) book.headerView).speak((String) book.secondaryButton, value);
        }
    }
}
