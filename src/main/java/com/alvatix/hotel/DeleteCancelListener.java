/*
 * Dialog click handler that does nothing, so the collection screen keeps its selection and edit
 * state when this button is pressed.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final CollectionActivity activity;

    DeleteCancelListener(CollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
