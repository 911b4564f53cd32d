package com.ralvavel.bigbook.net;

import android.content.Context;

import com.ralvavel.bigbook.StandIn;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.contract.ClassifyListActivityContract;
import com.ralvavel.bigbook.presenter.ClassifyListActivityPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * DefaultSubscriber's mapping of request failures, through ClassifyListActivityPresenter, to the screen's getError.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFailureTest {

    private final ScreenView view = new ScreenView();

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

        assertEquals(ExceptionReason.CONNECT_ERROR, load("male", "历史"));
    }

    @Test
    public void replyThatIsNotJsonIsParseError() {
        // the API answers JSONP (callback(...)) when asked for it with callback=
        assertEquals(ExceptionReason.PARSE_ERROR, load("male", "历史&callback=show"));
    }

    @Test
    public void httpErrorStatusIsBadNetwork() {
        // an unknown gender is refused with 400
        assertEquals(ExceptionReason.BAD_NETWORK, load("robot", "历史"));
    }

    private ExceptionReason load(String gender, String major) {
        ClassifyListActivityPresenter presenter = new ClassifyListActivityPresenter();
        presenter.attachView(view);
        presenter.getClassifyBookList(gender, major, 0, 20);
        StandIn.idleUntil(() -> view.reason != null || view.books != null);
        return view.reason;
    }

    private static class ScreenView implements ClassifyListActivityContract.View {
        ExceptionReason reason;
        List<ClassifyBookBean> books;

        @Override
        public void getError(ExceptionReason reason) {
            this.reason = reason;
        }

        @Override
        public void getClassifyBookSuccess(List<ClassifyBookBean> list) {
            books = list;
        }

        @Override
        public void getEmptyData() {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void dismissProgress() {
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading(Context context, String message, boolean isHorizontal, boolean isCancel) {
        }

        @Override
        public void dismissLoading() {
        }
    }
}
