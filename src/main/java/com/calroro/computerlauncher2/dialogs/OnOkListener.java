package com.calroro.computerlauncher2.dialogs;

/** Called when the user confirms a dialog. */
public interface OnOkListener {
    void onOk();
}
