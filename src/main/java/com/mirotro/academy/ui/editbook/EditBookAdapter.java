/*
 * Binds each locally stored book to a row with a checkbox, cover, name, reading progress and
 * update line, and holds the edit screen's selection and download state. selectedIds drives the
 * checkboxes; downloadingIds puts rows under a shadow, where only the row matching
 * currentDownloadId shows a RoundProgressBar with currentProgress and the others show a waiting
 * label. The activity changes these sets directly and calls updateProgress and removeDownloading
 * from download callbacks, each of which redraws the list.
 */
package com.mirotro.academy.ui.editbook;

import android.support.v4.util.ArraySet;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.lzy.okgo.utils.OkLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.ui.read.util.ChapterFormatter;
import com.mirotro.academy.widget.RoundProgressBar;

import java.util.Set;

/**
 * 编辑书架书籍列表适配器
 */
public class EditBookAdapter extends BaseQuickAdapter<BookLocalTable, BaseViewHolder> {
    //存放选中的图书id
    private Set<Integer> selectedIds = new ArraySet<>();
    //存放正在下载或等待下载的书籍id
    public Set<Integer> downloadingIds = new ArraySet<>();
    //当前每次加载图书的id
    private Integer currentDownloadId = -1;
    /**
     * Fraction of the current download; it resets to 0 together with currentDownloadId when a
     * download ends.
     */
    private float currentProgress = 0f;


    public EditBookAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, BookLocalTable item) {

        AppCompatCheckBox checkBox = helper.getView(R.id.item_manager_checkbox);
        RoundProgressBar roundProgressBar = helper.getView(R.id.roProg);
        // Set membership decides the row's look on each bind, so after a set changes the adapter
        // has to be notified before the row updates.
        final boolean isSelected = selectedIds.contains(item.getBook_id());
        final boolean isDownLoding = downloadingIds.contains(item.getBook_id());
        checkBox.setChecked(isSelected);
        if (isDownLoding) {
            helper.setVisible(R.id.item_manager_shadow, true);
            // One book at a time shows the progress ring; every other downloading book shows the
            // waiting label instead.
            if (currentDownloadId == (item.getBook_id())) {
                roundProgressBar.setVisibility(View.VISIBLE);
                roundProgressBar.setProgress(currentProgress);
                helper.setVisible(R.id.tv_wait, false);
            } else {
                roundProgressBar.setVisibility(View.GONE);
                helper.setVisible(R.id.tv_wait, true);
            }
        } else {
            helper.setVisible(R.id.item_manager_shadow, false);
            helper.setVisible(R.id.tv_wait, false);
        }

        AppCompatImageView imageView = helper.getView(R.id.image_book);
        ImageLoader.with(mContext)
                .load(item.getBook_img())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .dontAnimate().into(
                imageView);
        helper.setText(R.id.tv_book_name, item.getBook_name());

        // A read_position of 0 shows the no-progress text; otherwise the remaining count is
        // chapterCount minus read_position, e.g. 120 chapters read to 20 gives 100.
        if(item.getRead_position()==0){
            helper.setText(R.id.tv_book_desc, mContext.getString(R.string.read_no_remaining_chapters,item.getAuthorName()));
        }else{
            helper.setText(R.id.tv_book_desc, mContext.getString(R.string.read_remaining_chapters,item.getAuthorName(),item.getChapterCount()-item.getRead_position()));
        }

        // The status line combines a relative update time, which also takes the finished flag,
        // with the last chapter title.
        String update = ChapterFormatter.formatRelativeTime(item.getUpdateTime(), item.getIsFinish());
        helper.setText(R.id.tv_book_stuts, mContext.getString(R.string.updtae_chapters, update, item.getLast_chaptertitle()));
        helper.addOnClickListener(R.id.img_more);
    }

    /**
     * 单选
     */
    public void toggleSelection(int position) {
        BookLocalTable book = getItem(position);
        OkLogger.d("-->单选一个" + book.getBook_id());
        // Book ids rather than positions are stored, so the selection stays attached to the same
        // books when rows move.
        if (selectedIds.contains(book.getBook_id())) {
            selectedIds.remove(book.getBook_id());
        } else {
            selectedIds.add(book.getBook_id());
        }

        // notifyItemChanged counts header rows, so the data position is shifted by
        // getHeaderLayoutCount; with one header, data position 3 redraws adapter row 4.
        Integer newPosition = position + getHeaderLayoutCount();
        notifyItemChanged(newPosition, newPosition);
    }

    /**
     * 全选
     */

    public void selectAll() {
        if (selectedIds == null) {
            return;
        }
        // The set is rebuilt from mData, so afterwards it holds exactly the ids of the books
        // loaded now.
        selectedIds.clear();
        for (BookLocalTable book : mData) {
            selectedIds.add(book.getBook_id());
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the live set, not a copy; the activity reads, passes on and clears it directly.
     */
    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * 清除全选记录
     */
    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 更新进度对应书籍
     */
    public void updateProgress(int id, float progress) {
        OkLogger.d("upDataProgress:" + id);
        OkLogger.d("upDataProgress:mDownlondItems;:" + downloadingIds.toString());

        // Only one download's progress is kept, so each update makes its book the current one and
        // redraws every row.
        currentDownloadId = id;
        currentProgress = progress;
        notifyDataSetChanged();

    }

    /**
     * 清除正在下载的Item
     */
    public void removeDownloading(int id) {
        // Also resets the current slot, whether or not id was the current download.
        downloadingIds.remove(id);

        currentDownloadId = -1;
        currentProgress = 0f;
        notifyDataSetChanged();
    }


}
