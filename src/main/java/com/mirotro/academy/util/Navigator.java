/*
 * Opens the app's screens. Each method builds an explicit Intent for one activity, copies its
 * arguments into extras under fixed string keys, and starts it. The target activity must read the
 * same keys, so a key renamed on one side leaves the other reading a missing extra. No flags are
 * added, and Android rejects starting an activity from a non-Activity context without
 * FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity. Only openRecharge starts for a result.
 */
package com.mirotro.academy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.bookdetail.author.AuthorActivity;
import com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexActivity;
import com.mirotro.academy.ui.bookdetail.fansranking.FansRankingActivity;
import com.mirotro.academy.ui.listpage.ClassGridActivity;
import com.mirotro.academy.ui.listpage.CommListActivity;
import com.mirotro.academy.ui.listpage.GarmentActivity;
import com.mirotro.academy.ui.listpage.RankTabListActivity;
import com.mirotro.academy.ui.listpage.SecondaryListActivity;
import com.mirotro.academy.ui.login.phonelogin.LoginCommActivity;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.mine.bookfrends.BookFrandsActivity;
import com.mirotro.academy.ui.mine.payLog.PayLogActivity;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;

import base.common.app.log.Logger;

public class Navigator {
    /**
     * Positions the reader by chapter index under "chapterpos"; openReaderAtChapterId positions by
     * chapter id under "chapterId" instead. Both carry the book under "book_id".
     */
    public static void openReaderAtChapter(Context context, int bookId, int chapter) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapterpos", chapter);
        context.startActivity(intent);
    }

    public static void openReaderAtChapterId(Context context, int bookId, int chapterId) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * Sends no position extra, only "book_id".
     */
    public static void openReaderByBookId(Context context, int bookId) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    /**
     * The book-scoped screens share the "book_id" key with the reader, so the same int id works
     * across all of them.
     */
    public static void openBookFans(Context context, int bookId) {
        Intent intent = new Intent(context, BookFrandsActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    public static void openFansRanking(Context context, int bookId) {
        Intent intent = new Intent(context, FansRankingActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    public static void openBookDetail(Context context, int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        // Logs each requested book id through Logger before the launch.
        Logger.log("startBookDetailActivity:" + bookId);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    /**
     * The only launcher keyed by "author_id" rather than a book id.
     */
    public static void openAuthor(Context context, int authorId) {
        Intent intent = new Intent(context, AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        context.startActivity(intent);
    }

    /**
     * Arguments are book id, chapter count, then status. All are ints, so swapping the last two
     * compiles but sends wrong values.
     */
    public static void openBookIndex(Context context, int bookId, int bookChapters, int bookStatus) {
        Intent intent = new Intent(context, BookIndexActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_status", bookStatus);
        intent.putExtra("book_chapters", bookChapters);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity because startActivityForResult needs one; the result returns to its
     * onActivityResult under REQUEST_CODE_RECHARGE.
     */
    public static void openRecharge(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_RECHARGE);
    }

    public static void openPayLog(Context context) {
        Intent intent = new Intent(context, PayLogActivity.class);
        context.startActivity(intent);
    }

    /**
     * "section" is also the key that openCommList and openClassGrid use.
     */
    public static void openRankList(Context context, int section) {
        Intent intent = new Intent(context, RankTabListActivity.class);
        intent.putExtra("section", section);
        context.startActivity(intent);
    }

    /**
     * str travels under "URL_TYPE" and titleName under "title_name", while the other list screens
     * use "title".
     */
    public static void openCommList(Context context, String str, String titleName, int section) {
        Intent intent = new Intent(context, CommListActivity.class);
        intent.putExtra("URL_TYPE", str);
        intent.putExtra("title_name", titleName);
        intent.putExtra("section", section);
        context.startActivity(intent);
    }

    /**
     * Category lists key their id as "cateId".
     */
    public static void openSecondaryList(Context context, int cateId, String title) {
        Intent intent = new Intent(context, SecondaryListActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openClassGrid(Context context, int section, String title) {
        Intent intent = new Intent(context, ClassGridActivity.class);
        intent.putExtra("section", section);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openPhoneLogin, with no extras.
     */
    public static void openPhoneLoginSecondary(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    public static void openPhoneLogin(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like openPayLog, this passes no extras.
     */
    public static void openGarment(Context context) {
        Intent intent = new Intent(context, GarmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes str under "act" to the login screen.
     */
    public static void openLoginComm(Context context, String str) {
        Intent i = new Intent(context, LoginCommActivity.class);
        i.putExtra("act", str);
        context.startActivity(i);
    }
}
