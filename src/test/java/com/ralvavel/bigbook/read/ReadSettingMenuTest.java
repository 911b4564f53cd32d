package com.ralvavel.bigbook.read;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.ralvavel.bigbook.R;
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
import org.robolectric.annotation.GraphicsMode;

import unnamed.ReadConfig;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingMenuTest {
    @Before public void up() { StandIn.start(); }
    @After public void down() { StandIn.stop(); ThemeManager.themeMode = "light"; }

    private ReadingActivity open() {
        Book book = new Book();
        book.set_id("58b59f003c94431c52b523e1");
        book.setTitle("西游记");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class);
        Bundle b = new Bundle();
        b.putInt("sequence", -1);
        b.putSerializable("book", book);
        b.putSerializable("gid", book.get_id());
        intent.putExtras(b);
        ReadingActivity a = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        NewReadStatus rs = BaseBookApplication.getInstance().getNewReadStatus();
        StandIn.idleUntil(() -> rs.mLineList != null && rs.pageCount > 0);
        return a;
    }

    private static void click(ReadingActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pixel(ReadingActivity a) {
        View page = ((ViewGroup) a.findViewById(R.id.novel_basePageView)).getChildAt(0);
        Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bmp));
        return bmp.getPixel(2, 2);
    }

    @Test
    public void probe() {
        ReadingActivity a = open();
        NewReadStatus rs = BaseBookApplication.getInstance().getNewReadStatus();
        System.out.println("PROBE pages=" + rs.pageCount + " font=" + ReadConfig.fontSize + " space=" + ReadConfig.lineSpace + " mode=" + ThemeManager.themeMode + " cur=" + ReadConfig.currentMode);
        System.out.println("PROBE pixel=" + Integer.toHexString(pixel(a)));
        click(a, R.id.read_setting_increase_text);
        System.out.println("PROBE pages=" + rs.pageCount + " font=" + ReadConfig.fontSize);
        click(a, R.id.read_spacing_1_5);
        System.out.println("PROBE pages=" + rs.pageCount + " space=" + ReadConfig.lineSpace + " " + PreferenceManager.getDefaultSharedPreferences(a).getAll());
        click(a, R.id.read_backdrop_night);
        System.out.println("PROBE pixel=" + Integer.toHexString(pixel(a)) + " mode=" + ThemeManager.themeMode);
        click(a, R.id.read_animation_translation);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("PROBE next=" + next + " finishing=" + a.isFinishing() + " " + PreferenceManager.getDefaultSharedPreferences(a).getAll());
    }
}
