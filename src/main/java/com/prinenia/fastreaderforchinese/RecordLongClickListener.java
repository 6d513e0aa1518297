/*
 * Turns a long press on a record row into a delete confirmation dialog. DeleteConfirmListener
 * reads this listener's activity and database fields, and gets the pressed row's view to find
 * which path to delete.
 */
package com.prinenia.fastreaderforchinese;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class RecordLongClickListener implements AdapterView.OnItemLongClickListener{
    final MainActivity activity;
    final SQLiteDatabase database;
    RecordLongClickListener(final MainActivity thisActivity,final SQLiteDatabase db){
        activity = thisActivity;
        database = db;
    }
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id){
        AlertDialog.Builder deleteAlert = new AlertDialog.Builder(activity);
        deleteAlert.setMessage(activity.getString(R.string.delete_confirm));
        deleteAlert.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this,view));

        deleteAlert.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
        deleteAlert.show();
        // Returning true consumes the long press, so no regular item click follows it.
        return true;
    }
}
