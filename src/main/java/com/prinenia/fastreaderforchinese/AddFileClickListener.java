/*
 * Shows a two-item choice dialog when its view is clicked. It passes itself to
 * AddFileChoiceListener so that listener can reach the activity.
 */
package com.prinenia.fastreaderforchinese;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

class AddFileClickListener implements View.OnClickListener{
    final MainActivity activity;
    AddFileClickListener(final MainActivity thisActivity){
        activity = thisActivity;
    }
    public void onClick(View v){
        final AlertDialog.Builder choiceDialog = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,android.R.layout.select_dialog_singlechoice);
        // The order of these adds sets the indices that AddFileChoiceListener checks: the document
        // item is 0 and the clipboard item is 1.
        arrayAdapter.add(activity.getString(R.string.from_doc));
        arrayAdapter.add(activity.getString(R.string.from_clipboard));
        choiceDialog.setAdapter(arrayAdapter,new AddFileChoiceListener(this));
        choiceDialog.show();
    }
}
