package com.ralvavel.bigbook.read;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;

import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @Before public void up() { StandIn.start(); }
    @After public void down() { StandIn.stop(); }

    @Test
    public void probe() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("page_mode", 1).commit();
        Book book = new Book();
        book.set_id("58b59f003c94431c52b523e1");
        book.setTitle("西游记");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class);
        Bundle b = new Bundle();
        b.putInt("sequence", -1);
        b.putSerializable("book", book);
        b.putSerializable("gid", book.get_id());
        intent.putExtras(b);
        ActivityController<ReadingActivity> c = Robolectric.buildActivity(ReadingActivity.class, intent).setup();
        NewReadStatus rs = BaseBookApplication.getInstance().getNewReadStatus();
        StandIn.idleUntil(() -> rs.mLineList != null);
        System.out.println("PROBE pages=" + rs.pageCount + " seq=" + rs.getSequence() + " w=" + rs.screenWidth + " h=" + rs.screenHeight + " lines=" + rs.mLineList.get(0));
        android.view.View pv = ((android.view.ViewGroup) c.get().findViewById(com.ralvavel.bigbook.R.id.novel_basePageView)).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 250, 300, 0));
        for (int x = 240; x > 60; x -= 30) { pv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, x, 300, 0));
          android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888); pv.draw(new android.graphics.Canvas(bm)); }
        pv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 50, 300, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("PROBE after swipe page=" + rs.currentPage + " " + pv.getClass());
        c.close();
    }
}
