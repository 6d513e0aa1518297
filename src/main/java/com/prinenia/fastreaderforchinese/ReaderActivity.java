/*
 * Builds the text first, either from the "text" extra or by reading the whole data stream as
 * UTF-8, and only then inflates the layout, segments the text and shows the words joined by single
 * spaces. If reading fails, it shows a toast and finishes before setContentView, so the view
 * fields and segmentation stay null, which is why onDestroy checks segmentation. ToggleListener
 * shares the hidden flag and the count views through the static accessors.
 */
package com.prinenia.fastreaderforchinese;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shows a text split into words: the "text" extra for ACTION_READER_CLIPBOARD, or the content of
 * the data URI for ACTION_READER_DOC. A tap on the text shows or hides the word and character counts.
 */
public class ReaderActivity extends AppCompatActivity {
    /**
     * Starts true because the count views begin invisible; each tap flips it.
     */
    private boolean hidden = true;
    private TextView wordCountTextView;
    private TextView charCountTextView;
    private Segmentation segmentation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as is for any action other than ACTION_READER_DOC.
        String text = getIntent().getStringExtra("text");
        if ("com.prinenia.fastreaderforchinese.ACTION_READER_DOC".equals(getIntent().getAction())) {
            try (InputStream input = getContentResolver().openInputStream(getIntent().getData())) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // All bytes are collected before decoding, so a multibyte UTF-8 character split
                // across two 8192-byte reads still decodes whole.
                for (int count; (count = input.read(buffer)) > 0; ) {
                    content.write(buffer, 0, count);
                }
                text = content.toString("UTF-8");
            } catch (IOException | SecurityException unreadable) {
                Toast.makeText(this, getString(R.string.cannot_read_file), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_reader);
        ScrollView scrollView = findViewById(R.id.ReaderScrollView);
        TextView readerTextView = findViewById(R.id.ReaderTextView);
        wordCountTextView = findViewById(R.id.WordCountTextView);
        charCountTextView = findViewById(R.id.CharCountTextView);

        segmentation = new Segmentation(this);
        List<String> words = segmentation.segWord(text);
        readerTextView.setText(TextUtils.join(" ", words));
        wordCountTextView.setText(getString(R.string.word_count, words.size()));
        // Words counts every segment, punctuation runs included; characters counts UTF-16 units,
        // so "我们学习中文" gives 3 words and 6 characters.
        charCountTextView.setText(getString(R.string.char_count, text.length()));
        readerTextView.setOnClickListener(new ToggleListener(this, scrollView));
    }

    @Override
    protected void onDestroy() {
        if (segmentation != null) {
            // Releases this instance's hold on the shared word table; the tests show the table is
            // freed only when the last holder closes.
            segmentation.close();
        }
        super.onDestroy();
    }

    // ToggleListener reads and flips the hidden state and shows the two count views through these.
    static boolean isHidden(ReaderActivity activity) {
        return activity.hidden;
    }

    static void setHidden(ReaderActivity activity, boolean hidden) {
        activity.hidden = hidden;
    }

    static TextView getWordCountTextView(ReaderActivity activity) {
        return activity.wordCountTextView;
    }

    static TextView getCharCountTextView(ReaderActivity activity) {
        return activity.charCountTextView;
    }
}
