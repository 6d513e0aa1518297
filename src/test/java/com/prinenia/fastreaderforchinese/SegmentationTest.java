/*
 * Checks Segmentation.segWord on fixed inputs: dictionary splitting of Chinese with the tie rules
 * between forward and backward splits, runs of letters, digits and other characters kept whole,
 * the last character, empty input and the lifetime of the shared table. Each test gets a new
 * instance, closed in @After.
 */
package com.prinenia.fastreaderforchinese;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SegmentationTest {
  private final Segmentation segmentation = new Segmentation(RuntimeEnvironment.getApplication());

  @After
  public void close() {
    segmentation.close();
  }

  private void assertWords(String source, String... words) {
    assertEquals(Arrays.asList(words), segmentation.segWord(source));
  }

  @Test
  public void cutsChineseByTheDictionaryWithTheTieRules() {
    // Backward split has fewer single characters.
    assertWords("研究生命起源", "研究", "生命", "起源");
    // Forward split has fewer words.
    assertWords("互联网络", "互联网", "络");
    // Same number of words; forward split has fewer single characters.
    assertWords("高中学生", "高中", "学生");
    // Same number of words and of single characters: backward wins.
    assertWords("结婚的和尚未结婚的", "结婚", "的", "和", "尚未", "结婚", "的");
    // Backward split has fewer words, and a run longer than ten characters.
    assertWords("北京大学生发展中华人民共和国", "北京", "大学生", "发展", "中华人民共和国");
  }

  @Test
  public void keepsRunsOfLettersDigitsAndOtherCharactersWhole() {
    assertWords("我们用Java17读，。中文分词", "我们", "用", "Java17", "读", "，。", "中文分词");
    // The comma and space form one run between the two letter runs.
    assertWords("ab, cd", "ab", ", ", "cd");
  }

  @Test
  public void handlesTheLastCharacter() {
    assertWords("ab中", "ab", "中");
    assertWords("中文a", "中文", "a");
    assertWords("，a", "，", "a");
    assertWords("中文。", "中文", "。");
    assertWords("ab。", "ab", "。");
    assertWords("中文。！", "中文", "。！");
  }

  @Test
  public void returnsEmptyAndSingleCharacterInputAsIs() {
    // Empty input gives an empty list, not one empty word.
    assertEquals(Collections.emptyList(), segmentation.segWord(""));
    assertWords("中", "中");
  }

  @Test
  public void keepsTheTableUntilTheLastInstanceCloses() {
    // Closing another instance must not free the table while this one is still open.
    new Segmentation(RuntimeEnvironment.getApplication()).close();
    assertWords("我们学习", "我们", "学习");

    segmentation.close();
    // After every instance is closed, a new one still segments correctly, so the table is loaded
    // again.
    List<String> words = new Segmentation(RuntimeEnvironment.getApplication()).segWord("我们学习");
    assertEquals(Arrays.asList("我们", "学习"), words);
  }
}
