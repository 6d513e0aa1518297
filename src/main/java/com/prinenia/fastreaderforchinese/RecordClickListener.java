/*
 * Opens ReaderActivity on the tapped record. The path text shown in its row becomes the intent's
 * data URI, and the document-reading action is set.
 */
package com.prinenia.fastreaderforchinese;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class RecordClickListener implements AdapterView.OnItemClickListener{
    private final MainActivity activity;
    RecordClickListener(final MainActivity parentActivity){
        activity = parentActivity;
    }
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id){
        String filePath = ((TextView)view.findViewById(R.id.PathTextView)).getText().toString();
        Intent fileReader = new Intent(activity,ReaderActivity.class);
        // The stored path is used as a URI string as it stands. A value that is not a valid URI
        // still parses but will not point to the file.
        fileReader.setData(Uri.parse(filePath));
        fileReader.setAction("com.prinenia.fastreaderforchinese.ACTION_READER_DOC");
        // Above API 19, the read grant on that URI goes to ReaderActivity along with the intent.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            fileReader.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(fileReader);
    }
}
