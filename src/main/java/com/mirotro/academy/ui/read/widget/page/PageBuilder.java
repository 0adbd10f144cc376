/*
 * Splits a chapter's text into a TextPage of PageLine blocks. Each block holds as many wrapped
 * lines as fit the owning PageLoader's content height, measured with that loader's paints, width
 * and spacings. paginate treats the chapter name as a first paragraph, then measures body text one
 * wrapped line at a time against a shrinking height budget. It closes a block when the budget runs
 * out, and records running character offsets for each block and each paragraph.
 */
package com.mirotro.academy.ui.read.widget.page;

import android.text.Layout;
import android.text.StaticLayout;

import com.pelvovo.app.R;
import com.mirotro.academy.app.App;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate;
import com.mirotro.academy.util.DisplayUtils;
import base.common.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

class PageBuilder {
    private PageLoader config;

    PageBuilder(PageLoader config) {
        this.config = config;
    }

    /**
     * Stores the block's end offset as a running total: with starts [12, 30] and length 8 the new
     * entry is 38; the first entry is the length itself.
     */
    private void addPageOffset(TextPage bookPage, int length) {
        if (bookPage.getStarts().isEmpty()) {
            bookPage.addStart(length);
        } else {
            bookPage.addStart(bookPage.getStarts().get(bookPage.getStarts().size() - 1) + length);
        }
    }

    TextPage buildPage(ChapterBean.ChapterListBean chapter,String outContent, int chapterPos) {
        TextPage page;
        if (outContent == null) {
            page = new TextPage(chapter.getDurChapterIndex());
            page.setStatus(TextPage.PageStatus.ERROR);
            page.setTitle(App.getInstance().getString(R.string.bookdetail_page_lost));
        } else {
            Logger.log("outContent:"+outContent);
            page = paginate(chapter, outContent);
        }
        return page;
    }

    public TextPage paginate(ChapterBean.ChapterListBean chapter, String outContent) {
        TextPage textPage = new TextPage(chapter.getDurChapterIndex());
        String contentPage = outContent;
        // Outside scroll mode, the first chapter gets a leading empty block of type 1 before any
        // text.
        if (chapter.getDurChapterIndex() == 0 && config.getPageMode() != PageAnimDelegate.PageMode.SCROLL) {
            PageLine line = new PageLine();
            line.index = textPage.getLines().size();
            line.type = 1;
            textPage.addLine(line);
        }
        String[] paragraphs = contentPage.split("\n");
        // Height budget for one block: content height less topOffset taken twice.
        int rHeight =config.contentHeight-config.topOffset*2;
        int titleLinesCount = 0;
        boolean showTitle= true;//是否展示标题，防止其他页展示
        //默认展示标题
        List<String> lines = new ArrayList<>();
        String para = chapter.getChaptername().trim() + "\n";
        int paragraphsPos = 0;
        // The first pass lays out the title, since para is preset to the chapter name. showTitle
        // turns false after it, so later passes take body paragraphs, skipping any that are blank
        // after trimming.
        while (showTitle || paragraphsPos < paragraphs.length) {
            if (!showTitle) {
                para = paragraphs[paragraphsPos++].trim();
                if (para.equals("")) continue;
                // Each body paragraph gets a two-ideographic-space indent and a trailing newline,
                // and both count toward its entry in lengths.
                para = "\u3000\u3000" + para + "\n";
            }
            addLineOffset(textPage, para.length());
            while (para.length() > 0) {
                //绘制剩余内容所需高度
                rHeight -= showTitle ? config.chapterTitlePaint.getTextSize() : config.bodyPaint.getTextSize();
                //当前页不能够绘制足够的内容
                if (rHeight <= 0) {
                    // 创建Line
                    PageLine line = new PageLine();
                    line.index = textPage.getLines().size();
                    chapter.getChaptername();
                    line.texts = new ArrayList<>(lines);
                    line.titleLineCount = titleLinesCount;
                    // 加入Page
                    textPage.addLine(line);
                    addPageOffset(textPage, line.getText().length());
                    // 重置Lines
                    lines.clear();
                    rHeight = config.contentHeight-config.topOffset*2;
                    titleLinesCount = 0;
                    continue;
                }
                //是否显示标题
                int wordCount=0;
                if (showTitle){
                    // getLineEnd(0) is how many characters fit on the first wrapped line at
                    // contentWidth, e.g. 18. That slice is cut off and the rest is measured on the
                    // next turn.
                    wordCount = new StaticLayout(para, config.chapterTitlePaint, config.contentWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, false).getLineEnd(0);
                }else{
                    wordCount = new StaticLayout(para, config.bodyPaint, config.contentWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, false).getLineEnd(0);
                }
                //得到其中一行
                String subStr = para.substring(0, wordCount);
                // A slice made only of the newline is not stored and charges no spacing, though
                // its text-size height was already taken above.
                if (!subStr.equals("\n")) {
                    //将该行添加到内容中
                    lines.add(subStr);
                    if (showTitle){
                        titleLinesCount++;
                        if (titleLinesCount==1){
                            // Only the first title line pays an extra 24dp.
                            rHeight -= DisplayUtils.dipToPxFloat(24);
                        }
                        rHeight -= config.titleTopSpacing;
                    }else {
                        rHeight -= config.paragraphTopSpacing;
                    }
                }
                //减去已经记录的内容
                para = para.substring(wordCount);
            }
            if(!showTitle&&lines.size() != 0){
                // Refunds the last line's top spacing and charges the paragraph's bottom spacing
                // instead; e.g. top 4 and bottom 10 lowers the budget by a net 6.
                rHeight = rHeight - config.paragraphBottomSpacing + config.paragraphTopSpacing;
            }
            if (showTitle){
                showTitle=false;
                // Same swap for the title's spacing, applied whether or not title lines were
                // stored.
                rHeight = rHeight - config.titleBottomSpacing + config.titleTopSpacing;
            }
            //段落间距处理
        }
        if (lines.size() != 0) {
            //创建Line
            PageLine line = new PageLine();
            line.index = textPage.getLines().size();
            line.texts = new ArrayList<>(lines);
            line.titleLineCount = titleLinesCount;
            //加入Page
            textPage.addLine(line);
            addPageOffset(textPage, line.getText().length());
            //重置Lines
            lines.clear();
        }
        if (textPage.getLineCount() > 0) {
            textPage.setStatus(TextPage.PageStatus.FINISH);
        } else {
            // Producing no block means ERROR, with a fixed not-loaded title.
            textPage.setStatus(TextPage.PageStatus.ERROR);
            textPage.setTitle("未加载到内容");
        }
        return textPage;
    }

    /**
     * 给Page添加Lines文字属性长度
     */
    private void addLineOffset(TextPage page, int length) {
        if (page.getLengths().isEmpty()) {
            page.addLength(length);
        } else {
            page.addLength(page.getLengths().get(page.getLengths().size() - 1) + length);
        }
    }
}
