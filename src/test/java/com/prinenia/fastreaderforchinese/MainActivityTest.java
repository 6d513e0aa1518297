/*
 * Drives MainActivity under Robolectric: seeds records.db directly, launches the activity and
 * checks rows by asking the adapter for fresh views. Dialogs from the add button and the long
 * press are fetched with ShadowDialog.getLatestDialog and answered by clicking, and the main
 * looper is then idled so that posted work runs before the asserts. Persistence is checked by
 * launching a second activity, which reloads from the table.
 */
package com.prinenia.fastreaderforchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String SAVED = "content://docs/saved.txt";

  /**
   * Creates the table itself because it runs before any activity; it must be called before
   * launch(), since rows are loaded only in onCreate.
   */
  private static void saveRecord(String filePath) {
    SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("records.db", Context.MODE_PRIVATE, null);
    db.execSQL("CREATE TABLE IF NOT EXISTS records (file_path TEXT)");
    ContentValues values = new ContentValues();
    values.put("file_path", filePath);
    db.insert("records", null, values);
    db.close();
  }

  private static MainActivity launch() {
    // setup() takes the activity through onCreate and onResume, so the list is loaded and the
    // listeners are set.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private static View row(MainActivity main, int position) {
    ListView list = (ListView) main.findViewById(R.id.RecordListView);
    // Builds a row view from the adapter rather than reading ListView children, which are not laid
    // out in these tests.
    return list.getAdapter().getView(position, null, list);
  }

  private static String rowPath(MainActivity main, int position) {
    return ((TextView) row(main, position).findViewById(R.id.PathTextView)).getText().toString();
  }

  private static int rowCount(MainActivity main) {
    return ((ListView) main.findViewById(R.id.RecordListView)).getAdapter().getCount();
  }

  private static void chooseToAdd(MainActivity main, int which) {
    main.findViewById(R.id.AddFileButton).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // As these tests use them, item 0 picks a document and item 1 reads the clipboard.
    dialog.getListView().performItemClick(null, which, which);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void longPressAndAnswer(MainActivity main, int button) {
    ListView list = (ListView) main.findViewById(R.id.RecordListView);
    // Calls the listener directly for position 0; it is expected to open a confirm dialog rather
    // than delete at once.
    list.getOnItemLongClickListener().onItemLongClick(list, row(main, 0), 0, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsTheSavedRecords() {
    saveRecord(SAVED);
    MainActivity main = launch();
    assertEquals(1, rowCount(main));
    assertEquals(SAVED, rowPath(main, 0));
  }

  @Test
  public void addsAPickedDocumentAndKeepsItAfterARestart() {
    MainActivity main = launch();
    chooseToAdd(main, 0);
    ShadowActivity shadow = shadowOf(main);
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(42, pick.requestCode);
    // The picker intent wraps the ACTION_OPEN_DOCUMENT intent in EXTRA_INTENT.
    Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, getContent.getAction());

    // A cancelled result must add no row.
    shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
    assertEquals(0, rowCount(main));

    Uri picked = Uri.parse("content://docs/picked.txt");
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    assertEquals(picked.toString(), rowPath(main, 0));
    // Shows that onActivityResult took the persistable read permission.
    assertEquals(picked, main.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    Intent reader = shadow.getNextStartedActivity();
    assertEquals("com.prinenia.fastreaderforchinese.ACTION_READER_DOC", reader.getAction());
    assertEquals(picked, reader.getData());

    // A fresh activity must read the record back from the database.
    assertEquals(picked.toString(), rowPath(launch(), 0));
  }

  @Test
  public void readsTheClipboardOrSaysItIsEmpty() {
    MainActivity main = launch();
    chooseToAdd(main, 1);
    assertEquals(main.getString(R.string.no_text_in_clipboard), ShadowToast.getTextOfLatestToast());
    // An empty clipboard shows the toast and starts no reader.
    assertNull(shadowOf(main).getNextStartedActivity());

    ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("", "我们学习"));
    chooseToAdd(main, 1);
    Intent reader = shadowOf(main).getNextStartedActivity();
    assertEquals("com.prinenia.fastreaderforchinese.ACTION_READER_CLIPBOARD", reader.getAction());
    assertEquals("我们学习", reader.getStringExtra("text"));

    // A plain-text clip may carry a link instead of inline text; its text is read, not dropped.
    String link = "https://example.com/clip.txt";
    // A plain-text clip whose only item holds a URI, with no inline text.
    clipboard.setPrimaryClip(new ClipData("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(Uri.parse(link))));
    chooseToAdd(main, 1);
    assertEquals(link, shadowOf(main).getNextStartedActivity().getStringExtra("text"));
  }

  @Test
  public void opensASavedRecord() {
    saveRecord(SAVED);
    MainActivity main = launch();
    ListView list = (ListView) main.findViewById(R.id.RecordListView);
    list.performItemClick(row(main, 0), 0, 0);
    Intent reader = shadowOf(main).getNextStartedActivity();
    assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(Uri.parse(SAVED), reader.getData());
    // A saved record must be opened with the read grant passed on.
    assertTrue((reader.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void deletesARecordOnlyWhenConfirmed() {
    saveRecord(SAVED);
    MainActivity main = launch();
    longPressAndAnswer(main, DialogInterface.BUTTON_NEGATIVE);
    // The negative answer leaves the record in place.
    assertEquals(1, rowCount(main));

    longPressAndAnswer(main, DialogInterface.BUTTON_POSITIVE);
    assertEquals(0, rowCount(main));
    assertEquals(main.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast());
    // The delete also reached the table, because a new launch lists nothing.
    assertEquals(0, rowCount(launch()));
  }
}
