/*
 * Comparison result with two forms: a text segment with a match flag, or a word with a score. Each
 * constructor leaves the other pair at Java defaults: null strings, a score of 0 and match false.
 */
package com.wellatro.cms.thinkingmeme.model;

public class ItemCompareResult {
    public String word;
    public int score;
    public String text;
    public boolean match;

    public ItemCompareResult(String text, boolean match) {
        this.text = text;
        this.match = match;
    }

    public ItemCompareResult(String word, int score) {
        this.word = word;
        this.score = score;
    }
}
