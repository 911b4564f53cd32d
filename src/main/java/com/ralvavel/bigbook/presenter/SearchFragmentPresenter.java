/*
 * Presenter for the ranking screen with twelve request methods, one for each male or female
 * ranking list (hot, praise, seek, potential, retained, done). Each method builds a
 * DefaultSubscriber that follows the same path: onNext clears the progress indicator, then sends
 * the books to that list's own success callback or calls getEmptyData, and onException logs the
 * failure and passes the ExceptionReason to getError. Only the two hot-rank methods call
 * showProgress in onStart, but all twelve call dismissProgress when they finish. The only shared
 * state is the view reference inherited from BasePresenterImpl.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.contract.SearchFragmentContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.DefaultSubscriber;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;

import unnamed.AppLogger;

public class SearchFragmentPresenter extends BasePresenterImpl<SearchFragmentContract.View> implements SearchFragmentContract.Presenter {

    /**
     * Public constant holding the class name, for use as a log tag.
     */
    public static final String TAG = "SearchFragmentPresenter";

    @Override
    public void getMaleHotRank() {
        // Progress is shown in onStart and cleared in both onNext and onException. This way the
        // indicator goes away whether the request returns data, returns nothing usable, or fails.
        APIFactory.getInstance().getMaleHotRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {
                mView.showProgress();
            }


            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                // The indicator is cleared before the result is inspected, so it also disappears
                // on the empty-data path.
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    // A response counts only when it is ok and carries a ranking, because getBooks
                    // is read from the ranking. For example, isOk true with a null ranking goes to
                    // getEmptyData, not to getError.
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        mView.getMaleHotRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        // getEmptyData covers a reply that arrived but held nothing usable. Thrown
                        // errors go to getError instead.
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                // When the throwable has no message, string concatenation writes the text "null".
                // The log line is still written even when no view is attached.
                AppLogger.error("SearchFragmentPresenter  getMaleHotRank  :  " + e.getMessage());
                // Only the view calls are skipped when no view is attached. The error is still
                // logged above.
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }
        });
    }

    @Override
    public void getMalePraiseRank() {
        // onStart is empty, so this request shows no progress of its own. It still calls
        // dismissProgress at the end, which also clears an indicator shown by another request such
        // as the hot rank.
        APIFactory.getInstance().getMalePraiseRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getMalePraiseRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Only the success callback differs from the hot-rank handler. The same
                        // ok-and-ranking check decides between it and getEmptyData.
                        mView.getMalePraiseRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getMaleSeekRank() {
        // Same flow as the praise rank: no progress shown at start, progress cleared on finish,
        // and failures logged under this method's name.
        APIFactory.getInstance().getMaleSeekRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getMaleSeekRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }


            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Books from a valid seek ranking go to getMaleSeekRankSuccess. Any other
                        // reply becomes empty data.
                        mView.getMaleSeekRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getMalePotentialRank() {
        // Potential ranking request. It uses the same subscriber shape, with the method name
        // written into the log text so failures can be told apart.
        APIFactory.getInstance().getMalePotentialRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getMalePotentialRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Routes the potential list to its own callback. An ok reply without a
                        // ranking still goes to getEmptyData.
                        mView.getMalePotentialRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }


    @Override
    public void getMaleRetainedRank() {
        // Retained ranking request. It has no progress at start, and the indicator is cleared on
        // completion or exception.
        APIFactory.getInstance().getMaleRetainedRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getMaleRetainedRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid retained-ranking books go to getMaleRetainedRankSuccess.
                        mView.getMaleRetainedRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }


    @Override
    public void getMaleDoneRank() {
        // Done ranking request. It is the last of the six male lists and follows the same handling
        // as the others.
        APIFactory.getInstance().getMaleDoneRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getMaleDoneRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid done-ranking books go to getMaleDoneRankSuccess. A null or not-ok
                        // reply goes to getEmptyData.
                        mView.getMaleDoneRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }


    @Override
    public void getFemaleHotRank() {
        // Female hot ranking. It is the only female method that shows progress at start, matching
        // the male hot-rank request.
        APIFactory.getInstance().getFemaleHotRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {
                // Paired with the dismissProgress calls in onException and onNext below.
                mView.showProgress();
            }



            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemaleHotRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }


            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // The female hot list goes to its own success callback. The response type
                        // is the same wrapper used for the male lists.
                        mView.getFemaleHotRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getFemalePraiseRank() {
        // Female praise ranking. onStart is empty, so no progress is shown at start.
        APIFactory.getInstance().getFemalePraiseRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemalePraiseRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid books go to getFemalePraiseRankSuccess. Otherwise getEmptyData is
                        // called.
                        mView.getFemalePraiseRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getFemaleSeekRank() {
        // Female seek ranking. It uses the same subscriber pattern, with failures logged under
        // this method's name.
        APIFactory.getInstance().getFemaleSeekRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemaleSeekRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }


            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid books go to getFemaleSeekRankSuccess.
                        mView.getFemaleSeekRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getFemalePotentialRank() {

        // Female potential ranking. It has no progress at start, and the indicator is cleared at
        // the end either way.
        APIFactory.getInstance().getFemalePotentialRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemalePotentialRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid books go to getFemalePotentialRankSuccess. A missing ranking
                        // becomes empty data.
                        mView.getFemalePotentialRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }


    @Override
    public void getFemaleRetainedRank() {

        // Female retained ranking request, handled the same way as the male retained one.
        APIFactory.getInstance().getFemaleRetainedRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemaleRetainedRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid books go to getFemaleRetainedRankSuccess.
                        mView.getFemaleRetainedRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

    @Override
    public void getFemaleDoneRank() {

        // Female done ranking. It is the last of the twelve requests, and nothing orders it
        // relative to the others.
        APIFactory.getInstance().getFemaleDoneRank(new DefaultSubscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                AppLogger.error("SearchFragmentPresenter  getFemaleDoneRank  :  " + e.getMessage());
                if (mView != null) {
                    mView.dismissProgress();
                    mView.getError(reason);
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                mView.dismissProgress();
                if (httpResultMaleHot != null) {
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        // Valid books go to getFemaleDoneRankSuccess. A null or not-ok reply falls
                        // through to getEmptyData below.
                        mView.getFemaleDoneRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getEmptyData();
                    }
                } else {
                    mView.getEmptyData();
                }
            }

        });
    }

}
