/*
 * Dialog click handler that deletes the selected items through the controller, leaves edit mode
 * and redraws the action bar.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectionActivity activity;

    DeleteConfirmListener(CollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.mController.deleteSelected();
        // Cleared before refreshActionBar, so that the redrawn bar shows the non-editing state.
        activity.mIsEditing = false;
        activity.refreshActionBar();
    }
}
