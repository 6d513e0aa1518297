/*
 * Acts on the choice made in the dialog built by AddFileClickListener, and reaches the activity
 * through that listener's field. Picking the document item opens a system chooser for an openable
 * plain-text file and leaves the result to the activity. Picking the clipboard item reads plain
 * text from the clipboard and hands it straight to ReaderActivity.
 */
package com.prinenia.fastreaderforchinese;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

class AddFileChoiceListener implements DialogInterface.OnClickListener{
    private final AddFileClickListener parent;
    AddFileChoiceListener(final AddFileClickListener parentListener){
        parent = parentListener;
    }
    public void onClick(DialogInterface dialog,int which){
        // 0: open a text document, 1: read the clipboard
        if(which == 0){
            Intent getContent = new Intent();
            // Up to API 19 the file is fetched with ACTION_GET_CONTENT. Newer versions use
            // ACTION_OPEN_DOCUMENT and ask for a persistable grant, so the permission on the
            // chosen URI can be kept.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
                getContent.setAction(Intent.ACTION_GET_CONTENT);
            }
            else{
                getContent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                getContent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }

            getContent.setType("text/plain");
            getContent.addCategory(Intent.CATEGORY_OPENABLE);
            try{
                // The pick comes back to the activity's onActivityResult under request code 42. If
                // no app can handle the intent, a toast is shown instead.
                parent.activity.startActivityForResult(Intent.createChooser(getContent,parent.activity.getString(R.string.choose_a_txt_file)), 42);
            }catch(android.content.ActivityNotFoundException noApp){
                Toast.makeText(parent.activity,parent.activity.getString(R.string.install_file_manager_notice),Toast.LENGTH_SHORT).show();
            }
        }
        else if(which == 1){
            ClipboardManager clipbMan = (ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // If there is no primary clip, or its description lists no plain-text type, nothing is
            // read and a toast is shown.
            if(clipbMan.hasPrimaryClip()&&clipbMan.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                // Only the first item of the clip is read; an item holding a URI or intent is read as text.
                String text = clipbMan.getPrimaryClip().getItemAt(0).coerceToText(parent.activity).toString();

                // The text travels as the "text" extra, and the clipboard action sets it apart
                // from a document read.
                Intent clipboardReader = new Intent(parent.activity,ReaderActivity.class);
                clipboardReader.setAction("com.prinenia.fastreaderforchinese.ACTION_READER_CLIPBOARD");
                clipboardReader.putExtra("text",text);
                parent.activity.startActivity(clipboardReader);
            }
            else{
                Toast.makeText(parent.activity,parent.activity.getString(R.string.no_text_in_clipboard),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
