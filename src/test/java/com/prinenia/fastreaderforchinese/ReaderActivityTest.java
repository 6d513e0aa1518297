/*
 * Starts ReaderActivity with explicit intents for both actions and checks the shown text, the
 * failure path, the count toggle and the release of the shared word table. start() keeps the
 * controller so that the @After hook destroys every reader, and one test's Segmentation hold does
 * not carry over into the next.
 */
package com.prinenia.fastreaderforchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ActivityController<ReaderActivity> controller;

  // Each reader is destroyed after its test, so that it stops sharing the word table.
  @After
  public void destroy() {
    if (controller != null) controller.destroy();
  }

  private ActivityController<ReaderActivity> start(Intent intent) {
    intent.setClass(RuntimeEnvironment.getApplication(), ReaderActivity.class);
    // setup() runs onCreate, so an unreadable document has already finished the activity when
    // get() returns.
    return controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
  }

  private static Intent clipboardIntent(String text) {
    return new Intent("com.prinenia.fastreaderforchinese.ACTION_READER_CLIPBOARD").putExtra("text", text);
  }

  private static String shownText(ReaderActivity reader, int id) {
    return ((TextView) reader.findViewById(id)).getText().toString();
  }

  @Test
  public void readsAndSplitsTheClipboardText() {
    ReaderActivity reader = start(clipboardIntent("我们学习中文")).get();
    assertEquals("我们 学习 中文", shownText(reader, R.id.ReaderTextView));
  }

  @Test
  public void readsAndSplitsADocumentAsUtf8() throws Exception {
    File doc = folder.newFile("doc.txt");
    Files.write(doc.toPath(), "我们阅读abc".getBytes(StandardCharsets.UTF_8));
    // A file: URI, which the content resolver opens straight from the temporary folder.
    Intent intent = new Intent("com.prinenia.fastreaderforchinese.ACTION_READER_DOC", Uri.fromFile(doc));
    // The Latin run "abc" stays one word next to the dictionary words.
    assertEquals("我们 阅读 abc", shownText(start(intent).get(), R.id.ReaderTextView));
  }

  @Test
  public void closesWithAToastOnAnUnreadableDocument() {
    // The file is never created, so opening it throws and the reader takes its error path.
    Uri gone = Uri.fromFile(new File(folder.getRoot(), "gone.txt"));
    ReaderActivity reader = start(new Intent("com.prinenia.fastreaderforchinese.ACTION_READER_DOC", gone)).get();
    assertEquals(reader.getString(R.string.cannot_read_file), ShadowToast.getTextOfLatestToast());
    assertTrue(reader.isFinishing());
  }

  @Test
  public void freesTheDictionaryWhenTheLastUserIsDestroyed() {
    // A second holder of the table is closed first, so destroying the reader releases the last
    // hold.
    Segmentation other = new Segmentation(start(clipboardIntent("我们")).get());
    other.close();
    controller.destroy();
    // Cleared so that the @After hook does not destroy the reader a second time.
    controller = null;
    // Once the last holder is gone, even an instance already built cannot segment, which shows the
    // table was freed.
    assertThrows(NullPointerException.class, () -> other.segWord("我们"));
  }

  @Test
  public void tapShowsThenHidesTheCounts() {
    ReaderActivity reader = start(clipboardIntent("我们学习中文")).get();
    View wordCount = reader.findViewById(R.id.WordCountTextView);
    View charCount = reader.findViewById(R.id.CharCountTextView);
    // The counts start hidden, matching hidden = true.
    assertEquals(View.INVISIBLE, wordCount.getVisibility());

    reader.findViewById(R.id.ReaderTextView).performClick();
    assertEquals(View.VISIBLE, wordCount.getVisibility());
    assertEquals(View.VISIBLE, charCount.getVisibility());
    assertEquals(reader.getString(R.string.word_count, 3), shownText(reader, R.id.WordCountTextView));
    // "我们学习中文" gives 3 words and 6 characters.
    assertEquals(reader.getString(R.string.char_count, 6), shownText(reader, R.id.CharCountTextView));

    reader.findViewById(R.id.ReaderTextView).performClick();
    assertEquals(View.INVISIBLE, wordCount.getVisibility());
    assertEquals(View.INVISIBLE, charCount.getVisibility());
  }
}
