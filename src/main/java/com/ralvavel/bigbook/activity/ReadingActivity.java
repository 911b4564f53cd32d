/*
 * Hosts the book reader screen. It restores the reading position from the launching intent or from
 * saved state, asks the presenter for the book's sources and then for the chosen source's chapter
 * list, and hands the target chapter to ReadDataFactory, which fills the PageView or
 * ScrollPageView built here. The static NewReadStatus is state shared by the data factory,
 * NovelHelper, the page view and the setting panel, so sequence, currentPage and the chapter list
 * must be set before content is requested. Lifecycle callbacks save progress, run the clock ticker
 * and the rest reminder, and register battery, screen-off and EventBus listeners. Auto reading
 * swaps a scroll-mode page view for a paged one and swaps back when it stops.
 */
package com.ralvavel.bigbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.base.MVPBaseReadingActivity;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.BookSource;
import com.ralvavel.bigbook.bean.SourceType;
import com.ralvavel.bigbook.bean.db.BookDaoHelper;
import com.ralvavel.bigbook.bean.event.ReloadBook;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.contract.ReadingActivityContract;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.presenter.ReadingActivityPresenter;
import com.ralvavel.bigbook.read.bean.ChapterItem;
import com.ralvavel.bigbook.read.bean.CurrentChapter;
import com.ralvavel.bigbook.read.bean.NewReadStatus;
import com.ralvavel.bigbook.read.help.ReadDataFactory;
import com.ralvavel.bigbook.read.page.PageView;
import com.ralvavel.bigbook.read.page.ReadSettingView;
import com.ralvavel.bigbook.read.page.ScrollPageView;
import com.ralvavel.bigbook.view.AutoReadMenu;
import com.ralvavel.bigbook.view.LoadingPage;
import com.ralvavel.bigbook.view.SourcePageView;
import com.ralvavel.bigbook.view.TransCodingView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BaseDataFactory;
import unnamed.BasePageView;
import unnamed.BookReadEvent;
import unnamed.BookResourceCallback;
import unnamed.ChapterListCallback;
import unnamed.ConfirmDialog;
import unnamed.CustomDialog;
import unnamed.NovelHelper;
import unnamed.ReadConfig;
import unnamed.ReadPageListener;
import unnamed.SharedPreferencesUtils;
import unnamed.ThemeManager;

/**
 * Implements the listener interfaces of the page view, data factory, NovelHelper, setting panel
 * and auto-read menu. Most callbacks from those components therefore land here, and they drive
 * readStatus and the page view.
 */
