/*
 * Splits text into words. segWord walks the string one character at a time and cuts it into runs
 * of Chinese characters, runs of letters and digits, and runs of other characters. Only the
 * Chinese runs are split further: segList runs forward and backward maximum matching against the
 * shared DictionaryUtil and keeps the better split. DictionaryUtil keeps one static word array,
 * loaded from the dic raw resource, and a static user count. So a Segmentation must be constructed
 * before segWord is called, and close is called once per constructed instance. Most methods first
 * check $change and, when it is set, pass the call to it instead of running their own body.
 */
package com.prinenia.fastreaderforchinese;

import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class Segmentation {
  /**
   * When non-null, each method that checks it calls _access$dispatch with a signature string and
   * the arguments, and returns that result instead of running its own body.
   */
  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  /**
   * All instances share this reference. Each constructor replaces it, and the word table is freed
   * when the last open instance closes.
   */
  private static DictionaryUtil dictionaryUtil;
  /**
   * Longest candidate, in characters, that segListF and segListR try first, so dictionary entries
   * longer than this are never matched.
   */
  private static final int maxWordLength = 10;
  /**
   * Run types tracked by segWord. They are only compared with ==, so only their distinctness
   * matters.
   */
  private static final int PATTERN_CHINESE = 0;
  private static final int PATTERN_ALPHA_LETTER = 1;
  private static final int PATTERN_OTHER = 2;

  /**
   * Adds one user to the shared dictionary count and points dictionaryUtil at a new wrapper. The
   * word table is read from the resource only when none is loaded.
   */
  public Segmentation(Context context) {
    init$0(context);
  }

  // Forward maximum matching.
  private List<String> segListF(String source)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (List)change._access$dispatch("segListF.(Ljava/lang/String;)Ljava/util/List;", this, source);
    }
    List<String> result = new ArrayList<>();
    // For example, if the dictionary holds 中国 but not 中国人, then for 中国人 the first pass tries 中国人,
    // then tries 中国 and emits it, and the second pass emits 人 alone, giving [中国, 人].
    while (true)
    {
      int length = source.length();
      if (length <= 0) {
        break;
      }

      int wordLength = length > maxWordLength ? maxWordLength : length;
      String word = source.substring(0, wordLength);
      boolean found = false;
      int end = wordLength;
      // Candidates stop at two characters, so a single character is never looked up and is emitted
      // as is when no longer prefix matches. Each pass removes at least one character, so the
      // outer loop ends.
      while (word.length() > 1)
      {
        if (dictionaryUtil.match(word))
        {
          result.add(word);

          found = true;
          break;
        }
        word = source.substring(0, --end);
      }
      if (!found) {
        result.add(word);
      }
      // end is the length of the word just emitted, whether it matched or is the lone first
      // character.
      source = source.substring(end);
    }
    return result;
  }

  // Backward maximum matching.
  private List<String> segListR(String source)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (List)change._access$dispatch("segListR.(Ljava/lang/String;)Ljava/util/List;", this, source);
    }
    List<String> result = new ArrayList<>();
    while (true)
    {
      int length = source.length();
      if (length <= 0) {
        break;
      }

      int wordLength = length > maxWordLength ? maxWordLength : length;
      // Starts from the longest suffix and shrinks it from the left by moving start one place to
      // the right each time.
      String word = source.substring(length - wordLength);
      boolean found = false;
      int start = length - wordLength;
      while (word.length() > 1)
      {
        if (dictionaryUtil.match(word))
        {
          result.add(word);

          found = true;
          break;
        }
        word = source.substring(++start);
      }
      if (!found) {
        result.add(word);
      }
      // Keeps the text before the emitted word, so words are collected from the end of the text
      // backward.
      source = source.substring(0, start);
    }
    // Words were added last word first, so reversing restores reading order.
    Collections.reverse(result);
    return result;
  }

  // Picks the split with fewer words, or on a tie the one with fewer single characters.
  private List<String> segList(String source)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (List)change._access$dispatch("segList.(Ljava/lang/String;)Ljava/util/List;", this, source);
    }
    List<String> forward = segListF(source);
    List<String> reverse = segListR(source);
    // When both lists have as many words and as many single characters, the backward result is
    // returned. For example, with 研究, 研究生 and 生命 in the dictionary, 研究生命 gives forward [研究生, 命]
    // and backward [研究, 生命]. Both have two words, and the forward split has one single character
    // against none, so the backward split wins.
    if (forward.size() >= reverse.size()) {
      if (forward.size() > reverse.size()) {
        forward = reverse;
      } else {
        int forwardSingles = 0;
        int reverseSingles = 0;
        for (String word : forward) {
          if (word.length() == 1) {
            forwardSingles++;
          }
        }
        for (String word : reverse) {
          if (word.length() == 1) {
            reverseSingles++;
          }
        }
        if (forwardSingles >= reverseSingles)
          forward = reverse;
      }
    }
    return forward;
  }

  /**
   * Returns the words of source in order, and joining them gives back source. Letter-digit runs
   * such as ab12 and runs of spaces or punctuation each come out as one word.
   */
  public List<String> segWord(String source)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (List)change._access$dispatch("segWord.(Ljava/lang/String;)Ljava/util/List;", this, source);
    }
    List<String> words = new ArrayList<>();
    // type is PATTERN_CHINESE for a run of characters in U+4E00..U+9FA5, PATTERN_ALPHA_LETTER for
    // letters and digits, and PATTERN_OTHER for anything else. Because it starts at PATTERN_CHINESE,
    // a leading non-Chinese character flushes the empty run "", which segList turns into no words.
    int type = PATTERN_CHINESE;
    int start = 0;
    // Empty input gives an empty list. A single character is returned as its own word whatever its
    // type, with no dictionary lookup.
    if (source.length() == 0) return words;
    if (source.length() == 1)
    {
      words.add(source);
      return words;
    }

    // Classifies every character except the last, each matched as a one-character string against a
    // regex. A change of type flushes the run from start up to index. The last character is
    // handled after the loop, where the open run is closed.
    for (int index = 0; index < source.length() - 1; index++)
      if (Pattern.matches("[\\u4E00-\\u9FA5]", source.substring(index, index + 1))) {
        if (type == PATTERN_CHINESE)
          continue;
        // A run of letters, digits or other characters is emitted whole when a Chinese character
        // begins.
        words.add(source.substring(start, index));

        start = index;
        type = PATTERN_CHINESE;
      }
      else if (Pattern.matches("[\\p{Alpha}\\p{N}]", source.substring(index, index + 1))) {
        if (type == PATTERN_ALPHA_LETTER)
          continue;
        if (type == PATTERN_CHINESE) {
          // A closing Chinese run goes through segList. When source starts with a letter or digit,
          // this run is empty and adds no words.
          words.addAll(segList(source.substring(start, index)));
        }
        else {
          words.add(source.substring(start, index));
        }

        start = index;
        type = PATTERN_ALPHA_LETTER;
      }
      else
      {
        if (type == PATTERN_OTHER)
          continue;
        if (type == PATTERN_CHINESE) {
          words.addAll(segList(source.substring(start, index)));
        }
        else {
          words.add(source.substring(start, index));
        }

        start = index;
        type = PATTERN_OTHER;
      }
    // A final Chinese character joins an open Chinese run and is segmented with it. Otherwise the
    // open run is emitted as is and the character stands alone, so ab中 gives [ab, 中].
    if (Pattern.matches("[\\u4E00-\\u9FA5]", source.substring(source.length() - 1))) {
      if (type == PATTERN_CHINESE) {
        words.addAll(segList(source.substring(start)));
      } else {
        words.add(source.substring(start, source.length() - 1));
        words.add(source.substring(source.length() - 1));
      }
    }
    else if (Pattern.matches("[\\p{Alpha}\\p{N}]", source.substring(source.length() - 1))) {
      // A final letter or digit extends an open alphanumeric run. Otherwise it closes the current
      // run and becomes its own word, so 你好a gives the split of 你好 followed by a.
      if (type == PATTERN_ALPHA_LETTER) {
        words.add(source.substring(start));
      }
      else {
        if (type == PATTERN_CHINESE) {
          words.addAll(segList(source.substring(start, source.length() - 1)));
        }
        else {
          words.add(source.substring(start, source.length() - 1));
        }
        words.add(source.substring(source.length() - 1));
      }

    }
    else if (type == PATTERN_OTHER) {
      words.add(source.substring(start));
    }
    else {
      // The open Chinese or alphanumeric run is closed first, without its last character, which
      // then becomes its own word.
      if (type == PATTERN_CHINESE) {
        words.addAll(segList(source.substring(start, source.length() - 1)));
      }
      else {
        words.add(source.substring(start, source.length() - 1));
      }
      words.add(source.substring(source.length() - 1));
    }

    return words;
  }

  /**
   * Each call lowers the shared user count by one, so call it once per constructed Segmentation.
   */
  public void close()
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      change._access$dispatch("close.()V", this);
      return;
    }
    // The word table is shared by all instances; it is cleared when the last open one closes.
    dictionaryUtil.free();
  }
  /**
   * Constructor used with $change dispatch. init$1 reads the signature string from args[1] and,
   * for the Context signature, calls init$0 with args[2].
   */
  Segmentation(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
    init$1(args, exception);
  }

  // Lets swapped-in code call the superclass methods of this class.
  public static Object access$super(Segmentation segmentation, String name, Object... args) {
    try {
      Object result;
      // Dispatch is by the hash code of the method name, so a name matching no case raises
      // InstantReloadException.
      switch (name.hashCode())
      {
      case -2128160755:
        result = segmentation.super$toString();
        break;
      case -1554832987:
        segmentation.super$finalize();
        result = null;
        break;
      case -1021472056:
        segmentation.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        segmentation.super$wait();
        result = null;
        break;
      case 1814730534:
        result = new Boolean(segmentation.super$equals(args[0]));
        break;
      case 2025021518:
        result = segmentation.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/prinenia/fastreaderforchinese/Segmentation"));
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  /**
   * When $change is set, it supplies the constructor arguments, init$1 runs the matching
   * constructor body, and the rest goes to its init$body entry.
   */
  private void init$0(Context context) {
    IncrementalChange change = $change;
    if (change != null)
    {
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/prinenia/fastreaderforchinese/Segmentation;Landroid/content/Context;[Ljava/lang/Object;)Ljava/lang/Object;", null, context, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/prinenia/fastreaderforchinese/Segmentation;Landroid/content/Context;[Ljava/lang/Object;)V", bodyArgs);
      return;
    }
    // Replacing the shared reference leaves the table where it was, because DictionaryUtil keeps
    // its words and count in static fields that every instance sees.
    dictionaryUtil = new DictionaryUtil(context);
  }

  /**
   * The first case does nothing and the second runs the Context constructor body. An unknown
   * signature raises InstantReloadException, which rethrow$ passes on unchanged.
   */
  private void init$1(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
    try {
      String signature = (String)args[1];
      switch (signature.hashCode())
      {
      case -1968665286:
        break;
      case 39606298:
        init$0((Context)args[2]);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/prinenia/fastreaderforchinese/Segmentation"));
      }
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Wraps one word array held in static fields shared by every instance, with users counting
   * constructions not yet matched by a free call.
   */
  public static class DictionaryUtil
  {
    public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;

    public static final long serialVersionUID = 0L;
    /**
     * Loaded from the dic resource. Null before the first load and after the last free.
     */
    private static String[] words;
    private static int users;

    public DictionaryUtil(Context context)
    {
      init$0(context);
    }

    /**
     * Reads the raw dic resource as UTF-8, one word per line, in file order. The resource must
     * hold at most 56064 lines. Only the lines read are returned, so that match() searches no
     * empty slot; on an IOException, those read so far.
     */
    private String[] wordsFromDic(Context context)
    {
      com.android.tools.fd.runtime.IncrementalChange change = $change;
      if (change != null) {
        return (String[])change._access$dispatch("wordsFromDic.(Landroid/content/Context;)[Ljava/lang/String;", this, context);
      }
      // Buffer sized to the line limit, trimmed to the lines actually read on return.
      String[] dictionary = new String[56064];
      int index = 0;
      try {
        InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(com.prinenia.fastreaderforchinese.R.raw.dic), "UTF-8");
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String line = reader.readLine();
        while (line != null) {
          dictionary[(index++)] = line;
          line = reader.readLine();
        }

        inputStreamReader.close();
        reader.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return Arrays.copyOf(dictionary, index);
    }

    /**
     * Exact, case-sensitive lookup by binary search, so the dic lines must be sorted in
     * String.compareTo order for matches to be found.
     */
    public boolean match(String word)
    {
      com.android.tools.fd.runtime.IncrementalChange change = $change;
      if (change != null) {
        return ((Boolean)change._access$dispatch("match.(Ljava/lang/String;)Z", this, word)).booleanValue();
      }
      int index = Arrays.binarySearch(words, word);
      return index >= 0;
    }

    /**
     * Lowers the shared count. Only when it reaches zero or below is the table dropped, and the
     * next DictionaryUtil constructed reads it again from the resource.
     */
    public void free() {
      com.android.tools.fd.runtime.IncrementalChange change = $change;
      if (change != null)
      {
        change._access$dispatch("free.()V", this);
        return;
      }
      if (--users > 0) return;
      words = null;
    }
    /**
     * Constructor used with $change dispatch. init$1 resolves the signature in args[1] and passes
     * args[2] as the Context.
     */
    DictionaryUtil(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
      init$1(args, exception);
    }

    // Lets swapped-in code call the superclass methods of this class.
    public static Object access$super(DictionaryUtil util, String name, Object... args) {
      try {
        Object result;
        switch (name.hashCode())
        {
        case -2128160755:
          result = util.super$toString();
          break;
        case -1554832987:
          util.super$finalize();
          result = null;
          break;
        case -1021472056:
          util.super$wait(((Number)args[0]).longValue());
          result = null;
          break;
        case 244142972:
          util.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(util.super$equals(args[0]));
          break;
        case 2025021518:
          result = util.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/prinenia/fastreaderforchinese/Segmentation$DictionaryUtil"));
        }
        return result;
      } catch (Throwable undeclared) {
        throw rethrow$(undeclared);
      }
    }

    private void init$0(Context context) {
      com.android.tools.fd.runtime.IncrementalChange change = $change;
      if (change != null)
      {
        Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/prinenia/fastreaderforchinese/Segmentation$DictionaryUtil;Landroid/content/Context;[Ljava/lang/Object;)Ljava/lang/Object;", null, context, new Object[0]);
        Object[] bodyArgs = (Object[])args[0];
        init$1(args, null);
        bodyArgs[0] = this;
        change._access$dispatch("init$body.(Lcom/prinenia/fastreaderforchinese/Segmentation$DictionaryUtil;Landroid/content/Context;[Ljava/lang/Object;)V", bodyArgs);
        return;
      }
      // The table is static and loaded once; later instances reuse it until the last user frees it.
      users++;
      // A later construction while the table is loaded only raises users. With two Segmentation
      // objects users is 2, and one close leaves the table in memory.
      if (words != null) return;
      words = wordsFromDic(context);
    }

    /**
     * Case -2055648372 runs the Context constructor body. Case -1968665286 does nothing, and any
     * other signature raises InstantReloadException.
     */
    private void init$1(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
      try {
        String signature = (String)args[1];
        switch (signature.hashCode())
        {
        case -2055648372:
          init$0((Context)args[2]);
          break;
        case -1968665286:
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/prinenia/fastreaderforchinese/Segmentation$DictionaryUtil"));
        }
      } catch (Throwable undeclared) {
        throw rethrow$(undeclared);
      }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * These wrappers let access$super reach the Object methods, since super can only be called
     * from inside the class itself.
     */
    private String super$toString() {
      return super.toString();
    }

    private void super$finalize() throws Throwable {
      super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
      super.wait(timeout);
    }

    private void super$wait() throws InterruptedException {
      super.wait();
    }

    private boolean super$equals(Object other) {
      return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * Wrappers that give access$super the Object implementations for Segmentation instances.
   */
  private String super$toString() {
    return super.toString();
  }

  private void super$finalize() throws Throwable {
    super.finalize();
  }

  private void super$wait(long timeout) throws InterruptedException {
    super.wait(timeout);
  }

  private void super$wait() throws InterruptedException {
    super.wait();
  }

  private boolean super$equals(Object other) {
    return super.equals(other);
  }

  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
