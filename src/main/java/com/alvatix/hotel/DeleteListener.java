/*
 * View click handler that forwards a tap to the collection screen's doDelete, which decides what
 * happens next.
 */
package com.alvatix.hotel;

import android.view.View;

final class DeleteListener implements View.OnClickListener {
    final CollectionActivity activity;

    DeleteListener(CollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.doDelete();
    }
}
