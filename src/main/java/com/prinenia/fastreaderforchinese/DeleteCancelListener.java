/*
 * Handles the cancel button of the delete dialog. Its click does nothing, so the dialog closes and
 * the record is kept.
 */
package com.prinenia.fastreaderforchinese;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{
    private final RecordLongClickListener parent;
    DeleteCancelListener(final RecordLongClickListener parentListener){

        parent = parentListener;
    }
    public void onClick(DialogInterface dialog, int which){

    }
}
