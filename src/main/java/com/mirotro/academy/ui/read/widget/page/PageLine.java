package com.mirotro.academy.ui.read.widget.page;

import java.util.List;

/**
 * One page of a laid-out chapter: the text lines shown on it, title lines first. PageBuilder fills
 * it and PageLoader draws it.
 */
public class PageLine {
    /**
     * Position of this page within its chapter, from 0.
     */
    public int index;
    /**
     * The lines of the page in display order; the first titleLineCount of them are title lines. A
     * line that ends a paragraph ends with "\n". Null on the cover page.
     */
    public List<String> texts;
    /**
     * 1 for the cover page that opens the book, 0 for a page of text.
     */
    public int type;
    /**
     * How many of the first texts are chapter-title lines.
     */
    public int titleLineCount;

    /**
     * The page's text as one string, used to count its characters.
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // On the cover page texts is null, so the result is an empty string.
        if (texts != null) {
            for (String text : texts) {
                // Lines are joined as they stand, so the "\n" that ends each paragraph is counted
                // as a character.
                sb.append(text);
            }
        }
        return sb.toString();
    }
}
