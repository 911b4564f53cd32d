package com.ralvavel.bigbook.discover;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** What the tests of jobs 4-6 share: asking the stand-in directly for the expected data, and a finger's drag. */
final class Screens {

    private Screens() {
    }

    /** the stand-in's reply to a GET of the app's own URL (through the proxy StandIn set), read into the app's beans */
    static <T> T get(String url, TypeToken<T> type) {
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type.getType());
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    static List<RankBookBean> ranking(String url) {
        return get(url, new TypeToken<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {
        }).getRanking().getBooks();
    }

    /** lets posted work and a frame or two run */
    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** a finger drags over the view from one height to another (fractions of its height) and lifts */
    static void drag(View view, float from, float to) {
        float x = view.getWidth() / 2f;
        float h = view.getHeight();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from * h, 0));
        for (int i = 1; i <= 10; i++) {
            float y = (from + (to - from) * i / 10) * h;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to * h, 0));
        settle();
    }
}
