/*
 * Lays out a chapter for the reading page and draws it: loadChapter takes the title and body from
 * whichever chapter form is present, layout splits them into lines that fit the width and pages
 * that fit the height in readStatus.mLineList, and drawLines later paints one page. The font
 * metrics and margins that layout computes stay in fields that drawLines reuses, so a page has to
 * be drawn with the layout it came from. On a reload, the page is found again by character offset
 * so the reader stays near the same text. It is also the factory's DataListener and runs the
 * add-to-shelf prompt when reading ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.read.bean.CurrentChapter;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节排版：按屏幕大小、字号和间距把章节内容分成行和页(NewReadStatus.mLineList)
 */
public class NovelHelper implements DataListener {

    /**
     * Two ideographic spaces put in front of each body paragraph.
     */
    private static final String INDENT = "\u3000\u3000"; // 段首缩进
    public boolean isReloading; // 当前排版是否为重新排版(保持阅读位置)
    private Activity activity;
    private NewReadStatus readStatus;
    private Handler handler;
    private NovelListener listener;
    private BasePageView pageView;
    /**
     * Shared by layout and drawLines so that measuring and drawing use the same text size.
     */
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float fontAscent;
    private float lineHeight;
    private float paragraphGap;
    private int marginLeft;
    private int marginTop;

    public NovelHelper(Activity activity, NewReadStatus readStatus, Handler handler) {
        this.activity = activity;
        this.readStatus = readStatus;
        this.handler = handler;
    }

    public void setListener(NovelListener listener) {
        this.listener = listener;
    }

    public void setPageView(BasePageView pageView) {
        this.pageView = pageView;
    }

    /**
     * 排版章节；isReload为true时(字号、间距、屏幕改变)停留在原来读到的文字处
     */
    @Override
    public void loadChapter(Context context, CurrentChapter chapter, Book book, boolean isReload) {
        if (chapter == null) {
            return;
        }
        isReloading = isReload;
        // Read once, so the messages sent before and after the layout stay paired even if the mode
        // changes meanwhile.
        boolean autoRead = pageView != null && pageView.isAutoReadMode();
        if (autoRead) {
            handler.sendEmptyMessage(ReadingActivity.MSG_LOAD_PRE_CHAPTER); // 排版时暂停自动阅读
        }
        // The offset has to be taken from the old mLineList before layout replaces it; with old
        // pages of 300 characters, page 3 gives 600.
        int offset = isReload ? textOffset(readStatus.currentPage) : 0;
        String title = null;
        String body = null;
        // ChapterContent wins over the ZhuiShu form; for the latter, cpContent is used and body is
        // the fallback when it is empty.
        if (chapter.getChapterContent() != null) {
            title = chapter.getChapterContent().getTitle();
            body = chapter.getChapterContent().getBody();
        } else if (chapter.getZhuiShuChapter() != null) {
            title = chapter.getZhuiShuChapter().getTitle();
            body = chapter.getZhuiShuChapter().getCpContent();
            if (TextUtils.isEmpty(body)) {
                body = chapter.getZhuiShuChapter().getBody();
            }
        }
        // A missing title falls back to the chapter-list entry at the current sequence when that
        // index is in range.
        if (TextUtils.isEmpty(title) && readStatus.getChapterList() != null && readStatus.getSequence() >= 0
                && readStatus.getSequence() < readStatus.getChapterList().size()) {
            title = readStatus.getChapterList().get(readStatus.getSequence()).getTitle();
        }
        readStatus.setTitle(title);
        readStatus.mLineList = layout(title, body);
        // One entry per page, and layout never returns an empty list, so pageCount is at least 1.
        readStatus.pageCount = readStatus.mLineList.size();
        if (isReload) {
            // Example: offset 600 with new pages of 250 characters gives running totals 250, 500,
            // 750; 750 is past 600, so page 3.
            readStatus.currentPage = pageOf(offset);
        }
        // Clamps the position into 1..pageCount, so page 40 becomes 12 when the new layout has 12
        // pages.
        if (readStatus.currentPage > readStatus.pageCount) {
            readStatus.currentPage = readStatus.pageCount;
        } else if (readStatus.currentPage < 1) {
            readStatus.currentPage = 1;
        }
        if (autoRead) {
            handler.sendEmptyMessage(ReadingActivity.MSG_LOAD_NEXT_CHAPTER); // 排版完继续自动阅读
        }
    }

    /**
     * 把标题和正文断成行，再按页面高度分页。段落最后一行以"\n"结尾(不绘制)
     */
    private ArrayList<ArrayList<String>> layout(String title, String body) {
        // A non-positive density falls back to 1, and a non-positive scaled density falls back to
        // density, so sizes don't collapse to zero.
        float density = readStatus.screenDensity > 0 ? readStatus.screenDensity : 1;
        float scaledDensity = readStatus.screenScaledDensity > 0 ? readStatus.screenScaledDensity : density;
        textPaint.setTextSize(ReadConfig.fontSize * scaledDensity);
        marginLeft = (int) (ReadConfig.leftSpace * density);
        marginTop = (int) (ReadConfig.topSpace * density);
        // The margins apply on both sides, leaving this text area.
        float width = readStatus.screenWidth - 2 * marginLeft;
        float height = readStatus.screenHeight - 2 * marginTop;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        fontAscent = fm.ascent;
        // Example: fontHeight 40 px and lineSpace 0.5 give lineHeight 60, and with paragraphSpace
        // 1 the extra paragraph gap is 40*0.5*1 = 20.
        lineHeight = fontHeight * (1 + ReadConfig.lineSpace);
        paragraphGap = fontHeight * ReadConfig.lineSpace * ReadConfig.paragraphSpace;

        List<String> paragraphs = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            // The title gets no indent, and trim() leaves ideographic spaces in place.
            paragraphs.add(title.trim());
        }
        if (body != null) {
            for (String paragraph : body.split("\n")) {
                // Strips leading and trailing whitespace, ideographic spaces included, so the
                // source's own indentation gives way to INDENT and blank lines drop out.
                paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
                if (paragraph.length() > 0) {
                    paragraphs.add(INDENT + paragraph);
                }
            }
        }

