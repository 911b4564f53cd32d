package com.ralvavel.bigbook.net;

import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.bean.Book;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * DefaultSubscriber's mapping of request failures, through APIFactory's book detail call (the one the book screens make).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFailureTest {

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
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        StandIn.stop();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);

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
        StandIn.idleUntil(() -> reason != null || book != null);
        return reason;
    }
}