public class ReadingActivity
        extends MVPBaseReadingActivity<ReadingActivityContract.View, ReadingActivityPresenter>
        implements
        View.OnClickListener,
        ReadPageListener,
        BaseDataFactory.ReadDataListener,
        NovelHelper.NovelListener,
        ReadingActivityContract.View,
        ReadSettingView.ReadSettingListener,
        AutoReadMenu.AutoReadMenuListener {
    /**
     * MSG_LOAD_CUR_CHAPTER and MSG_JUMP_CHAPTER are passed as the request kind to
     * dataFactory.getChapterByLoading. UiHandler acts only on MSG_LOAD_PRE_CHAPTER and
     * MSG_LOAD_NEXT_CHAPTER.
     */
    public static final int MSG_LOAD_CUR_CHAPTER = 0; // 加载当前章
    public static final int MSG_LOAD_PRE_CHAPTER = 1; // 上一章
    public static final int MSG_LOAD_NEXT_CHAPTER = 2; // 下一章
    public static final int MSG_SEARCH_CHAPTER = 3; // 搜索章节
    public static final int MSG_CHANGE_SOURCE = 4; // 换源
    public static final int MSG_JUMP_CHAPTER = 6; // 跳章
    public static final int ERROR = 7;
    public static final int NEED_LOGIN = 8;
    public static final int MSG_SOURCE_CHANGE = 9;
    private static final int font_count = 50;
    private static final String TAG = ReadingActivity.class.getSimpleName();
    /**
     * Clock pattern handed to android.text.format.DateFormat: an unpadded 24-hour hour and
     * two-digit minutes, for example 21:05.
     */
    private static final String mFormat = "k:mm";
    /**
     * Static, so it outlives a single activity instance. The same object is registered with
     * BaseBookApplication and passed to NovelHelper, ReadDataFactory, the page view and the
     * setting panel, and all of them read and write it.
     */
    private static NewReadStatus readStatus;
    /**
     * Time of the last accepted onReadAuto call; repeat calls within 1000 ms of it are ignored.
     */
    long stampTime = 0;
    /**
     * Sum of the lengths reported through addTextLength; onPause resets it to 0.
     */
    int readLength = 0;
    /**
     * Last battery fraction computed by mBatInfoReceiver. It is kept so that a page view created
     * later can show the battery level at once.
     */
    private float batteryPercent;
    /**
     * Set in onDestroy so TimerRunnable stops rescheduling itself; initTime clears it before
     * starting a new ticker.
     */
    private boolean mTimerStopped = false;
    /**
     * 存储初始化数据
     */
    private SharedPreferences sp;
    /**
     * The "config" preferences, where changeMode stores the light or night "mode" string.
     */
    private SharedPreferences modeSp;
    private Context mContext;
    /**
     * Last formatted clock text, kept so that a page view built during an auto-read swap can show
     * the time before the next tick.
     */
    private CharSequence time_text;
    private String currentThemeMode;
    /**
     * Reading colour mode (51 to 61) last applied by changeMode. It is reapplied whenever the page
     * view is replaced for auto reading.
     */
    private int current_mode; // 当前模式(日间、夜间...)
    private long startTime;
    /**
     * 控件初始化
     */
    private ReadSettingView readSettingView; // 设置菜单
    private FrameLayout novel_basePageView;// PageView的父类View
    private RelativeLayout novel_head_options;// 阅读界面顶部选项
    private BasePageView pageView;// 自定义阅读页面
    private ImageView novel_read_back;// 返回箭头
    private ImageView novel_bookmark;// 加入书架按钮
    private ImageView novel_automatic_reading;// 自动阅读按钮
    private TextView novel_name;// 小说名称
    private TextView novel_source_url;// 章节标题
    private SourcePageView novel_option_source;// 换源页面
    private TransCodingView novel_option_encode;// 转码布局
    private RelativeLayout reading_content;// 阅读界面页面布局
    /**
     * Set by changeScreenMode so that setOrientation stops reapplying the stored orientation after
     * the user has toggled it.
     */
    private boolean screen_moding = false;
    private LayoutInflater inflater;
    /**
     * 操作数据工厂
     */
    private BaseDataFactory dataFactory;
    private NovelHelper myNovelHelper;
    private Calendar mCalendar;
    private Resources resources;
    /**
     * 控制工具
     */
    private BookDaoHelper mBookDaoHelper;
    /**
     * Cleared by onPause and by switching to landscape in changeScreenMode. Together with
     * ReadConfig.landscape it decides whether onResume does its full work and whether onNewIntent
     * stops before rebuilding the layout.
     */
    private boolean isFromCover = true;
    private boolean is_dot_orientation = false;
    // 判断阅读界面是否在前台的全局变量
    private boolean isAcvNovelActive = true;
    private boolean isRestDialogShow = false; // 判断是否显示休息提醒dialog
    private boolean isRestPress = false;
    /**
     * Second step of loading. It clamps readStatus.sequence into the returned chapter list, stores
     * the list and the target chapter in readStatus, and then requests the content. A null result
     * or an empty list is ignored.
     */
    private ChapterListCallback listener = new ChapterListCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HttpChapterListResult<ChapterItem> result) {
            if (result != null) {
                if (result.getChapters() == null || result.getChapters().size() <= 0) {
                    return;
                }
                // With 100 chapters and a saved sequence of 120, the sequence becomes 99, the last
                // valid index.
                if (readStatus.getSequence() >= result.getChapters().size()) {
                    readStatus.setSequence(result.getChapters().size() - 1); // 书源的章节变少时读最后一章
                }

                // A sequence of 0 or less, -1 included, starts at the first chapter, whose link is
                // also kept as the first-chapter URL.
                if (readStatus.getSequence() <= 0) {
                    readStatus.setSequence(0);
                    readStatus.setChapterCount(result.getChapters().size());
                    readStatus.getBook().setChaptersCount(result.getChapters().size());

                    readStatus.setRequestString(result.getChapters().get(0).getLink());
                    readStatus.setmChapter(result.getChapters().get(0));
                    readStatus.setChapterList(result.getChapters());
                    readStatus.setFirstChapterCurl(result.getChapters().get(0).getLink());

                    // getBookContent writes to novel_name, which initView assigns; initSetting
                    // calls initView before it asks for sources.
                    getBookContent();

                } else {
                    // After the clamp above, the sequence is below the list size, so this branch
                    // loads the saved chapter.
                    if (readStatus.getSequence() < result.getChapters().size()) {
                        readStatus.setChapterCount(result.getChapters().size());
                        readStatus.getBook().setChaptersCount(result.getChapters().size());

                        readStatus.setmChapter(result.getChapters().get(readStatus.getSequence()));
                        readStatus.setRequestString(result.getChapters().get(readStatus.getSequence()).getLink());
                        readStatus.setChapterList(result.getChapters());

                        getBookContent();
                    }
                }

            }
        }

        @Override
        public void onError(String message) {
            dismissLoading();
            if (dataFactory == null) {
                dataFactory = new ReadDataFactory(getApplicationContext(), ReadingActivity.this, readStatus, myNovelHelper, loadingContent);
                AppLogger.debug("ReadingActivity  onReadingChapterListListener \uff1a ", "获取章节列表出错");
            }
            if (BaseDataFactory.loadingPage == null) {
                BaseDataFactory.loadingPage = dataFactory.getCustomLoadingPage();
            }
            dataFactory.loadingError(BaseDataFactory.loadingPage);
            ConfirmDialog.show(ReadingActivity.this, "网络请求失败请重试");
            AppLogger.debug("ReadingActivity  readingac \uff1a ", "获取章节列表出错");
        }
    };
    /**
     * Created in initGuide; initSettingGuide does nothing while it is still null.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * UiHandler holds the activity only weakly. The same handler is given to NovelHelper and also
     * runs the rest reminder and the clock ticker, and onDestroy clears all of its pending work.
     */
    private Handler handler = new UiHandler(this);
    // 自动阅读控件
    private AutoReadMenu auto_menu; // 自动阅读
    // 引导页面
    private View ll_guide_layout;
    /**
     * Loaded in initView; showMenu and dismissTopMenu check them for null to tell whether the
     * views are ready.
     */
    private Animation menuDownInAnimation;
    private Animation menuUpOutAnimation;
    /**
     * myDialog is touched only by dismissDialog; mDialog is the rest-reminder dialog that
     * rest_tips_runnable creates.
     */
    private CustomDialog myDialog;
    private CustomDialog mDialog;
    private int vipSort;
    /**
     * Ticker created in initTime; it reposts itself through handler until mTimerStopped is set.
     */
    private TimerRunnable mTicker;
    /**
     * Reset to false by clearOtherPanel and by changeSourceCallBack.
     */
    private boolean isSourceListShow;
    /**
     * Whether BookDaoHelper holds this book on the shelf. It decides whether the stored Book is
     * reloaded and how progress is saved on exit.
     */
    private boolean isSubed;
    // 休息提醒的runnable
    private Runnable rest_tips_runnable;
    private int versionCode;
    /**
     * Cleared in onStop when the reminder is cancelled; onResume uses it to schedule a fresh
     * reminder when the screen returns from the background.
     */
    private boolean actNovelRunForeground = true;
    /**
     * Callback passed to every ReadDataFactory built here; when a chapter finishes loading it
     * closes the loading dialog.
     */
    private LoadingContent loadingContent = new LoadingContent();
    /**
     * Recorded by onReadAuto so that autoStop knows whether to rebuild the ScrollPageView.
     */
    private boolean isSlideToAuto = false;// 用于判断从滑动模式转换到自动模式
    private int autoSpeed;// 可随时改变的自动阅读的速度
    /**
     * Step counter for the three-tap settings guide in initSettingGuide: 0, then 1, then any
     * larger value ends the guide.
     */
    private int isFirstGuide = 0;//判断是哪一张引导图

    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.reading_page;
    }

    /**
     * First start-up stage. It reads display and paging preferences into the static ReadConfig,
     * creates the shared readStatus from the launching extras, then builds NovelHelper and
     * ReadDataFactory. initSetting depends on readStatus, dataFactory and myNovelHelper already
     * existing.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        AppLogger.debug(TAG, "onCreate");

        startTime = System.currentTimeMillis();

        AppLogger.debug("ReadingActivityTime start init data %s", "" + startTime);

        // 开启硬件加速
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.mContext = this;

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // 是否显示状态栏
        ReadConfig.fullWindow = sp.getBoolean("read_fullwindow", true);

        // page_mode 3 selects scroll mode; any other value uses the paged view.
        ReadConfig.pageMode = sp.getInt("page_mode", 0);
        ReadConfig.scrollMode = ReadConfig.pageMode == 3;
        // 是否使用音量键
        ReadConfig.soundTurnover = sp.getBoolean("sound_turnover", true);
        AppLogger.debug("getAdsStatus", "novel_onCreate");

        versionCode = AppUtils.getVersionCode();
        AppLogger.debug(TAG, "versionCode: " + versionCode);

        inflater = LayoutInflater.from(getApplicationContext());

        // A new status object is created for each launch and published to BaseBookApplication, so
        // other screens see this same instance.
        readStatus = new NewReadStatus(getApplicationContext());
        BaseBookApplication.getInstance().setNewReadStatus(readStatus);

        autoSpeed = readStatus.autoReadSpeed();

        // The extras are used without a null check, so the activity has to be started with an
        // extras bundle; the book inside it may still be absent.
        Bundle bundle = getIntent().getExtras();

        readStatus.setSequence(bundle.getInt("sequence", 0));

        AppLogger.debug("ReadingActivity.sequence   :  ", " " + readStatus.getSequence());

        readStatus.setBook((Book) bundle.getSerializable("book"));

        if (readStatus.getBook() != null) {
            readStatus.set_id(
                    readStatus.getBook() == null ? "" : readStatus
                            .getBook().get_id());
            readStatus.setCurrentPage(1);
        }

        // gid is the key that initSetting sends to the presenter to ask for the book's sources.
        readStatus.setGid(bundle.getString("gid"));
        // 初始化NovelHelper
        myNovelHelper = new NovelHelper(this, readStatus, handler);
        myNovelHelper.setListener(this);

        // initWindow needs readStatus and sp, and setOrientation needs sp, so both calls must come
        // after the lines above.
        initWindow();
        setOrientation();
        getSavedState(savedInstanceState);
        // 实例化数据工厂
        dataFactory = new ReadDataFactory(getApplicationContext(), this, readStatus, myNovelHelper, loadingContent);
        dataFactory.setReadDataListener(this);

        if (isFromCover && ReadConfig.landscape) {
            return;
        }
    }

    /**
     * Second start-up stage. It checks the shelf state, builds the views, shows a loading dialog
     * and requests the book's sources, whose callback chain ends in getBookContent. It then wires
     * the clicks, schedules the rest reminder and starts listening for screen-off.
     */
    @Override
    protected void initSetting() {
        initBookState();
        initView();
        showLoading(this, "加载中。。。", false, false);
        mPresenter.getBookResourceList(readStatus.getGid(), bookSourceListener);
        initListener();
        startRestTimer();
        registerReceiver(mPowerOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * First step of loading: picks one source from the presenter's list, records its source type
     * and chapter count in readStatus, and asks for its chapter list.
     */
    private BookResourceCallback bookSourceListener = new BookResourceCallback() {

        @Override
        public void onStart() {
            long startRequestTime = System.currentTimeMillis();
            AppLogger.debug("ReadingActivityTime start request data is: " +
                    startRequestTime + " the total time is: " + (startRequestTime - startTime));
        }

        @Override
        public void onSuccess(List<BookSource> bookSources) {
            if (bookSources != null) {
                if (bookSources.size() > 0) {
                    boolean isGoMY176 = false;
                    BookSource bookSource = new BookSource();
                    // The result depends on the order of the list. A "my176" entry with a host is
                    // copied and ends the loop. A "zhuishuvip" entry with a host clears the flag.
                    // Any other entry is copied and sets the flag. So [other, zhuishuvip] ends
                    // with the flag false and the first entry is used, while [zhuishuvip, other]
                    // ends true and the copied entry is used.
                    for (BookSource mbookSource : bookSources) {
                        if (mbookSource != null && mbookSource.getHost() != null && "my176".equals(mbookSource.getSource())) {
                            isGoMY176 = true;
                            bookSource.set_id(mbookSource.get_id());
                            bookSource.setName(mbookSource.getName());
                            bookSource.setChaptersCount(mbookSource.getChaptersCount());
                            bookSource.setCharge(mbookSource.isCharge());
                            bookSource.setHost(mbookSource.getHost());
                            bookSource.setLastChapter(mbookSource.getLastChapter());
                            bookSource.setLink(mbookSource.getLink());
                            bookSource.setSource(mbookSource.getSource());
                            bookSource.setStarting(mbookSource.isStarting());
                            bookSource.setUpdated(mbookSource.getUpdated());
                            break;
                        } else if (mbookSource != null && mbookSource.getHost() != null && "zhuishuvip".equals(mbookSource.getSource())) {
                            isGoMY176 = false;
                        } else {
                            bookSource.set_id(mbookSource.get_id());
                            bookSource.setName(mbookSource.getName());
                            bookSource.setChaptersCount(mbookSource.getChaptersCount());
                            bookSource.setCharge(mbookSource.isCharge());
                            bookSource.setHost(mbookSource.getHost());
                            bookSource.setLastChapter(mbookSource.getLastChapter());
                            bookSource.setLink(mbookSource.getLink());
                            bookSource.setSource(mbookSource.getSource());
                            bookSource.setStarting(mbookSource.isStarting());
                            bookSource.setUpdated(mbookSource.getUpdated());
                            isGoMY176 = true;
                        }
                    }
                    // The flag decides both the source type stored in readStatus and which source
                    // id is sent for the chapter list.
                    if (isGoMY176) {
                        readStatus.setChapterCount(bookSource.getChaptersCount());
                        readStatus.setBookSource(SourceType.MY176);
                        mPresenter.getChapterList(bookSource.get_id(), listener);
                    } else {
                        readStatus.setChapterCount(bookSources.get(0).getChaptersCount());
                        readStatus.setBookSource(SourceType.ZHUISHU);
                        mPresenter.getChapterList(bookSources.get(0).get_id(), listener);
                    }
                }
            }
        }

        // Same recovery as the chapter-list error path: make sure a data factory and the shared
        // loading page exist, show the error state and show a retry prompt.
        @Override
        public void onError(ExceptionReason reason) {
            dismissLoading();
            if (dataFactory == null) {
                dataFactory = new ReadDataFactory(getApplicationContext(), ReadingActivity.this, readStatus, myNovelHelper, loadingContent);
                AppLogger.debug("ReadingActivity onBookSourceListener   new ReadDataFactory");
            }
            if (BaseDataFactory.loadingPage == null) {
                BaseDataFactory.loadingPage = dataFactory.getCustomLoadingPage();
            }
            dataFactory.loadingError(BaseDataFactory.loadingPage);
            ConfirmDialog.show(ReadingActivity.this, "网络请求失败请重试");
        }
    };

    /**
     * Reuses this instance for a new launch. It rebuilds readStatus, NovelHelper and the data
     * factory as initView(Bundle) does, reads position from the new intent's extras, then resets
     * the layout and widgets and requests sources again. When opened from the cover in landscape,
     * it stops before touching the layout.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.info("ReadingActivity", "onNewIntent:");

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // 是否显示状态栏
        ReadConfig.fullWindow = sp.getBoolean("read_fullwindow", true);

        ReadConfig.pageMode = sp.getInt("page_mode", 0);
        ReadConfig.scrollMode = ReadConfig.pageMode == 3;

        versionCode = AppUtils.getVersionCode();
        AppLogger.debug(TAG, "versionCode: " + versionCode);

        inflater = LayoutInflater.from(getApplicationContext());

        readStatus = new NewReadStatus(getApplicationContext());
        BaseBookApplication.getInstance().setNewReadStatus(readStatus);

        autoSpeed = readStatus.autoReadSpeed();

        // 初始化NovelHelper
        myNovelHelper = new NovelHelper(this, readStatus, handler);
        myNovelHelper.setListener(this);

        initWindow();
        setOrientation();
        getSavedState(intent.getExtras());
        // 实例化数据工厂
        dataFactory = new ReadDataFactory(getApplicationContext(), this, readStatus, myNovelHelper, loadingContent);
        dataFactory.setReadDataListener(this);

        if (isFromCover && ReadConfig.landscape) {
            return;
        }

        // The layout is set again so that initView finds fresh widgets and builds a new page view.
        setContentView(R.layout.reading_page);
        initBookState();
        initView();
        initListener();
        startRestTimer();
        registerReceiver(mPowerOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        mPresenter.getBookResourceList(readStatus.getGid(), bookSourceListener);
    }

    /**
     * 开启休息提醒
     */
    private void startRestTimer() {
        // Converts the stored minutes to milliseconds. The default turns ReadConfig.restTime from
        // milliseconds into minutes, so a stored 30 gives 30 * 60 * 1000 = 1,800,000 ms.
        int restTime = (sp.getInt("read_rest_time", ReadConfig.restTime / 1000 / 60) * 60 * 1000);
        // Removing the old runnable first keeps at most one reminder pending when this is called
        // again from onResume or onNewIntent.
        if (rest_tips_runnable != null) {
            handler.removeCallbacks(rest_tips_runnable);
        }
        rest_tips_runnable = new Runnable() {
            @Override
            public void run() {
                // A new dialog is built each time the reminder fires.
                mDialog = new CustomDialog(ReadingActivity.this, R.layout.reading_resttime
                        , Gravity.CENTER, false);
                mDialog.show();

                final ImageView iv_reset_ad = (ImageView) mDialog.findViewById(R.id.iv_reset_ad);
                ImageView iv_reset_ad_logo = (ImageView) mDialog.findViewById(R.id.iv_reset_ad_logo);
                ImageView iv_reset_ad_image = (ImageView) mDialog.findViewById(R.id.iv_reset_ad_image);
                LinearLayout ll_reset_layout = (LinearLayout) mDialog.findViewById(R.id.ll_reset_layout);
                ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);

                iv_reset_ad_image.setVisibility(View.INVISIBLE);

                // View.setAlpha may be missing on old platform versions, hence the
                // NoSuchMethodError catch. The night theme dims the panel to 60% opacity.
                try {
                    if ("night".equals(ThemeManager.themeMode)) {
                        ll_reset_layout.setAlpha((float) 0.6);
                    } else {
                        ll_reset_layout.setAlpha(1);
                    }
                } catch (NoSuchMethodError error) {
                    error.printStackTrace();
                }

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the dialog is dismissed, the ad image's bitmap is recycled if
                        // there is one; the isRecycled check prevents a second recycle.
                        mDialog.dismiss();
                        if (iv_reset_ad != null) {
                            BitmapDrawable drawable = (BitmapDrawable) iv_reset_ad.getDrawable();
                            if (drawable != null) {
                                AppLogger.debug(TAG, "BitmapDrawable != null");
                                Bitmap bitmap = drawable.getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    AppLogger.debug(TAG, "Bitmap != null");
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                });
            }
        };
        // Nothing is scheduled while a reminder dialog is still showing.
        if (mDialog == null) {
            handler.postDelayed(rest_tips_runnable, restTime);
        } else if (!mDialog.isShowing()) {
            handler.postDelayed(rest_tips_runnable, restTime);
        }
    }

    /**
     * EventBus delivers ReloadBook on the main thread while this is registered, between onStart
     * and onStop; it reloads the current chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReload(ReloadBook book) {
        getBookContent();
    }

    /**
     * Looks the book up on the shelf by readStatus id. A shelved book replaces the passed Book
     * with the stored one. The sequence is then clamped: below -1 becomes -1, and for a shelved
     * book with 50 chapters a sequence of 50 becomes 49.
     */
    private void initBookState() {
        mBookDaoHelper = BookDaoHelper.getInstance(getApplicationContext());
        if (readStatus != null && readStatus.getBook() != null) {
            readStatus.set_id(readStatus.getBook().get_id());
        }
        isSubed = mBookDaoHelper.isBookSubed(readStatus.get_id());
        AppLogger.debug(TAG, "初始化书籍状态: " + readStatus.get_id());
        if (isSubed) {
            readStatus.setBook(mBookDaoHelper.getBook(readStatus.get_id(), 0));
        }
        if (readStatus.getSequence() < -1) {
            readStatus.setSequence(-1);
        } else {
            if (isSubed && (readStatus.getSequence() + 1) > readStatus.getBook().getChaptersCount()) {
                readStatus.setSequence(readStatus.getBook().getChaptersCount() - 1);
            }
        }
    }

    /**
     * Rebuilds the whole reading layout for the new configuration. The old page view is cleared,
     * window metrics are read again, views and listeners are recreated, the current chapter is
     * reloaded, and the theme and battery are reapplied to the new page view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (pageView != null) {
            pageView.clear();
        }
        initWindow();
        setContentView(R.layout.reading_page);
        AppLogger.debug(TAG, "onConfigurationChanged");

        initBookState();
        initView();
        initListener();
        getBookContent();
        setMode();
        if (sp.getInt("content_mode", 51) == 25) {
        }
        // chapterCount follows the Book, which initBookState may just have replaced with the shelf
        // copy.
        readStatus.chapterCount = (readStatus.getBook().getChaptersCount());
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        super.onConfigurationChanged(newConfig);
        // The new page view gets the last known battery fraction at once instead of waiting for
        // the next broadcast.
        if (pageView != null) {
            pageView.freshBattery(batteryPercent);
        }
    }

    /**
     * Restores the position from a saved bundle, or from the launching intent when bundle is null.
     * It reads the keys that onSaveInstanceState writes.
     */
    private void getSavedState(Bundle bundle) {

        Bundle bundle_two = getIntent().getExtras();

        if (bundle != null) {
            // The serialized status object is used only when no readStatus exists yet.
            if (readStatus == null) {
                readStatus = (NewReadStatus) bundle.getSerializable("readStatus");
            }
            if (readStatus != null) {
                readStatus.setSequence(bundle.getInt("sequence", 0));
                readStatus.setGid(bundle.getString("gid"));
                readStatus.setBook((Book) bundle.getSerializable("book"));
                if (dataFactory == null) {
                    dataFactory = new ReadDataFactory(getApplicationContext(), this, readStatus, myNovelHelper, loadingContent);
                    AppLogger.debug(TAG, "getSavedState  new  ReadDataFactory");
                    dataFactory.setReadDataListener(this);
                }
                // The saved current chapter is put into the data factory so it can be shown
                // without a fresh request.
                dataFactory.currentChapter = (CurrentChapter) bundle.getSerializable("currentChapter");
            }

            AppLogger.debug(TAG, "getState1" + readStatus.getSequence());

        } else {
            if (readStatus == null) {
                readStatus = (NewReadStatus) bundle_two.getSerializable("readStatus");
            }
            if (readStatus != null) {

                readStatus.setSequence(bundle_two.getInt("sequence", 0));
                readStatus.setBook((Book) bundle_two.getSerializable("book"));
                readStatus.set_id(
                        readStatus.getBook() == null ? "" : readStatus
                                .getBook().get_id());

                AppLogger.debug(TAG, "getState2" + readStatus.getSequence());
            }

        }

        // -2 is normalised to -1, the value that refreshPage and initBookState treat as the lower
        // bound.
        if (readStatus.getSequence() == -2)
            readStatus.setSequence(-1);
    }

    /**
     * 判断横竖屏
     */
    private void setOrientation() {
        // screen_mode 1 forces portrait. 2 forces landscape unless the screen is already
        // landscape. The default 3 leaves the orientation alone. ReadConfig.landscape records
        // whichever orientation was forced.
        if (!screen_moding) {
            // 判断是横屏显示还是竖屏显示
            if (sp.getInt("screen_mode", 3) == 1) {
                if (!is_dot_orientation) {
                    is_dot_orientation = true;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ReadConfig.landscape = false;
            } else if (sp.getInt("screen_mode", 3) == 2
                    && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (!is_dot_orientation) {
                    is_dot_orientation = true;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ReadConfig.landscape = true;
            } else if (!is_dot_orientation) {
                is_dot_orientation = true;
            }
        }
    }

    /**
     * Requests the chapter at readStatus.sequence through the data factory and shows the book
     * title. The chapter title is set only when the sequence is a valid index into a loaded list,
     * so -1 or a missing list leaves the previous text.
     */
    private void getBookContent() {
        dataFactory.getChapterByLoading(MSG_LOAD_CUR_CHAPTER, readStatus.getSequence());
        novel_name.setText(readStatus.getBook().getTitle());

        if (readStatus.getChapterList() != null && readStatus.getSequence() >= 0 && readStatus.getSequence() < readStatus.getChapterList().size()) {
            if (readStatus.getChapterList().get(readStatus.getSequence()) != null) {
                novel_source_url.setText(readStatus.getChapterList().get(readStatus.getSequence()).getTitle());
            }
        }
    }

    /**
     * 初始化屏幕的尺寸信息
     */
    private void initWindow() {
        // Screen size and density go into readStatus for page layout; the font size falls back to
        // 18 when none has been saved.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        readStatus.screenWidth = dm.widthPixels;
        readStatus.screenHeight = dm.heightPixels;
        readStatus.screenDensity = dm.density;
        readStatus.screenScaledDensity = dm.scaledDensity;

        modeSp = getSharedPreferences("config", MODE_PRIVATE);
        if (sp.contains("novel_font_size")) {
            ReadConfig.fontSize = sp.getInt("novel_font_size", 18);
        } else {
            ReadConfig.fontSize = 18;
        }
    }

    /**
     * 初始化View控件
     */
    private void initView() {
        // Finds the reading widgets every time a layout is set. The page view is a ScrollPageView
        // in scroll mode and a PageView otherwise, and it is linked both ways with dataFactory,
        // NovelHelper and the setting panel. Any later swap of the page view, as in onReadAuto and
        // autoStop, has to repeat this same wiring.
        resources = getResources();
        reading_content = findViewById(R.id.reading_content);

        readSettingView = findViewById(R.id.readSettingView);
        readSettingView.setOnReadSettingListener(this);

        novel_basePageView = findViewById(R.id.novel_basePageView);
        if (ReadConfig.scrollMode) {
            resources.getDimensionPixelOffset(R.dimen.dimen_margin_20);
            pageView = new ScrollPageView(getApplicationContext());
        } else {
            resources.getDimensionPixelOffset(R.dimen.dimen_margin_20);
            pageView = new PageView(getApplicationContext());
        }
        novel_basePageView.addView((View) pageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pageView.setReadFactory(dataFactory);
        pageView.init(this, readStatus, myNovelHelper);
        pageView.setCallBack(this);

        dataFactory.setPageView(pageView);
        myNovelHelper.setPageView(pageView);
        readSettingView.setDataFactory((ReadDataFactory) dataFactory, readStatus);


        /**自动阅读控件*/
        auto_menu = (AutoReadMenu) findViewById(R.id.auto_menu);
        auto_menu.setOnAutoMemuListener(this);

        /**阅读界面顶部页面*/
        novel_head_options = (RelativeLayout) findViewById(R.id.novel_head_options);
        // In full-window mode the top bar gets zero margins.
        if (ReadConfig.fullWindow) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            novel_head_options.setLayoutParams(params);
        }
        menuDownInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_push_down_in);
        menuUpOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menu_push_up_out);

        novel_read_back = (ImageView) findViewById(R.id.novel_read_back);
        novel_name = (TextView) findViewById(R.id.novel_name);
        novel_bookmark = (ImageView) findViewById(R.id.novel_bookmark);
        novel_automatic_reading = (ImageView) findViewById(R.id.novel_automatic_reading);
        novel_source_url = (TextView) findViewById(R.id.novel_source_url);
        // The top bar starts hidden; showMenu reveals it.
        novel_head_options.setVisibility(View.GONE);

        // 引导页面
        ll_guide_layout = findViewById(R.id.ll_guide_layout);

        novel_option_encode = (TransCodingView) findViewById(R.id.novel_option_encode);
        novel_option_encode.setVisibility(View.GONE);
        novel_option_encode.invalidate();

        novel_option_source = (SourcePageView) findViewById(R.id.novel_option_source);
        novel_option_source.setVisibility(View.GONE);
        novel_option_source.invalidate();

        readSettingView.setNovelMode(ReadConfig.novelMode);
    }

    /**
     * 初始化页面初次开启时的引导页面功能函数
     */
    private void initGuide() {
        // The flag key includes the version code, for example "12reading_guide_tag" for version
        // 12, so the guide state is tracked separately for each app version. Tapping the overlay
        // stores the flag and hides it.
        sharedPreferencesUtils = new SharedPreferencesUtils(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        if (!sharedPreferencesUtils.getBoolean(versionCode + "reading_guide_tag")) {
            ll_guide_layout.setBackgroundColor(getResources().getColor(R.color.color_black_c4000000));
            final ImageView iv_guide_reading = (ImageView) findViewById(R.id.iv_guide_reading);
            ll_guide_layout.setVisibility(View.GONE);
            iv_guide_reading.setVisibility(View.GONE);
            ll_guide_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharedPreferencesUtils.putBoolean(versionCode + "reading_guide_tag", true);
                    iv_guide_reading.setVisibility(View.GONE);
                    ll_guide_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initReadingAd(){
    }


    /**
     * Uses the widgets that initView finds, so it must run after initView.
     */
    private void initListener() {
        novel_read_back.setOnClickListener(this);
        novel_source_url.setOnClickListener(this);
        novel_automatic_reading.setOnClickListener(this);
        novel_bookmark.setOnClickListener(this);

        novel_option_encode.setOnClickListener(this);
        novel_option_source.setOnClickListener(this);
    }

    /**
     * 开启时间线程
     */
    private void initTime() {
        // The stop flag is cleared first, otherwise TimerRunnable would return at once. run() is
        // called directly so the clock appears immediately, and the ticker then reschedules
        // itself.
        mTimerStopped = false;
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mTicker = new TimerRunnable(this);
        mTicker.run();
    }


    /**
     * Hides the encode and source panels and enables the page footer except at sequence -1, then
     * shows the new chapter's title when readStatus has one.
     */
    private void refreshPage() {
        novel_option_encode.setVisibility(View.GONE);
        novel_option_source.setVisibility(View.GONE);
        if (readStatus.getSequence() == -1) {
            novel_option_encode.setVisibility(View.GONE);
            novel_option_source.setVisibility(View.GONE);
            readStatus.isCanDrawFootView = false;
        } else {
            readStatus.isCanDrawFootView = true;
        }
        if (readStatus != null && readStatus.getmNewChapter() != null) {
            novel_source_url.setText(readStatus.getmNewChapter().getTitle());
        }
    }

    /**
     * 下载小说
     */
    private void downloadNovel() {
        if (mBookDaoHelper.isBookSubed(readStatus.get_id())) {
            int cacheTotalCount = ((readStatus.chapterCount - (readStatus.getSequence() + 1)));
        }
    }

    /**
     * 打开目录页
     */
    private void openCategoryPage() {

        // Closes the menu, then opens the catalogue only for a book with a non-empty id. It passes
        // gid, the Book, the current sequence and fromCover=false, and this activity then
        // finishes.
        if (readStatus.isMenuShow) {
            showMenu(false);
        }

        if (readStatus != null && readStatus.getBook() != null) {
            if ("".equals(readStatus.getBook().get_id())) {
                return;
            }
        } else {
            return;
        }

        Intent intent = new Intent(ReadingActivity.this, CataloguesActivity.class);  //跳转到目录界面
        Bundle bundle = new Bundle();
        bundle.putString("readStatusGid", readStatus.gid);
        bundle.putSerializable("cover", readStatus.getBook());
        bundle.putInt("sequence", readStatus.getSequence());
        bundle.putBoolean("fromCover", false);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();


    }

    /**
     * 监听事件的处理
     */
    @Override
    public void onClick(View v) {
        // Only the back arrow and the auto-read button act here; the other views registered in
        // initListener fall through to default.
        switch (v.getId()) {
            case R.id.novel_read_back:// 左上角返回
                goBackToHome();
                break;
            case R.id.novel_automatic_reading://自动阅读
                onReadAuto();
                break;
            default:
                break;
        }
    }

    public void showDisclaimerActivity() {

    }

    private void dismissDialog() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    public void deleteBook() {
        if (mBookDaoHelper.isBookSubed(readStatus.get_id())) {

        }
        finish();
    }

    /**
     * The tag argument is ignored; the call goes through onReadAuto and its 1-second guard.
     */
    public void openAutoReading(boolean tag) {
        onReadAuto();
    }

    /**
     * When add is true, it stores the position, timestamps and the last chapter's extra_parameter
     * in the Book and inserts it, showing a toast on success. In every case it then leaves the
     * screen unless the activity is already finishing.
     */
    @Override
    public void addBookShelf(boolean add) {
        if (add && mBookDaoHelper != null && readStatus.getBook() != null) {
            readStatus.getBook().setSequence(readStatus.getSequence());
            readStatus.getBook().sequence_time = System.currentTimeMillis();
            readStatus.getBook().last_updateSucessTime = System.currentTimeMillis();
            // The extra parameter comes from the last entry of the data factory's chapter list.
            if (dataFactory != null && dataFactory.chapterList != null && dataFactory.chapterList.size() > 0) {
                CurrentChapter chapter = dataFactory.chapterList.get(dataFactory.chapterList.size() - 1);
                readStatus.getBook().extra_parameter = chapter.extra_parameter;
            }
            if (mBookDaoHelper.insertBook(readStatus.getBook())) {
                Toast.makeText(this, R.string.reading_add_succeed, Toast.LENGTH_SHORT).show();
            }
        }
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    private LoadingPage getCustomLoadingPage() {
        LoadingPage page = new LoadingPage(this, 85);
        page.setCustomBackgroud();
        return page;
    }

    /**
     * 横竖屏切换
     */
    private void changeScreenMode() {
        // Flips the current orientation and stores it as screen_mode 1 (portrait) or 2
        // (landscape), the values setOrientation reads; screen_moding keeps setOrientation from
        // overriding this choice. Switching to landscape also clears isFromCover, so onResume
        // takes its full path.
        showMenu(false);
        screen_moding = true;
        SharedPreferences.Editor editor = sp.edit();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置竖屏方向固定,设置成竖屏方向，强制把屏幕作为纵向的。
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            editor.putInt("screen_mode", 1);
            ReadConfig.landscape = false;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 设置横屏方向固定,设置成横屏方向，强制把屏幕作为横向的。
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isFromCover = false;
            editor.putInt("screen_mode", 2);
            ReadConfig.landscape = true;
        }
        editor.apply();
    }

    @Override
    public void restoreBrightness() {
        super.restoreBrightness();
    }

    @Override
    public void setReaderDisplayBrightness() {
        super.setReaderDisplayBrightness();
    }

    /**
     * After a source change, redraws dataFactory.currentChapter from page 1. Scroll mode reloads
     * the chapter, while paged mode draws the current and next pages. Nothing happens before the
     * page view exists.
     */
    public void changeSourceCallBack() {
        if (pageView != null) {
            readStatus.currentPage = 1;
            myNovelHelper.isReloading = false;
            myNovelHelper.loadChapter(this, dataFactory.currentChapter, readStatus.getBook(), false);
            refreshPage();
            isSourceListShow = false;
            if (ReadConfig.scrollMode) {
                pageView.getChapter(false);
            } else {
                pageView.drawCurrentPage();
                pageView.drawNextPage();
            }
            downloadNovel();
        }
    }

    /**
     * Completes a jump. readStatus.novel_progress becomes the sequence, the cached next chapter is
     * dropped so it is fetched for the new position, and the current chapter is laid out from page
     * 1.
     */
    public void jumpChapterCallBack() {
        if (dataFactory == null || readStatus == null || myNovelHelper == null) {
            return;
        }
        dataFactory.nextChapter = null;
        readStatus.setSequence(readStatus.novel_progress);
        myNovelHelper.isReloading = false;
        myNovelHelper.loadChapter(this, dataFactory.currentChapter, readStatus.getBook(), false);
        readStatus.currentPage = 1;
        refreshPage();
        if (pageView != null) {
            if (ReadConfig.scrollMode) {
                pageView.getChapter(false);
            } else {
                pageView.drawCurrentPage();
                pageView.drawNextPage();
            }
            downloadNovel();
        }
    }

    /**
     * 清空菜单
     */
    public void clearOtherPanel() {
        isSourceListShow = false;
    }

    /**
     * 向上隐藏菜单
     */
    public void dismissTopMenu() {
        // The animation serves only as a readiness check; the bar is hidden without animating.
        if (menuUpOutAnimation == null || novel_head_options == null) {
            return;
        }
        novel_head_options.setVisibility(View.GONE);
    }

    /**
     * 显示／隐藏菜单
     */
    private void showMenu(boolean show) {
        // Opening the menu is refused during auto reading, while closing is always allowed.
        // Showing animates the top bar in, sets readStatus.isMenuShow and leaves full screen;
        // hiding reverses those steps.
        if (readSettingView == null || pageView == null) {
            return;
        }
        if (pageView.isAutoReadMode() && show) {
            return;
        }
        clearOtherPanel();
        if (show) {
            readSettingView.showSetMenu(true);
            if (novel_head_options != null) {
                novel_head_options.startAnimation(menuDownInAnimation);
                novel_head_options.setVisibility(View.VISIBLE);
                menuDownInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
            }
            readStatus.isMenuShow = true;
            full(false);
        } else {
            readSettingView.showSetMenu(false);
            readStatus.isMenuShow = false;
            if (menuUpOutAnimation != null && novel_head_options != null) {
                novel_head_options.setVisibility(View.GONE);
                // Full screen comes back only once the top bar exists, that is after initView.
                readStatus.isMenuShow = false;
                full(true);
            }
        }
    }

    /**
     * 设置全屏/非全屏模式
     */
    private void full(boolean enable) {
        // Applies only when the user chose full-window reading: enable hides the status bar, and
        // disable forces it visible.
        if (ReadConfig.fullWindow) {
            if (enable) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }


    /**
     * 初始化设置页面引导
     */
    private void initSettingGuide() {
        // Three-tap walkthrough over ll_guide_layout, keyed by version code as in initGuide. Tap
        // one replaces the night and source hints with the bookmark and feedback hints. Tap two
        // replaces those with the center and bottom hints. Tap three hides the rest, saves the
        // flag and closes the overlay.
        if (sharedPreferencesUtils != null) {
            if (!sharedPreferencesUtils.getBoolean(versionCode + "reading_setting_guide_tag")) {
                ll_guide_layout.setBackgroundColor(getResources().getColor(R.color.color_black_c4000000));
                ll_guide_layout.setVisibility(View.VISIBLE);
                final ImageView iv_guide_setting_bookmark = (ImageView) findViewById(R.id.iv_guide_setting_bookmark);
                final ImageView iv_guide_setting_night = (ImageView) findViewById(R.id.iv_guide_setting_night);
                final ImageView iv_guide_setting_bottom = (ImageView) findViewById(R.id.iv_guide_setting_bottom);
                final ImageView iv_guide_setting_feedback = (ImageView) findViewById(R.id.iv_guide_setting_feedback);
                final ImageView iv_guide_setting_source = (ImageView) findViewById(R.id.iv_guide_setting_source);
                final ImageView iv_guide_setting_center = (ImageView) findViewById(R.id.iv_guide_setting_center);
                // 初始化显示
                iv_guide_setting_source.setVisibility(View.VISIBLE);
                iv_guide_setting_night.setVisibility(View.VISIBLE);

                ll_guide_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFirstGuide == 0) {
                            if (iv_guide_setting_night != null && iv_guide_setting_night.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_night.setVisibility(View.GONE);
                            }
                            if (iv_guide_setting_source != null && iv_guide_setting_source.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_source.setVisibility(View.GONE);
                            }
                            if (iv_guide_setting_bookmark != null && View.GONE == iv_guide_setting_bookmark.getVisibility()) {
                                iv_guide_setting_bookmark.setVisibility(View.VISIBLE);
                            }
                            if (iv_guide_setting_feedback != null && View.GONE == iv_guide_setting_feedback.getVisibility()) {
                                iv_guide_setting_feedback.setVisibility(View.VISIBLE);
                            }
                        } else if (isFirstGuide == 1) {
                            if (iv_guide_setting_bookmark != null && iv_guide_setting_bookmark.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_bookmark.setVisibility(View.GONE);
                            }
                            if (iv_guide_setting_feedback != null && iv_guide_setting_feedback.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_feedback.setVisibility(View.GONE);
                            }

                            if (iv_guide_setting_center != null && View.GONE == iv_guide_setting_center.getVisibility()) {
                                iv_guide_setting_center.setVisibility(View.VISIBLE);
                            }
                            if (iv_guide_setting_bottom != null && View.GONE == iv_guide_setting_bottom.getVisibility()) {
                                iv_guide_setting_bottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (iv_guide_setting_center != null && iv_guide_setting_center.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_center.setVisibility(View.GONE);
                            }
                            if (iv_guide_setting_bottom != null && iv_guide_setting_bottom.getVisibility() == View.VISIBLE) {
                                iv_guide_setting_bottom.setVisibility(View.GONE);
                            }
                            sharedPreferencesUtils.putBoolean(versionCode + "reading_setting_guide_tag", true);
                            ll_guide_layout.setVisibility(View.GONE);
                        }
                        isFirstGuide++;
                    }
                });
            }
        }
    }

    /**
     * 改变模式
     */
    private void changeMode(int thisMode) {
        // Applies one of the reading modes 51 to 61. Modes 55, 56, 57, 58 and 61 switch the app
        // theme to night and all others to light. The choice is written to the config preferences,
        // and the setting panel is refreshed only when the theme actually changes. Text,
        // background, panel and battery colours are then set on the page view; for example, mode
        // 52 under the night theme writes light and applies the second colour set.
        current_mode = thisMode;
        AppLogger.debug(TAG, "ChangeMode : " + thisMode);

        final SharedPreferences.Editor editor = modeSp.edit();

        if (thisMode == 55 || thisMode == 56 || thisMode == 57 || thisMode == 58 ||
                thisMode == 61) {
            if ("light".equals(ThemeManager.themeMode)) {
                editor.putString("mode", "night");
                ThemeManager.themeMode = "night";
                editor.apply();
                setMode();
            }
        } else {
            if ("night".equals(ThemeManager.themeMode)) {
                editor.putString("mode", "light");
                ThemeManager.themeMode = "light";
                editor.apply();
                setMode();
            }
        }

        AppLogger.debug(TAG, "mode : " + thisMode);
        // Codes outside 51 to 61 set no colours, although the step above has already switched a
        // night theme to light.
        switch (thisMode) {
            // 白天
            case 51:
                // 设置文字颜色
                setTextColor(resources.getColor(R.color.reading_text_color_first));
                // 设置背景
                setPageBackColor(resources.getColor(R.color.reading_backdrop_first));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_first));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_first));
                setBackground();
                // 设置电池
                setBatteryBackground(R.drawable.reading_batty_day);
                break;
            // 护眼
            case 52:
                setTextColor(resources.getColor(R.color.reading_text_color_second));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_second));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_second));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_second));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_eye);
                break;
            case 53:
                setTextColor(resources.getColor(R.color.reading_text_color_third));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_third));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_third));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_third));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_4);
                break;
            case 54:
                setTextColor(resources.getColor(R.color.reading_text_color_fourth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_fourth));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_fourth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_fourth));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_5);
                break;
            case 55:
                setTextColor(resources.getColor(R.color.reading_text_color_fifth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_fifth));
                setBatteryBackground(R.drawable.reading_batty_night);
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_fifth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_fifth));
                setBackground();
                break;
            case 56:
                setTextColor(resources.getColor(R.color.reading_text_color_sixth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_sixth));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_sixth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_sixth));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_night2);
                break;
            case 57:
                setTextColor(resources.getColor(R.color.reading_text_color_seventh));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_seventh));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_seventh));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_seventh));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_night3);
                break;
            // 省电
            case 58:
                setTextColor(resources.getColor(R.color.reading_text_color_eighth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_eighth));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_eighth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_eighth));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_powersave);
                break;
            // 牛皮纸
            case 59:
                setTextColor(resources.getColor(R.color.reading_text_color_ninth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_ninth));
                setBatteryBackground(R.drawable.reading_batty_kraft);
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_ninth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_ninth));
                setBackground();
                break;
            case 60:
                setTextColor(resources.getColor(R.color.reading_text_color_tenth));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_tenth));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_tenth));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_tenth));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_soft);
                break;
            // 夜间模式
            case 61:
                setTextColor(resources.getColor(R.color.reading_text_color_night));
                setPageBackColor(resources.getColor(R.color.reading_backdrop_night));
                novel_option_encode.setColor(resources.getColor(R.color.reading_text_color_night));
                novel_option_source.setColor(resources.getColor(R.color.reading_text_color_night));
                setBackground();
                setBatteryBackground(R.drawable.reading_batty_day);
                break;
            default:
                break;
        }
    }

    /**
     * These colour helpers forward to the current page view, so they need pageView to be set.
     */
    private void setTextColor(int color) {
        pageView.setTextColor(color);
    }

    private void setBackground() {
        pageView.setBackground();
    }

    private void setBatteryBackground(int image) {
        pageView.changeBatteryBg(image);
    }

    private void setPageBackColor(int color) {
        pageView.setPageBackColor(color);
    }

    /**
     * With volume-key paging on, the page view sees each key event first, and a true return
     * consumes it; otherwise normal dispatch runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ReadConfig.soundTurnover && pageView != null) {
            if (pageView.setKeyEvent(event)) {
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * During auto reading, the menu key toggles the auto-read menu and pauses or resumes auto
     * reading to match; otherwise it toggles the reading menu. The menu key is always consumed,
     * and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (pageView != null && pageView.isAutoReadMode()) {
                    if (auto_menu.isShown()) {
                        auto_menu.setVisibility(View.GONE);
                        pageView.setisAutoMenuShowing(false);
                        this.pageView.resumeAutoRead();
                    } else {
                        this.pageView.pauseAutoRead();
                        auto_menu.setVisibility(View.VISIBLE);
                    }
                } else if (readStatus.isMenuShow) {
                    showMenu(false);
                } else {
                    showMenu(true);
                }
                consumed = true;
                break;
        }
        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }


    /**
     * Back unwinds one layer per press: a visible auto menu first, then auto reading, then the
     * reading menu. With nothing open, it saves progress: an unshelved book goes through
     * NovelHelper.saveProgress, while a shelved book has its page, sequence, chapter count and
     * last chapter title written to the database. Both paths post a BookReadEvent.
     */
    @Override
    public void onBackPressed() {
        if (pageView != null && auto_menu != null && auto_menu.isShown()) {
            auto_menu.setVisibility(View.GONE);
            pageView.setisAutoMenuShowing(false);
            pageView.resumeAutoRead();
        } else if (pageView != null && pageView.isAutoReadMode()) {
            autoStop();
        } else if (readStatus.isMenuShow) {
            showMenu(false);
        } else {
            if (mBookDaoHelper != null) {
                isSubed = mBookDaoHelper.isBookSubed(readStatus.getGid());
            }

            if (mBookDaoHelper != null && !isSubed) {
                try {
                    if (myNovelHelper != null) {
                        myNovelHelper.saveProgress();
                    }
                } catch (InflateException e) {
                    e.printStackTrace();
                }
                final BookReadEvent event = new BookReadEvent();
                event.setBook(readStatus.getBook());
                EventBus.getDefault().post(event);
            } else {
                // 记录退出时的页数
                readStatus.getBook().setCurrentPage(readStatus.currentPage);
                AppLogger.debug("readingActivity  save  currentpage : ", readStatus.currentPage + "");
                readStatus.getBook().setSequence(readStatus.getSequence());
                readStatus.getBook().setChaptersCount(readStatus.getChapterCount());
                if (readStatus.getChapterList() != null) {
                    // The title of the chapter list's last entry is stored as the book's latest
                    // chapter.
                    readStatus.getBook().setLastChapter(readStatus.getChapterList().get(readStatus.getChapterList().size() - 1).getTitle());
                }
                mBookDaoHelper.updateBook(readStatus.getBook());
                final BookReadEvent event = new BookReadEvent();
                event.setBook(readStatus.getBook());
                EventBus.getDefault().post(event);
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Refreshes the setting panel's theme; changeMode calls it after switching between light and
     * night.
     */
    @Override
    protected void setMode() {
        if (readSettingView != null) {
            readSettingView.setMode();
        }
    }

    /**
     * Reapplies the window flags. Unless the screen was opened from the cover in landscape, it
     * also reloads a shelved Book, resumes auto reading, refreshes chapterCount, listens for
     * battery changes, applies the lock-screen timeout, restarts the rest reminder after
     * background or screen-off, and reloads the chapter when ReadConfig.needReload is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.info("ReadingActivity", "onResume:" + ReadConfig.fullWindow);
        if (!ReadConfig.fullWindow) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!isFromCover || !ReadConfig.landscape) {

            if (sp.getInt("content_mode", 51) == 25 && readSettingView != null) {
            }
            if (isSubed) {
                readStatus.setBook(mBookDaoHelper.getBook(readStatus.get_id(), 0));
            }
            if (pageView != null) {
                pageView.resumeAutoRead();
            }

            if (readStatus != null) {
                if (readStatus.getBook() != null)
                    readStatus.chapterCount = (readStatus.getBook().getChaptersCount());
            }
            registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


            //设置屏幕灭屏时间超时
            int screenOffTime = sp.getInt("lock_screen_time", 5);

            // lock_screen_time is stored in minutes, so the default 5 gives 300,000 ms.
            // Integer.MAX_VALUE is passed through unchanged, because multiplying it would overflow
            // int.
            if (screenOffTime == Integer.MAX_VALUE) {
                ReadConfig.screenOffTime = screenOffTime;
            } else {
                ReadConfig.screenOffTime = screenOffTime * 60 * 1000;
            }

            setScreenOffTimeout(ReadConfig.screenOffTime);

            if (!actNovelRunForeground && !isRestDialogShow) {
                actNovelRunForeground = true;
                startRestTimer();
            }

            if (!isAcvNovelActive && !isRestDialogShow) {
                isAcvNovelActive = true;
                startRestTimer();
            }

            // The flag is cleared before loading so that each request causes one reload.
            if (dataFactory != null && readStatus != null && ReadConfig.needReload) {
                    ReadConfig.needReload = false;
                    dataFactory.getChapterByLoading(MSG_LOAD_CUR_CHAPTER, readStatus.getSequence());
            }
        }

    }

    /**
     * Registers for EventBus events such as ReloadBook; onStop unregisters, which limits delivery
     * to the time the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Clears isFromCover so later resumes take onResume's full path. It also saves
     * ReadConfig.readedCount for shelved books and pauses auto reading.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isFromCover = false;
        if (isSubed) {
            new SharedPreferencesUtils(PreferenceManager.getDefaultSharedPreferences(this)).putInt("readed_count", ReadConfig.readedCount);
        }

        if (this.pageView != null) {
            this.pageView.pauseAutoRead();
        }
        readLength = 0;
    }

    /**
     * Cancels the pending rest reminder and marks the screen as backgrounded, so onResume
     * schedules a fresh reminder.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pageView.removeAdView();
        if (actNovelRunForeground && handler != null && rest_tips_runnable != null) {
            actNovelRunForeground = false;
            handler.removeCallbacks(rest_tips_runnable);
            rest_tips_runnable = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases what belongs to this instance. Receivers are unregistered inside try blocks because
     * unregistering one that is not registered throws. Setting the stop flag and clearing the
     * handler's queue keep the ticker, the reminder and queued messages from running afterwards.
     * Views, listeners and helpers are detached from this activity.
     */
    @Override
    protected void onDestroy() {
        // The shared static loading page is dropped so that the next reader builds its own.
        if (BaseDataFactory.loadingPage != null) {
            BaseDataFactory.loadingPage = null;
        }
        AppLogger.debug(TAG, "onDestroy");
        readStatus.isMenuShow = false;



        try {
            unregisterReceiver(mBatInfoReceiver);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (mPowerOffReceiver != null) {
            try {
                unregisterReceiver(mPowerOffReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTimerStopped = true;

        if (sp != null) {
            sp = null;
        }
        if (modeSp != null) {
            modeSp = null;
        }

        if (pageView != null) {
            pageView.setCallBack(null);
            pageView.clear();
            pageView = null;
        }

        if (myNovelHelper != null) {
            myNovelHelper.setListener(null);
            myNovelHelper.release();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        try {
            // Setting an empty layout detaches the reading views before they are cleared below.
            setContentView(R.layout.empty);
        } catch (Resources.NotFoundException r) {
            r.printStackTrace();
        }

        if (novel_basePageView != null) {
            novel_basePageView.removeAllViews();
            novel_basePageView = null;
        }

        if (readSettingView != null) {
            readSettingView.setOnReadSettingListener(null);
            readSettingView.recycleResource();
            readSettingView = null;
        }

        if (auto_menu != null) {
            auto_menu.setOnAutoMemuListener(null);
            auto_menu.recycleResource();
            auto_menu = null;
        }

        if (reading_content != null) {
            reading_content.removeAllViews();
            reading_content = null;
        }

        if (ll_guide_layout != null) {
            ll_guide_layout = null;
        }

        if (readStatus != null) {
        }

        if (dataFactory != null) {
            dataFactory.setReadDataListener(null);
        }
        super.onDestroy();
    }

    /**
     * Writes the keys that getSavedState reads back: sequence, gid (taken from
     * readStatus.get_id()), book, currentChapter and the whole status object. A ClassCastException
     * from the superclass save is caught and printed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("sequence", readStatus.getSequence());
        outState.putString("gid", readStatus.get_id());
        outState.putSerializable("book", readStatus.getBook());
        outState.putSerializable("currentChapter",
                dataFactory.currentChapter);
        outState.putSerializable("readStatus", readStatus);
        try {

            super.onSaveInstanceState(outState);

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void goToBookOver() {
        if (isFinishing()) {
            return;
        }

    }

    /**
     * A RESULT_OK reply with extras moves reading to the returned sequence and book, starting at
     * page 1; request code 1 also closes the menu. The cached previous and next chapters are
     * dropped because they belong to the old position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent myData) {
        if (resultCode == RESULT_OK && myData != null) {

            Bundle bundle = myData.getExtras();
            if (dataFactory == null || readStatus == null || myNovelHelper == null) {
                return;
            }
            if (requestCode == 1) {
                showMenu(false);
            }
            dataFactory.nextChapter = null;
            dataFactory.preChapter = null;
            myNovelHelper.isReloading = false;
            readStatus.setSequence(bundle.getInt("sequence"));
            readStatus.currentPage = 1;
            refreshPage();
            if (pageView != null) {
                readStatus.setBook((Book) bundle.getSerializable("book"));
                getBookContent();
            }
        }
    }

    // 点击底部书名跳转下一章
    public void jumpNextChapter() {
        // While the menu is open, the tap only closes it; otherwise it advances a chapter, shows
        // the title and redraws.
        if (readStatus.isMenuShow) {
            showMenu(false);
        } else {
            dataFactory.next();
            novel_source_url.setText(readStatus.getChapterList().get(readStatus.getSequence()).getTitle());
            pageView.drawCurrentPage();

        }
    }


    @Override
    public void onShowMenu(boolean show) {
        showMenu(show);
    }

    /**
     * Asks the data factory to restore its state after a cancelled page turn, then refreshes the
     * title and panels.
     */
    @Override
    public void onCancelPage() {
        dataFactory.restore();
        refreshPage();
    }

    /**
     * Lays out the current chapter again after a resize, but only once both a chapter and a book
     * are loaded.
     */
    @Override
    public void onResize() {
        AppLogger.debug("ReadingActivity", "onResize");
        if (dataFactory.currentChapter != null
                && readStatus.getBook() != null) {
            myNovelHelper.loadChapter(this, dataFactory.currentChapter, readStatus.getBook(),
                    true);
            refreshPage();
        }
    }

    /**
     * 刷新书籍状态
     */
    @Override
    public void freshPage() {
        refreshPage();
    }

    @Override
    public void gotoOver() {
        goToBookOver();
    }

    @Override
    public void showToast(int showId) {
        Toast.makeText(this, showId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downLoadNovelMore() {
        downloadNovel();
    }

    /**
     * Runs when the book's data is ready: it refreshes the cache state and the title and starts
     * the clock ticker.
     */
    @Override
    public void initBookStateDeal() {
        if (readSettingView != null) {
            readSettingView.initShowCacheState();
        }
        refreshPage();
        initTime();
        downloadNovel();
    }

    /**
     * Showing the auto-read menu pauses auto reading, and hiding it resumes.
     */
    @Override
    public void onShowAutoMenu(boolean show) {
        if (show) {
            auto_menu.setVisibility(View.VISIBLE);
            if (pageView != null) {
                pageView.pauseAutoRead();
            }
        } else {
            auto_menu.setVisibility(View.GONE);
            if (pageView != null) {
                pageView.resumeAutoRead();
            }
        }
    }

    /**
     * autoSpeed is read back from readStatus after each change, so it matches the value readStatus
     * keeps.
     */
    @Override
    public void speedUp() {
        readStatus.setAutoReadSpeed(++autoSpeed);
        autoSpeed = readStatus.autoReadSpeed();
    }

    @Override
    public void speedDown() {
        readStatus.setAutoReadSpeed(--autoSpeed);
        autoSpeed = readStatus.autoReadSpeed();
    }

    /**
     * Ends auto reading. If auto reading began from scroll mode, a new ScrollPageView replaces the
     * PageView with the same wiring as onReadAuto and receives the current time, battery level and
     * mode colours; the old view is cleared after the swap. A centered toast is then shown and the
     * auto menu hidden.
     */
    @Override
    public void autoStop() {
        if (this.pageView != null) {
            this.pageView.exitAutoRead();
        }
        // 从滑动模式进入自动阅读的，退出时换回滑动模式的页面
        if (isSlideToAuto) {
            ReadConfig.scrollMode = true;

            novel_basePageView.removeAllViews();
            BasePageView oldPageView = pageView;

            pageView = new ScrollPageView(this);

            novel_basePageView.addView((View) pageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            pageView.init(this, readStatus, myNovelHelper);
            pageView.setCallBack(this);
            pageView.setReadFactory(dataFactory);
            dataFactory.setPageView(pageView);

            myNovelHelper.setPageView(pageView);
            this.pageView.freshTime(this.time_text);
            this.pageView.freshBattery(this.batteryPercent);

            changeMode(current_mode);
            if (oldPageView != null) {
                oldPageView.clear();
            }
        }
        TextView view = (TextView) inflater.inflate(R.layout.autoread_textview, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        auto_menu.setVisibility(View.GONE);
    }

    /**
     * Targets of UiHandler messages; each acts on whichever page view is current when the message
     * is delivered.
     */
    private void pauseAutoReadHandler() {
        pageView.pauseAutoRead();
    }

    private void resumeAutoReadHandler() {
        pageView.resumeAutoRead();
    }

    @Override
    public void changeChapter() {
        if (readSettingView != null) {
            readSettingView.changeChapter();
        }
    }

    @Override
    public void onReadFeedBack() {
        if (!isFinishing() && readStatus.getSequence() == -1) {
        }
    }

    @Override
    public void onReadCatalog() {
        openCategoryPage();
    }

    @Override
    public void onReadChangeSource() {

    }

    @Override
    public void onReadCache() {

    }

    /**
     * Starts auto reading and ignores calls within 1000 ms of the last accepted one; taps at
     * 10,000 ms and 10,600 ms start it once. Auto reading needs a paged view, so in scroll mode
     * the ScrollPageView is replaced by a PageView wired as in initView, the current page is drawn
     * and the colours are reapplied. isSlideToAuto lets autoStop swap back.
     */
    @Override
    public void onReadAuto() {
        if (System.currentTimeMillis() - stampTime < 1000) {
            return;
        }
        stampTime = System.currentTimeMillis();

        //首先判断现在阅读模式是不是滑动模式
        isSlideToAuto = ReadConfig.scrollMode;
        if (ReadConfig.scrollMode) {
            // 自动阅读需要翻页模式的页面
            ReadConfig.scrollMode = false;

            novel_basePageView.removeAllViews();
            BasePageView oldPageView = pageView;
            pageView = new PageView(this);
            novel_basePageView.addView((View) pageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            pageView.init(this, readStatus, myNovelHelper);
            pageView.setCallBack(this);
            pageView.setReadFactory(dataFactory);
            dataFactory.setPageView(pageView);
            myNovelHelper.setPageView(pageView);
            this.pageView.freshTime(this.time_text);
            this.pageView.freshBattery(this.batteryPercent);
            pageView.drawCurrentPage();
            changeMode(current_mode);
            // The old view is cleared only after the factory and helper point at the new one.
            if (oldPageView != null) {
                oldPageView.clear();
            }
        }
        // 这里开始自动播放了
        this.pageView.startAutoRead();
        showMenu(false);
        showMenu(false);
    }

    @Override
    public void onChangeMode(int modeTag) {
        changeMode(modeTag);
    }

    @Override
    public void onChangeScreenMode() {
        changeScreenMode();
    }



    /**
     * Adds to readLength, which onPause resets to 0.
     */
    public void addTextLength(int length) {
        readLength = readLength + length;
    }

    /**
     * In scroll mode with a pending tempChapter, that chapter is laid out again; otherwise the
     * current chapter is. The current and next pages are then redrawn and the chapter refreshed.
     */
    @Override
    public void onRedrawPage() {
        if (pageView instanceof ScrollPageView
                && ((ScrollPageView) pageView).tempChapter != null && myNovelHelper != null) {
            myNovelHelper.loadChapter(this, (((ScrollPageView) pageView).tempChapter),
                    readStatus.getBook(), true);
        } else {
            if (myNovelHelper != null) {
                myNovelHelper.loadChapter(this, dataFactory.currentChapter, readStatus.getBook(),
                        true);
            }
        }
        refreshPage();
        pageView.drawCurrentPage();
        pageView.drawNextPage();
        pageView.getChapter(true);
    }

    /**
     * Jumps to readStatus.novel_progress: its link becomes the request string, and the data
     * factory loads it as MSG_JUMP_CHAPTER. novel_progress must be a valid index into the chapter
     * list.
     */
    @Override
    public void onJumpChapter() {
        readStatus.setRequestString(readStatus.getChapterList().get(readStatus.novel_progress).getLink());
        dataFactory.getChapterByLoading(MSG_JUMP_CHAPTER, readStatus.novel_progress);
    }

    /**
     * Ignored at sequence 0 or below. It makes the factory start the previous chapter at its first
     * page, shows the title at sequence - 1 and redraws. Manual jumps also increase
     * ReadConfig.manualDialogCount and let the factory decide whether to show its dialog.
     */
    @Override
    public void onJumpPreChapter() {
        if (readStatus.getSequence() <= 0) {
            return;
        }
        readStatus.currentPage = 1;
        dataFactory.toChapterStart = true;
        dataFactory.previous();
        novel_source_url.setText(readStatus.getChapterList().get(readStatus.getSequence() - 1).getTitle());

        if (ReadConfig.scrollMode) {
            pageView.getChapter(false);
        } else {
            pageView.drawCurrentPage();
            pageView.drawNextPage();

        }

        if (!pageView.isAutoReadMode()) {
            // 统计手动阅读页数
            ReadConfig.manualDialogCount++;
            dataFactory.dealManualDialogShow();
        }


    }

    /**
     * Ignored on the last chapter: with 100 chapters and sequence 99, 99 + 1 >= 100 returns. It
     * sets currentPage to pageCount before advancing, redraws, and shows the title at sequence +
     * 1.
     */
    @Override
    public void onJumpNextChapter() {
        if (readStatus.getSequence() + 1 >= readStatus.getChapterList().size()) {
            return;
        }
        readStatus.currentPage = readStatus.pageCount;
        dataFactory.next();

        if (ReadConfig.scrollMode) {
            pageView.getChapter(false);
        } else {
            pageView.drawCurrentPage();
            pageView.drawNextPage();

        }

        novel_source_url.setText(readStatus.getChapterList().get(readStatus.getSequence() + 1).getTitle());

        if (!pageView.isAutoReadMode()) {
            // 统计手动阅读页数
            ReadConfig.manualDialogCount++;
            dataFactory.dealManualDialogShow();
        }

    }

    /**
     * Maps the night toggle to mode 61 and the day toggle to mode 51, both through the setting
     * panel.
     */
    @Override
    public void onChageNightMode(boolean isNight) {
        if (isNight) {
            readSettingView.setNovelMode(61);
        } else {
            readSettingView.setNovelMode(51);
        }
    }

    /**
     * Chapter-loading callback handed to ReadDataFactory. Only the finish event does anything: it
     * closes the loading dialog.
     */
    class LoadingContent implements ReadDataFactory.ChapterLoadingCallback {

        public void loading() {

        }

        @Override
        public void loadfinished() {
            dismissLoading();
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive; once the
     * activity is gone, messages are dropped. A previous-chapter load pauses auto reading and a
     * next-chapter load resumes it.
     */
    static class UiHandler extends Handler {

        private WeakReference<ReadingActivity> actReference;

        UiHandler(ReadingActivity readActivity) {
            actReference = new WeakReference<>(readActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadingActivity novelActivity = actReference.get();
            if (novelActivity != null) {
                switch (msg.what) {
                    case MSG_LOAD_PRE_CHAPTER:
                        novelActivity.pauseAutoReadHandler();
                        break;
                    case MSG_LOAD_NEXT_CHAPTER:
                        novelActivity.resumeAutoReadHandler();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Clock ticker. It updates the page view's time and reschedules itself on handler while the
     * activity exists, the stop flag is clear and a page view is present; failing any of these
     * checks ends the chain.
     */
    static class TimerRunnable implements Runnable {
        private WeakReference<ReadingActivity> mainActivityReference;

        TimerRunnable(ReadingActivity readActivity) {
            mainActivityReference = new WeakReference<>(readActivity);
        }

        @Override
        public void run() {

            final ReadingActivity mainActivity = mainActivityReference.get();

            if (mainActivity != null && !mainActivity.mTimerStopped && mainActivity.pageView != null) {

                mainActivity.mCalendar.setTimeInMillis(System.currentTimeMillis());

                try {
                    if (mainActivity.pageView != null) {
                        mainActivity.time_text = DateFormat.format(mFormat, mainActivity.mCalendar);
                        mainActivity.pageView.freshTime(mainActivity.time_text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long now = SystemClock.uptimeMillis();
                // The next tick falls on a whole second about 30 s ahead: at now = 123,456 ms, now
                // % 1000 = 456, so next = 123,456 + 29,544 = 153,000. postAtTime measures on the
                // uptime clock, which is why SystemClock.uptimeMillis is used.
                long next = now + (30000 - now % 1000);

                mainActivity.handler.postAtTime(mainActivity.mTicker, next);
            }
        }
    }

    /**
     * URL-encodes text as UTF-8, so "a b" becomes "a+b". Null or empty input, or an encoding
     * failure, gives an empty string.
     */
    private String getEncode(String translate) {
        String result;
        if (TextUtils.isEmpty(translate)) {
            result = "";
        } else {
            try {
                result = URLEncoder.encode(translate, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = "";
            }
        }

        return result;
    }

    /**
     * 退出书页面
     */
    public void goBackToHome() {
        // Unwinds and saves like onBackPressed, without the reading-menu step. For a shelved book
        // it then opens HomeActivity with a custom transition instead of the default back
        // handling.
        if (pageView != null && auto_menu != null && auto_menu.isShown()) {
            auto_menu.setVisibility(View.GONE);
            pageView.setisAutoMenuShowing(false);
            pageView.resumeAutoRead();
        } else if (pageView != null && pageView.isAutoReadMode()) {
            autoStop();
        } else {
            if (mBookDaoHelper != null) {
                isSubed = mBookDaoHelper.isBookSubed(readStatus.getGid());
            }
            if (mBookDaoHelper != null && !isSubed) {
                try {
                    if (myNovelHelper != null) {
                        myNovelHelper.saveProgress();
                    }
                } catch (InflateException e) {
                    e.printStackTrace();
                }
                final BookReadEvent event = new BookReadEvent();
                event.setBook(readStatus.getBook());
                EventBus.getDefault().post(event);
            } else {
                // 记录退出时的页数
                readStatus.getBook().setCurrentPage(readStatus.currentPage);
                readStatus.getBook().setSequence(readStatus.getSequence());
                readStatus.getBook().setChaptersCount(readStatus.getChapterCount());
                if (readStatus.getChapterList() != null) {
                    readStatus.getBook().setLastChapter(readStatus.getChapterList().get(readStatus.getChapterList().size() - 1).getTitle());
                }
                mBookDaoHelper.updateBook(readStatus.getBook());

                final BookReadEvent event = new BookReadEvent();
                event.setBook(readStatus.getBook());
                EventBus.getDefault().post(event);

                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        }
    }

    // 广播接受者，接收当前手机电量发生改变的信息
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Registered in onResume and onConfigurationChanged. It turns level and scale into a
            // fraction, for example 45 of 100 gives 0.45, keeps it for new page views and pushes
            // it to the current one.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED) && pageView != null) {
                // 当前电量
                int level = intent.getIntExtra("level", 0);

                // 总电量
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                batteryPercent = ((float) level / scale);

                pageView.freshBattery(batteryPercent);
            }
        }
    };

    private final BroadcastReceiver mPowerOffReceiver = new BroadcastReceiver() {
        // On screen-off, it cancels the pending rest reminder and clears isAcvNovelActive, so
        // onResume schedules a fresh reminder and the reading interval starts over.
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // 灭屏时取消休息提醒
                if (isAcvNovelActive && handler != null && rest_tips_runnable != null) {
                    isAcvNovelActive = false;
                    handler.removeCallbacks(rest_tips_runnable);
                    rest_tips_runnable = null;
                }
            }
        }
    };
}
