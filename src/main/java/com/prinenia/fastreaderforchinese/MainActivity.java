/*
 * Opens a private SQLite table of document URIs, loads each row into an in-memory list that a
 * SimpleAdapter binds to the list view, and gives the activity (and, for long clicks, the
 * database) to the click, long-click and add-button listeners. The package-private getters expose
 * the list and adapter, so any change to recordList must be followed by notifyDataSetChanged. A
 * picked document returns through onActivityResult, which writes it to both the table and the
 * list, then opens it in ReaderActivity. The database stays open until onDestroy.
 */
package com.prinenia.fastreaderforchinese;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: lists the saved records (URIs of text documents) and joins the listeners that add,
 * open and delete them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each map holds the single key "file_path"; the adapter reads this list object directly, so
     * it is changed in place and never replaced.
     */
    private final List<Map<String, String>> recordList = new ArrayList<>();
    private SimpleAdapter recordListAdapter;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // MainActivityTest opens the same database name to seed rows before launching.
        database = openOrCreateDatabase("records.db", MODE_PRIVATE, null);
        // No key or unique constraint: picking the same URI twice gives two rows and two list
        // entries.
        database.execSQL("CREATE TABLE IF NOT EXISTS records (file_path TEXT)");
        Cursor cursor = database.query("records", new String[]{"file_path"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            addRecord(cursor.getString(0));
        }
        cursor.close();

        // Maps each record's "file_path" value to PathTextView in a record_item row; the adapter
        // keeps a reference to recordList, so later additions appear only after
        // notifyDataSetChanged.
        recordListAdapter = new SimpleAdapter(this, recordList, R.layout.record_item, new String[]{"file_path"}, new int[]{R.id.PathTextView});
        ListView recordListView = findViewById(R.id.RecordListView);
        recordListView.setAdapter(recordListAdapter);
        recordListView.setOnItemClickListener(new RecordClickListener(this));
        // The database is passed here so that a confirmed delete also removes the row from the
        // table, and it stays gone after a relaunch.
        recordListView.setOnItemLongClickListener(new RecordLongClickListener(this, database));
        findViewById(R.id.AddFileButton).setOnClickListener(new AddFileClickListener(this));
    }

    List<Map<String, String>> getRecordList() {
        return recordList;
    }

    SimpleAdapter getRecordListAdapter() {
        return recordListAdapter;
    }

    /**
     * Updates memory only: callers write the table themselves and notify the adapter, except in
     * onCreate, where the adapter is built after loading.
     */
    private void addRecord(String filePath) {
        Map<String, String> record = new HashMap<>();
        record.put("file_path", filePath);
        recordList.add(record);
    }

    // Takes the text file picked through AddFileChoiceListener (request code 42), saves it as a
    // record and opens it.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves both the table and the list unchanged.
        if (requestCode != 42 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // Keeps the read access granted by ACTION_OPEN_DOCUMENT, so the record opens after a restart.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        ContentValues values = new ContentValues();
        values.put("file_path", uri.toString());
        // Written to the table before the list, so a relaunch shows the same record.
        database.insert("records", null, values);
        addRecord(uri.toString());
        recordListAdapter.notifyDataSetChanged();

        Intent fileReader = new Intent(this, ReaderActivity.class);
        fileReader.setData(uri);
        // This action makes ReaderActivity read the data URI instead of a "text" extra.
        fileReader.setAction("com.prinenia.fastreaderforchinese.ACTION_READER_DOC");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Passes the read grant on to ReaderActivity.
            fileReader.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(fileReader);
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
