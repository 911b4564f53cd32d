package com.ralvavel.bigbook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: the stand-in's data read directly, taps, a list's rows, a finger's drag, the reader, art as shown. */
public final class Screens {

    private Screens() {
    }

    /** the stand-in's reply to a GET of the app's own URL (through the proxy StandIn set), read into the app's beans */
    public static <T> T get(String url, TypeToken<T> type) {
        // The URL is opened through the proxy the test set, not hardcoded to the app.
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type.getType());
        } catch (java.io.IOException e) {
            // The exception is turned into an assertion failure that names the URL.
            throw new AssertionError(url, e);
        }
    }

    public static List<RankBookBean> ranking(String url) {
        // The anonymous subclass keeps the generic type for Gson to read.
        return get(url, new TypeToken<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {
        }).getRanking().getBooks();
    }

    /** lets posted work and a frame or two run */
    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** a finger drags over the view from one height to another (fractions of its height) and lifts */
    public static void drag(View view, float from, float to) {
        // The drag runs down the middle column. Example: from 0.8 to 0.2 on a 1000 px view moves
        // through 740, 680 … 200.
        float x = view.getWidth() / 2f;
        float h = view.getHeight();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from * h, 0));
        // There are ten moves 50 ms apart, then a lift at 600 ms.
        for (int i = 1; i <= 10; i++) {
            float y = (from + (to - from) * i / 10) * h;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to * h, 0));
        settle();
    }

    /** a tap on a view that handles it, and what the tap posted */
    public static void click(View view) {
        // performClick returns false when the view has no click listener.
        assertTrue(view.performClick());
        // Runs what the click posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /** row i of a list, made and bound by the list's own adapter */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is built and bound directly, not laid out or attached, so rows off screen work
        // too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** item i of a list, scrolled to and laid out on screen */
    public static View item(RecyclerView list, int i) {
        list.scrollToPosition(i);
        settle();
        // This is null if the row was not laid out, so it needs the settle first.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** the screen the activity started last, which must be of the given class */
    public static Intent started(Activity from, Class<?> screen) {
        // Robolectric removes the intent from its queue, so a second call sees the next started
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** the reader's intent with the extras BookDetailActivity and the shelf put in */
    public static Intent readerIntent(Book book) {
        Bundle bundle = new Bundle();
        // A sequence of -2 is passed as -1, and any other value as it is.
        bundle.putInt("sequence", book.getSequence() != -2 ? book.getSequence() : -1);
        bundle.putSerializable("book", book);
        bundle.putString("gid", book.get_id());
        return new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class).putExtras(bundle);
    }

    /** starts the reader and waits until its chapter is laid out into pages */
    public static ActivityController<ReadingActivity> openReader(Intent intent) {
        ActivityController<ReadingActivity> controller = Robolectric.buildActivity(ReadingActivity.class, intent).setup();
        // The reader shares this status object through the application.
        NewReadStatus status = BaseBookApplication.getInstance().getNewReadStatus();
        // Waits until the lines exist and loading has ended.
        StandIn.idleUntil(() -> status.mLineList != null && !status.isLoading);
        return controller;
    }

    /** the page saved in the book (nothing in the app reads it back, so no getter) */
    public static int savedPage(Book book) {
        // Reads the field through Gson by its name, currentPage.
        return new Gson().toJsonTree(book).getAsJsonObject().get("currentPage").getAsInt();
    }

    /** the colour a drawable shows at its centre, drawn at its own size (in a test that draws natively) */
    public static int centre(Drawable drawable) {
        // Needs a drawable with a positive intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // The centre pixel keeps clear of the edges.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** the reader's page view */
    public static View pageView(Activity reader) {
        // The page view is the first child of the novel_basePageView container.
        return ((ViewGroup) reader.findViewById(R.id.novel_basePageView)).getChildAt(0);
    }
}
