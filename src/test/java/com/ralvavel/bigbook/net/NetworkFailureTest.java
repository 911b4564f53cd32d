/*
 * Sends book-detail requests through APIFactory.getBookDetailInfo with a DefaultSubscriber whose
 * onException records the ExceptionReason and whose onNext records the Book. load waits until one
 * of the two is set and returns the reason, so null means the request succeeded. StandIn.refuse
 * and a null active network set up the refused and offline cases.
 */
package com.ralvavel.bigbook.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.bean.Book;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * DefaultSubscriber's mapping of request failures and the client's cache when offline, through APIFactory's book detail call (the one the book screens make).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFailureTest {

    /**
     * Never reset by load, so each test must make at most one failing call; the offline test
     * relies on it still being null after its first load.
     */
    private ExceptionReason reason;
    private Book book;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void stoppedServerIsConnectError() {
        StandIn.refuse();

        assertEquals(ExceptionReason.CONNECT_ERROR, load("http://api.zhuishushenqi.com/book/5a1fe108c6fc8dda02ec682f"));
    }

    @Test
    public void replyThatIsNotJsonIsParseError() {
        // covers are a blank image, not JSON
        assertEquals(ExceptionReason.PARSE_ERROR, load("http://statics.api.zhuishushenqi.com/agent/cover/5a1fe108c6fc8dda02ec682f.png"));
    }

    @Test
    public void httpErrorStatusIsBadNetwork() {
        // an unknown book is answered with 404
        assertEquals(ExceptionReason.BAD_NETWORK, load("http://api.zhuishushenqi.com/book/no-such-book"));
    }

    @Test
    public void withoutNetworkTheCachedReplyComes() {
        String url = "http://api.zhuishushenqi.com/book/5a1fe108c6fc8dda02ec682f";
        // The first load succeeds and fills the client's cache. book is then cleared, so that the
        // second wait needs a fresh onNext.
        assertNull(load(url));
        book = null;
        StandIn.refuse();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With StandIn refusing and no active network, the Book can only come from the reply
        // cached by the first load.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertNull(load(url));
        assertEquals("三国演义", book.getTitle());
    }

    private ExceptionReason load(String url) {
        APIFactory.getInstance().getBookDetailInfo(url, new DefaultSubscriber<Book>() {
            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                NetworkFailureTest.this.reason = reason;
            }

            @Override
            public void onNext(Book result) {
                book = result;
            }
        });
        // Returns as soon as either callback has fired; a failing call sets only reason.
        StandIn.idleUntil(() -> reason != null || book != null);
        return reason;
    }
}
