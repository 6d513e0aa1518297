/*
 * Handles the confirm button of the delete dialog. It finds the long-pressed record by the path
 * text shown in its row and removes it from the records table and from the activity's in-memory
 * list. Then it refreshes the list view and shows a toast.
 */
package com.prinenia.fastreaderforchinese;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    private final RecordLongClickListener parent;
    private final View view;
    DeleteConfirmListener(final RecordLongClickListener parentListener,final View v){
        parent = parentListener;
        view = v;
    }
    public void onClick(DialogInterface dialog, int which){
        parent.database.delete("records","file_path =?",new String[]{((TextView)view.findViewById(R.id.PathTextView)).getText().toString()});
        // Only the first list entry with a matching file_path is removed. If none matches, the
        // list stays as it is, but the row is still gone from the table.
        for(int i = 0;i < parent.activity.getRecordList().size();i++){
            if(parent.activity.getRecordList().get(i).get("file_path").equals(((TextView)view.findViewById(R.id.PathTextView)).getText().toString())){
                parent.activity.getRecordList().remove(i);
                break;
            }
        }
        // Without this call, the list view keeps showing the removed row.
        parent.activity.getRecordListAdapter().notifyDataSetChanged();
        Toast.makeText(parent.activity,parent.activity.getString(R.string.delete_successfully),Toast.LENGTH_SHORT).show();
    }
}