        ArrayList<ArrayList<String>> pages = new ArrayList<>();
        ArrayList<String> page = new ArrayList<>();
        float y = 0;
        for (String paragraph : paragraphs) {
            int start = 0;
            while (start < paragraph.length()) {
                // breakText counts how many characters from start fit in the width, measuring
                // forward.
                int count = textPaint.breakText(paragraph, start, paragraph.length(), true, width, null);
                // Forces progress when not even one character fits, so the loop can't spin
                // forever.
                if (count <= 0) {
                    count = 1;
                }
                String line = paragraph.substring(start, start + count);
                start += count;
                // The last line of a paragraph gets a "\n" marking the paragraph gap; it adds one
                // to the line length, which textOffset and pageOf count too.
                if (start >= paragraph.length()) {
                    line += "\n";
                }
                // A new page starts before a line whose glyph height would go past the text
                // height; the non-empty check puts at least one line on every page.
                if (!page.isEmpty() && y + fontHeight > height) {
                    pages.add(page);
                    page = new ArrayList<>();
                    y = 0;
                }
                page.add(line);
                y += lineHeight + (line.endsWith("\n") ? paragraphGap : 0);
            }
        }
        // An empty chapter still yields one empty page, so pageCount is 1.
        if (!page.isEmpty() || pages.isEmpty()) {
            pages.add(page);
        }
        return pages;
    }

    /**
     * 第page页之前的字数
     */
    private int textOffset(int page) {
        int offset = 0;
        if (readStatus.mLineList != null) {
            // Counts only the pages before the given page, capped at the list size, so page 1
            // gives 0.
            for (int i = 0; i < page - 1 && i < readStatus.mLineList.size(); i++) {
                for (String line : readStatus.mLineList.get(i)) {
                    offset += line.length();
                }
            }
        }
        return offset;
    }

    /**
     * 第offset个字所在的页
     */
    private int pageOf(int offset) {
        int count = 0;
        for (int i = 0; i < readStatus.mLineList.size(); i++) {
            for (String line : readStatus.mLineList.get(i)) {
                count += line.length();
            }
            // Returns the first page whose running total passes the offset; an offset past the end
            // of the text gives the last page.
            if (count > offset) {
                return i + 1;
            }
        }
        return readStatus.mLineList.size();
    }

    /**
     * 按排版时的字号和间距绘制一页的文字
     */
    public void drawLines(Canvas canvas, List<String> lines, int color) {
        textPaint.setColor(color);
        // Baseline of the first line: ascent is negative, so subtracting it puts the glyph tops at
        // marginTop.
        float y = marginTop - fontAscent;
        for (String line : lines) {
            boolean paragraphEnd = line.endsWith("\n");
            // The trailing "\n" is dropped before drawing; it only marks the paragraph gap.
            canvas.drawText(paragraphEnd ? line.substring(0, line.length() - 1) : line, marginLeft, y, textPaint);
            y += lineHeight + (paragraphEnd ? paragraphGap : 0);
        }
    }

    /**
     * 退出时保存阅读进度，不在书架上的书询问是否加入书架
     */
    public void saveProgress() {
        // With no book, the listener is told not to add it and no position is written.
        Book book = readStatus.getBook();
        if (book == null) {
            if (listener != null) {
                listener.addBookShelf(false);
            }
            return;
        }
        // The position is written into the Book before the prompt, whatever the answer.
        book.setSequence(readStatus.getSequence());
        book.setCurrentPage(readStatus.currentPage);
        // Both answers dismiss through super and then report the choice; a cancel from the back
        // key counts as declining.
        ConfirmDialog.show(activity, "加入书架", "是否把《" + book.getTitle() + "》加入书架？", "加入书架", "不了",
                new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onOk(DialogInterface dialog) {
                        super.onOk(dialog);
                        if (listener != null) {
                            listener.addBookShelf(true);
                        }
                    }

                    @Override
                    protected void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        if (listener != null) {
                            listener.addBookShelf(false);
                        }
                    }
                });
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoOver() {
        // Cleared so that the factory can request chapters again after the end-of-book notice.
        readStatus.isLoading = false;
        if (listener != null) {
            listener.gotoOver();
        }
    }

    /**
     * After this, textOffset treats the null line list as offset 0, so a reload starts from the
     * first page.
     */
    public void release() {
        pageView = null;
        readStatus.mLineList = null;
    }

    public interface NovelListener {
        void addBookShelf(boolean add); // 是否加入书架后退出

        void gotoOver(); // 全书读完
    }
}
