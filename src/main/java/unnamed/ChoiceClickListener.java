package unnamed;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final boolean firstSlot;
    public final MultiModeToolView parent;

    public ChoiceClickListener(MultiModeToolView multiModeToolView, boolean firstSlot) {
        this.parent = multiModeToolView;
        this.firstSlot = firstSlot;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i indexes ApiClient.options, the list the dialog was built from.
        String choice = ApiClient.options[i];
        MultiModeToolView view = this.parent;
        if (this.firstSlot) {
            // Picking the value the other slot holds swaps the two slots. For example, primary A
            // and secondary B, then picking B here, gives primary B and secondary A.
            if (choice.equals(view.secondaryButton)) {
                view.secondaryButton = view.primaryButton;
            }
            view.primaryButton = choice;
        } else {
            if (choice.equals(view.primaryButton)) {
                view.primaryButton = view.secondaryButton;
            }
            view.secondaryButton = choice;
        }
        // The state is saved before the dismiss and the rebuild, so the rebuilt UI reads the new
        // choice.
        view.savePhrasebookState();
        dialogInterface.dismiss();
        view.buildPhrasebookUi();
    }
}
