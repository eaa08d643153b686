package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher's alert dialog builder. params and controller are the same DialogParams; P and
 * secondary are the same AlertParams, whose title, message, view, icon and cancelable are used where
 * params sets none. setItems
 * shows a list whose tap reports the row to its listener and closes the dialog.
 */
public class AlertDialogBuilder extends DialogBuilder {
    public final Object controller = params;
    public final AlertParams P = new AlertParams();
    public final Object secondary = P;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemsListener = listener;
        return this;
    }

    @Override
    public AlertDialog create() {
        DialogParams dialogParams = (DialogParams) params;
        if (dialogParams.title == null) {
            dialogParams.title = P.e != null ? P.e : P.mTitle;
        }
        if (dialogParams.message == null) {
            dialogParams.message = P.g != null ? P.g : P.mMessage;
        }
        if (dialogParams.view == null && P.u != null) {
            dialogParams.view = P.u;
        }
        if (dialogParams.iconId == 0) {
            dialogParams.iconId = P.c;
        }
        if (!P.n) {
            dialogParams.cancelable = false;
        }
        ListView list = null;
        if (items != null && dialogParams.view == null) {
            list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            dialogParams.view = list;
        }
        AlertDialog dialog = super.create();
        if (list != null) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (itemsListener != null) {
                    itemsListener.onClick(dialog, position);
                }
                dialog.dismiss();
            });
        }
        return dialog;
    }
}
