/*
 * Bottom settings panel for the reader, built as a FrameLayout that holds two inflated child
 * layouts: the chapter/options bar and the detailed settings sheet, with at most one of them
 * visible. Construction loads saved preferences (brightness, page mode, line and paragraph
 * spacing, margins) into the static ReadConfig fields, then registers this view as click,
 * radio-group and seek-bar listener. Because initListener runs after initView, the radio checks
 * made during loading fire no callbacks. User actions either change ReadConfig and persist through
 * ReadSettingHelper, or go to the host through ReadSettingListener. setDataFactory must supply the
 * NewReadStatus before chapter progress is shown, updated or dragged.
 */
package com.ralvavel.bigbook.read.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.base.MVPBaseReadingActivity;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.NetworkUtils;
import unnamed.ReadConfig;
import com.ralvavel.bigbook.read.help.ReadDataFactory;
import unnamed.ReadSettingHelper;
import unnamed.ThemeManager;

/**
 * Acts as its own listener for every button, radio group and seek bar it owns, so each callback
 * below branches on the view or checked id.
 */
public class ReadSettingView extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener{
	/**
	 * State codes for changeBottomSettingView; any other value, such as -1, hides both child
	 * layouts.
	 */
	private static final int SETTING_OPTION = 1;
	private static final int SETTING_DETAIL = 2;
	/**
	 * Mirrors the "auto_brightness" preference, which defaults to true, and decides whether a
	 * brightness drag first has to switch auto mode off.
	 */
	private boolean autoBrightness;// 是否是跟随系统屏幕亮度
	/**
	 * Time in milliseconds of the last accepted page-mode change, used by changePageMode to ignore
	 * changes that come within 500 ms of it.
	 */
	private long time;
	private Context context;
	private Resources resources;
	private ReadDataFactory dataFactory;
	private NewReadStatus readStatus;
	private ReadSettingHelper readSettingHelper;
	private SharedPreferences sharedPreferences;
	private Animation popUpInAnimation, popDownOutAnimation;
	/* 阅读界面设置 */
	private View novel_bottom_options;
	private LinearLayout novel_hint_layout;
	private TextView novel_hint_chapter;
	private TextView novel_hint_sequence;
	private RelativeLayout novel_jump_layout;
	private TextView novel_jump_previous;
	private TextView novel_jump_next;
	private SeekBar novel_jump_progress;
	private TextView novel_catalog;
	private TextView novel_change_source;
	private TextView novel_download;
	private TextView novel_feedback;
	private TextView novel_setting;
	private ImageView novel_auto_read;

	/* 阅读界面详细设置 */
	private View read_setting_detail;
	/* 背景颜色 */
	private RadioGroup read_setting_backdrop_group;
	/* 行距设置 */
	private RadioGroup read_setting_row_spacing_group;
	private RadioButton read_spacing_0_2, read_spacing_0_5, read_spacing_1_0, read_spacing_1_5;
	private RadioGroup read_setting_animation_group;
	/* 文字大小 */
	private TextView read_setting_text_size;
	private ImageView read_setting_reduce_text, read_setting_increase_text;
	/* 横竖屏切换 */
	private RadioGroup read_setting_direction_group;
	private ImageView read_setting_auto_power;
	private TextView read_setting_auto_power2;
	private SeekBar read_setting_brightness_progress;
	private RadioButton read_landscape, read_autoread;

	/**
	 * True when the saved spacing and margins match none of the four row-spacing presets, in which
	 * case no spacing button is checked.
	 */
	boolean isCustomReadingSpace;
	/**
	 * Toggled by the novel_auto_read button and passed to onChageNightMode.
	 */
	private boolean isNight = false;
	/**
	 * Reused holder whose resourceId carries the drawable chosen in setBrightBtn.
	 */
	TypedValue typeCheck = new TypedValue();
	Resources.Theme theme;

	/**
	 * All three constructors run initView before initListener, so preference loading and the
	 * initial radio checks happen while no listeners are attached.
	 */
	public ReadSettingView(Context context) {
		super(context);
		this.context = context;
		initView();
		initListener();
	}

	public ReadSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		initListener();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ReadSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
		initListener();
	}

	/**
	 * Loads preferences into ReadConfig and into the widgets, inflates and attaches both child
	 * layouts, and applies the saved brightness; it reads no NewReadStatus, so it can run before
	 * setDataFactory.
	 */
	private void initView() {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		resources = getResources();
		readSettingHelper = new ReadSettingHelper(context);
		// A missing preference counts as automatic brightness.
		boolean auto_brightness = sharedPreferences.getBoolean("auto_brightness", true);
		ReadConfig.pageMode = sharedPreferences.getInt("page_mode", 0);
		if (auto_brightness) {
			autoBrightness = true;
		} else {
			autoBrightness = false;
		}
		theme = context.getTheme();
		// Inflated with no parent and attached later through addView, so both layouts fill this
		// FrameLayout on top of each other and visibility picks which one shows.
		novel_bottom_options = LayoutInflater.from(context).inflate(R.layout.layout_read_setting_bottom, null);
		novel_hint_layout = (LinearLayout) novel_bottom_options.findViewById(R.id.novel_hint_layout);
		novel_hint_chapter = (TextView) novel_bottom_options.findViewById(R.id.novel_hint_chapter);
		novel_hint_sequence = (TextView) novel_bottom_options.findViewById(R.id.novel_hint_sequence);
		novel_jump_layout = (RelativeLayout) novel_bottom_options.findViewById(R.id.novel_jump_layout);
		novel_jump_previous = (TextView) novel_bottom_options.findViewById(R.id.novel_jump_previous);
		novel_jump_next = (TextView) novel_bottom_options.findViewById(R.id.novel_jump_next);
		novel_jump_progress = (SeekBar) novel_bottom_options.findViewById(R.id.novel_jump_progress);
		novel_catalog = (TextView) novel_bottom_options.findViewById(R.id.novel_catalog);
		novel_change_source = (TextView) novel_bottom_options.findViewById(R.id.novel_change_source);
		novel_download = (TextView) novel_bottom_options.findViewById(R.id.novel_download);
		novel_feedback = (TextView) novel_bottom_options.findViewById(R.id.novel_feedback);
		novel_setting = (TextView) novel_bottom_options.findViewById(R.id.novel_setting);
		novel_auto_read = (ImageView) novel_bottom_options.findViewById(R.id.novel_auto_read);
		/* 阅读界面详细设置 */
		read_setting_detail = LayoutInflater.from(context).inflate(R.layout.read_setting_detail, null);
		/* 背景颜色 */
		read_setting_backdrop_group = (RadioGroup) read_setting_detail.findViewById(R.id.read_setting_backdrop_group);
		/* 行距设置 */
		read_setting_row_spacing_group = (RadioGroup) read_setting_detail.findViewById(R.id.read_setting_row_spacing_group);
		read_spacing_0_2 = (RadioButton) read_setting_detail.findViewById(R.id.read_spacing_0_2);
		read_spacing_0_5 = (RadioButton) read_setting_detail.findViewById(R.id.read_spacing_0_5);
		read_spacing_1_0 = (RadioButton) read_setting_detail.findViewById(R.id.read_spacing_1_0);
		read_spacing_1_5 = (RadioButton) read_setting_detail.findViewById(R.id.read_spacing_1_5);
		read_setting_animation_group = (RadioGroup) read_setting_detail.findViewById(R.id.read_setting_animation_group);
		read_setting_text_size = (TextView) read_setting_detail.findViewById(R.id.read_setting_text_size);
		read_setting_reduce_text = (ImageView) read_setting_detail.findViewById(R.id.read_setting_reduce_text);
		read_setting_increase_text = (ImageView) read_setting_detail.findViewById(R.id.read_setting_increase_text);
		/* 横竖屏切换 */
		read_setting_direction_group = (RadioGroup) read_setting_detail.findViewById(R.id.read_setting_direction_group);
		read_setting_auto_power = (ImageView) read_setting_detail.findViewById(R.id.read_setting_auto_power);
		read_setting_auto_power2 = (TextView) read_setting_detail.findViewById(R.id.read_setting_auto_power2);
		read_setting_brightness_progress = (SeekBar) read_setting_detail.findViewById(R.id.read_setting_brightness_progress);
		read_landscape = (RadioButton) read_setting_detail.findViewById(R.id.read_landscape);
		read_autoread = (RadioButton) read_setting_detail.findViewById(R.id.read_autoRead);
		// The widget lookups above must finish before these views are attached and hidden, because
		// later calls in this method check radio buttons and set seek-bar progress.
		addView(novel_bottom_options);
		addView(read_setting_detail);
		// Both layouts start hidden; showSetMenu reveals the options bar later.
		changeBottomSettingView(-1);
		popUpInAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_up_in);
		popDownOutAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_down_out);
		// The brightness bar covers 0..235 and the value applied is bar position + 20, so window
		// brightness stays in 20..255; for example, position 100 gives brightness 120.
		read_setting_brightness_progress.setMax(255 - 20);// 屏幕亮度
		// Applies the manual level first; when auto brightness is on, openSystemLight then hands
		// control back to the activity.
		setScreenBright();
		if (autoBrightness)
			openSystemLight();
		// Locale.US gives '.' as the decimal separator, so the formatted text always parses with
		// Float.valueOf.
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(2);
		// The stored step maps as step * 0.1 + 0.2, so the default 3 gives 0.5 and steps 0, 3, 8
		// and 13 give the presets 0.2, 0.5, 1.0 and 1.5.
		ReadConfig.lineSpace = sharedPreferences.getInt("read_interlinear_space", 3) * 0.1f + 0.2f;
		try {
			// Rounding to two decimals strips float error from the multiply, so the exact ==
			// comparisons in isCustomSpaceSet and switchSpaceState can match the preset constants.
			ReadConfig.lineSpace = Float.valueOf(nf.format(ReadConfig.lineSpace));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Same step mapping as line spacing; the default 8 gives 1.0, the paragraph spacing that
		// isCustomSpaceSet requires for a preset.
		ReadConfig.paragraphSpace = sharedPreferences.getInt("read_paragraph_space", 8) * 0.1f + 0.2f;
		try {
			ReadConfig.paragraphSpace = Float.valueOf(nf.format(ReadConfig.paragraphSpace));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Defaults 45 and 16 are the margins that isCustomSpaceSet treats as standard.
		ReadConfig.topSpace = sharedPreferences.getInt("read_content_page_top_space", 45);
		ReadConfig.leftSpace = sharedPreferences.getInt("read_content_page_left_space", 16);
		// Must run after lineSpace, paragraphSpace, topSpace and leftSpace are loaded, since it
		// compares all four.
		isCustomSpaceSet();// 检查设置为哪一种间距
		initPageMode();
		setFontSize();
	}

	/**
	 * Every state change first dismisses the activity's top menu when the host is a
	 * ReadingActivity, so the two menus never show together.
	 */
	private void changeBottomSettingView(int state) {
		if (context instanceof ReadingActivity) {
			((ReadingActivity) context).dismissTopMenu();
		}
		switch (state) {
			case SETTING_OPTION:
				novel_bottom_options.setVisibility(View.VISIBLE);
				read_setting_detail.setVisibility(View.GONE);
				break;
			case SETTING_DETAIL:
				read_setting_detail.setVisibility(View.VISIBLE);
				novel_bottom_options.setVisibility(View.GONE);
				break;
			default:
				read_setting_detail.setVisibility(View.GONE);
				novel_bottom_options.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Applies the stored manual brightness; with no stored value it falls back to the activity's
	 * system brightness, never going below the floor of 20 that the bar offset assumes.
	 */
	private void setScreenBright() {
		int screen_bright = sharedPreferences.getInt("screen_bright", -1);
		if (screen_bright >= 0) {
			// The stored value is a bar position, so 20 is added; a stored 0 gives brightness 20.
			readSettingHelper.setScreenBrightness((Activity) context, screen_bright + 20);
		} else {
			if (ReadingActivity.mSystemBrightness >= 20) {
				readSettingHelper.setScreenBrightness((Activity) context, ReadingActivity.mSystemBrightness);
			} else {
				readSettingHelper.setScreenBrightness((Activity) context, 20);
			}
		}
	}

	/**
	 * Turns on automatic brightness: it updates the check icon, saves the preference, and lets the
	 * activity restore its own brightness.
	 */
	private void openSystemLight() {
		setBrightnessBackground(true);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean("auto_brightness", true);
		edit.apply();
		if (context instanceof ReadingActivity) {
			((ReadingActivity) context).restoreBrightness();
		}
		int screen_bright = sharedPreferences.getInt("screen_bright", 10);
		if (screen_bright > 0)
			read_setting_brightness_progress.setProgress(screen_bright);
		read_setting_brightness_progress.setProgress(0);
	}

	/**
	 * Maps page modes 0, 1 and 3 to their radio buttons; any other value leaves the group as it
	 * is.
	 */
	private void initPageMode() {
		if (ReadConfig.pageMode == 0) {
			read_setting_animation_group.check(R.id.read_animation_slide);
		} else if (ReadConfig.pageMode == 1) {
			read_setting_animation_group.check(R.id.read_animation_simulation);
		} else if (ReadConfig.pageMode == 3) {
			read_setting_animation_group.check(R.id.read_animation_translation);
		}
	}

	/**
	 * Moves the bar to match the brightness chosen by setScreenBright, subtracting the 20 offset
	 * from the system brightness, for example 120 gives position 100.
	 */
	private void setScreenBrightProgress() {
		int screen_bright = sharedPreferences.getInt("screen_bright", -1);
		if (screen_bright >= 0) {
			read_setting_brightness_progress.setProgress(screen_bright);
		} else {
			if (ReadingActivity.mSystemBrightness >= 20) {
				read_setting_brightness_progress.setProgress(ReadingActivity.mSystemBrightness - 20);
			} else {
				read_setting_brightness_progress.setProgress(5);
			}
		}
	}

	/**
	 * 开头设置页面UI
	 *
	 * @param visible
	 *            true, false
	 */
	public void showSetMenu(boolean visible) {
		// Before showing, the font buttons are enabled or disabled to match the 10..30 size range.
		if (visible) {// 显示设置界面
			if (ReadConfig.fontSize > 10) {
				read_setting_reduce_text.setEnabled(true);
			} else {
				read_setting_reduce_text.setEnabled(false);
			}
			if (ReadConfig.fontSize < 30) {
				read_setting_increase_text.setEnabled(true);
			} else {
				read_setting_increase_text.setEnabled(false);
			}
			if (novel_bottom_options != null) {
				novel_bottom_options.startAnimation(popUpInAnimation);// 设置页面进入动画
				novel_bottom_options.setVisibility(View.VISIBLE);
			}
			if (novel_jump_layout != null) {
				// 获取当前章节进度
				int max = Math.max(readStatus.getSequence(), 0);
				// Progress is sequence * 100 / (chapterCount - 1) with integer division, so 11
				// chapters at sequence 5 give 50; single-chapter books and out-of-range sequences
				// show 0, which also avoids dividing by zero.
				if (readStatus.chapterCount - 1 > 0 && readStatus.chapterCount - 1 >= readStatus.getSequence())
					novel_jump_progress.setProgress(max * 100 / (readStatus.chapterCount - 1));
				else
					novel_jump_progress.setProgress(0);
				showChapterProgress();
			}
		} else {
			// The exit animation only runs if the bar is on screen; both layouts are then hidden
			// at once.
			if (novel_bottom_options != null && novel_bottom_options.isShown()) {
				novel_bottom_options.startAnimation(popDownOutAnimation);
			}
			changeBottomSettingView(-1);
		}
	}

	/**
	 * Shows the current chapter title and a one-based "n/total" counter, or hides the hint while
	 * the sequence is -1.
	 */
	private void showChapterProgress() {
		if (readStatus.getSequence() == -1)
			novel_hint_layout.setVisibility(GONE);
		else {
			novel_hint_layout.setVisibility(VISIBLE);
			if (novel_hint_chapter != null)
				novel_hint_chapter.setText(TextUtils.isEmpty(readStatus.getTitle()) ? "" : readStatus.getTitle());
			if (novel_hint_sequence != null)
				novel_hint_sequence.setText((readStatus.getSequence() + 1) + "/" + (readStatus.chapterCount) + "章");
		}
	}

	/**
	 * Each registration is null-guarded because the views come from findViewById, which returns
	 * null when the id is absent from the layout.
	 */
	private void initListener() {
		if (novel_jump_previous != null)
			novel_jump_previous.setOnClickListener(this);
		if (novel_jump_next != null)
			novel_jump_next.setOnClickListener(this);
		if (novel_jump_progress != null)
			novel_jump_progress.setOnSeekBarChangeListener(this);
		if (novel_catalog != null)
			novel_catalog.setOnClickListener(this);
		if (novel_change_source != null)
			novel_change_source.setOnClickListener(this);
		if (novel_download != null)
			novel_download.setOnClickListener(this);
		if (novel_feedback != null)
			novel_feedback.setOnClickListener(this);
		if (novel_setting != null)
			novel_setting.setOnClickListener(this);
		if (novel_auto_read != null)
			novel_auto_read.setOnClickListener(this);
		/* 背景颜色 */
		if (read_setting_backdrop_group != null)
			read_setting_backdrop_group.setOnCheckedChangeListener(this);
		/* 行距设置 */
		if (read_setting_row_spacing_group != null)
			read_setting_row_spacing_group.setOnCheckedChangeListener(this);
		/* 翻页模式 */
		if (read_setting_animation_group != null)
			read_setting_animation_group.setOnCheckedChangeListener(this);
		if (read_setting_reduce_text != null)
			read_setting_reduce_text.setOnClickListener(this);
		if (read_setting_increase_text != null)
			read_setting_increase_text.setOnClickListener(this);
		/* 横竖屏切换 */
		if (read_setting_direction_group != null)
			read_setting_direction_group.setOnCheckedChangeListener(this);
		if (read_setting_brightness_progress != null)
			read_setting_brightness_progress.setOnSeekBarChangeListener(this);
		if (read_setting_auto_power != null)
			read_setting_auto_power.setOnClickListener(this);
		if (read_setting_auto_power2 != null)
			read_setting_auto_power2.setOnClickListener(this);
		if (read_landscape != null)
			read_landscape.setOnClickListener(this);
		if (read_autoread != null)
			read_autoread.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Navigation and download actions go straight to the listener and do nothing when none is
		// set; font, brightness and detail-sheet actions are handled here.
		switch (v.getId()) {
			case R.id.novel_jump_previous:
				if (listener != null)
					listener.onJumpPreChapter();
				break;
			case R.id.novel_jump_next:
				if (listener != null)
					listener.onJumpNextChapter();
				break;
			case R.id.novel_catalog:
				if (listener != null)
					listener.onReadCatalog();
				break;
			case R.id.novel_change_source:
				if (listener != null)
					listener.onReadChangeSource();
				break;
			case R.id.novel_download:
				if (listener != null)
					listener.onReadCache();
				break;
			case R.id.novel_feedback:
				if (listener != null)
					listener.onReadFeedBack();
				break;
			// Switches from the options bar to the detailed settings sheet.
			case R.id.novel_setting:
				changeBottomSettingView(SETTING_DETAIL);
				break;
			// Flips isNight on each press and swaps the button drawable to match the new mode.
			case R.id.novel_auto_read://夜间模式
			if(isNight){
				isNight=false;
				if (listener != null) {
					listener.onChageNightMode(false);
					novel_auto_read.setBackground(this.getResources().getDrawable(R.mipmap.dyh_btn_autoreading_night));
				}
			}else{
				isNight=true;
				if (listener != null) {
					listener.onChageNightMode(true);
					novel_auto_read.setBackground(this.getResources().getDrawable(R.mipmap.dyh_btn_autoread_ing_day));
				}
			}
				break;
			// Both brightness controls toggle between automatic and manual brightness.
			case R.id.read_setting_save_power_layout:
			case R.id.read_setting_auto_power:
			case R.id.read_setting_auto_power2:
				changeSystemLight();
				break;
			case R.id.read_setting_reduce_text:
				decreaseFont();
				break;
			case R.id.read_setting_increase_text:
				increaseFont();
				break;
			case R.id.read_landscape:
				if (listener != null)
					listener.onChangeScreenMode();
				break;
			case R.id.read_autoRead:
				if (listener != null)
					listener.onReadAuto();//自动阅读
				break;
		}
	}

	/**
	 * 切换系统亮度与手动亮度
	 */
	private void changeSystemLight() {
		// Uses the current autoBrightness flag, so each press flips the mode.
		if (autoBrightness) {
			closeSystemLight();
		} else {
			openSystemLight();
		}
	}

	/**
	 * Brightness 40 sits at bar position 20 because of the 20 offset.
	 */
	public void setSystemLightLowest() {
		readSettingHelper.setScreenBrightness((Activity) context, 40);
		read_setting_brightness_progress.setProgress(40 - 20);
	}

	/**
	 * 隐藏阅读界面上放的进度条提示布局
	 */
	private void dismissNovelHintLayout() {
		if (novel_hint_layout != null && novel_hint_layout.getVisibility() != View.GONE) {
			novel_hint_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaving automatic mode: the flag and icon change first, then the activity and helper switch
	 * to reader-controlled brightness, then the stored level is applied and the bar synced.
	 */
	private void closeSystemLight() {
		setBrightnessBackground(false);
		if (context instanceof ReadingActivity) {
			((ReadingActivity) context).setReaderDisplayBrightness();
		}
		readSettingHelper.resetBrightness();
		setScreenBright();
		setScreenBrightProgress();// 屏幕亮度
	}

	/**
	 * 缩小字体大小
	 */
	private final void decreaseFont() {
		// Sizes step by 2 between 10 and 30; for example, leaving 30 re-enables the increase
		// button, and going from 12 to 10 disables the decrease button.
		if (ReadConfig.fontSize > 10) {
			if (ReadConfig.fontSize == 30)
				read_setting_increase_text.setEnabled(true);
			ReadConfig.fontSize = ReadConfig.fontSize - 2;
			if (ReadConfig.fontSize <= 10)
				read_setting_reduce_text.setEnabled(false);
			// The helper applies the new ReadConfig.fontSize, the label is refreshed, and the
			// listener redraws the page with it.
			readSettingHelper.applyFontSize();
			setFontSize();
			if (listener != null) {
				listener.onRedrawPage();
			}
		}
	}

	/**
	 * 增大字体大小
	 */
	private final void increaseFont() {
		// Mirror of decreaseFont: at 10 the decrease button is re-enabled, and reaching 30
		// disables the increase button.
		if (ReadConfig.fontSize < 30) {
			if (ReadConfig.fontSize == 10)
				read_setting_reduce_text.setEnabled(true);
			ReadConfig.fontSize = ReadConfig.fontSize + 2;
			if (ReadConfig.fontSize >= 30)
				read_setting_increase_text.setEnabled(false);
			readSettingHelper.applyFontSize();
			setFontSize();
			if (listener != null) {
				listener.onRedrawPage();
			}
		}
	}

	/**
	 * Shows ReadConfig.fontSize in the detail sheet's size label.
	 */
	private void setFontSize() {
		if (read_setting_text_size != null) {
			read_setting_text_size.setText(String.valueOf(ReadConfig.fontSize));
		}
	}

	public void changeChapter() {
		// Updates the bar only while it is visible, using the same percent formula as showSetMenu;
		// the chapterCount - 1 != 0 test keeps the division from hitting zero.
		if (novel_jump_progress != null && novel_jump_progress.isShown() && (readStatus.chapterCount - 1 != 0)) {
			int max = Math.max(readStatus.getSequence(), 0);
			novel_jump_progress.setProgress(max * 100 / (readStatus.chapterCount - 1));
		}
		showChapterProgress();
	}

	/**
	 * Reads the saved backdrop mode (default 51); under the night theme any saved mode below 50 is
	 * replaced by 54 before it is applied.
	 */
	public void initShowCacheState() {
		int currentMode = sharedPreferences.getInt("content_mode", 51);
		AppLogger.debug("initShowCacheState", "initShowCacheState: " + currentMode);
		if("night".equals(ThemeManager.themeMode)){
			if(currentMode<50){
				setNovelMode(54);
			}else {
				setNovelMode(currentMode);
			}
		}else {
			setNovelMode(currentMode);
		}

	}

	public void setNovelMode(int mode) {

		// The brightness reset looks at ReadConfig.currentMode, the mode in effect before this
		// call, so leaving mode 55 or 61 restores the normal brightness first.
		if (ReadConfig.currentMode == 55||ReadConfig.currentMode==61) {
			restoreBright();
		}

		// Modes 51 to 61 each apply the backdrop, notify the listener and check their radio
		// button; any other value changes nothing.
		switch (mode) {
			case 51:
				readSettingHelper.applyBackdrop(mode);
				changeMode(51);
				// When this method is called directly, the check fires onCheckedChanged, which
				// runs this method once more for the same mode; the nested check does nothing
				// because RadioGroup.check ignores an id that is already checked.
				read_setting_backdrop_group.check(R.id.read_backdrop_first);
				break;
			case 52:
				readSettingHelper.applyBackdrop(mode);
				changeMode(52);
				read_setting_backdrop_group.check(R.id.read_backdrop_second);
				break;
			case 53:
				readSettingHelper.applyBackdrop(mode);
				changeMode(53);
				read_setting_backdrop_group.check(R.id.read_backdrop_third);
				break;
			case 54:
				readSettingHelper.applyBackdrop(mode);
				changeMode(54);
				read_setting_backdrop_group.check(R.id.read_backdrop_fourth);
				break;

			case 55:
				readSettingHelper.applyBackdrop(mode);
				changeMode(55);
				read_setting_backdrop_group.check(R.id.read_backdrop_fifth);
				break;
			case 56:
				readSettingHelper.applyBackdrop(mode);
				changeMode(56);
				read_setting_backdrop_group.check(R.id.read_backdrop_sixth);
				break;
			case 57:
				readSettingHelper.applyBackdrop(mode);
				changeMode(57);
				read_setting_backdrop_group.check(R.id.read_backdrop_seventh);
				break;
			case 58:
				readSettingHelper.applyBackdrop(mode);
				changeMode(58);
				read_setting_backdrop_group.check(R.id.read_backdrop_eighth);
				break;
			case 59:
				readSettingHelper.applyBackdrop(mode);
				changeMode(59);
				read_setting_backdrop_group.check(R.id.read_backdrop_ninth);
				break;
			case 60:
				readSettingHelper.applyBackdrop(mode);
				changeMode(60);
				read_setting_backdrop_group.check(R.id.read_backdrop_tenth);
				break;
			case 61:
				readSettingHelper.applyBackdrop(mode);
				changeMode(61);
				read_setting_backdrop_group.check(R.id.read_backdrop_night);

				break;
		}

	}

	/**
	 * Reapplies the brightness that matches the saved settings and moves the bar with it, so the
	 * screen and the bar agree.
	 */
	public void restoreBright() {
		setBrightnessBackground();
		int screen_bright = sharedPreferences.getInt("screen_bright", -1);
		if (autoBrightness) {
			openSystemLight();
		} else {
			// Same fallback order as setScreenBright: stored bar position first, then system
			// brightness, then the floor of 20.
			if (screen_bright >= 0) {
				read_setting_brightness_progress.setProgress(screen_bright);
				readSettingHelper.setScreenBrightness((Activity) context, screen_bright + 20);
			} else {
				if (MVPBaseReadingActivity.mSystemBrightness >= 20) {
					read_setting_brightness_progress.setProgress(MVPBaseReadingActivity.mSystemBrightness - 20);
					readSettingHelper.setScreenBrightness((Activity) context, MVPBaseReadingActivity.mSystemBrightness);
				} else {
					read_setting_brightness_progress.setProgress(5);
					readSettingHelper.setScreenBrightness((Activity) context, 20);
				}
			}
		}
	}

	/**
	 * 设置自动背景
	 *
	 * @param autoBrightness
	 */
	public void setBrightnessBackground(boolean autoBrightness) {
		// Keeps the flag and the check icon in step; setBrightBtn reads the field set here.
		this.autoBrightness = autoBrightness;
		setBrightBtn();
	}

	/**
	 * 设置自动背景
	 *
	 */
	private void setBrightnessBackground() {
		setBrightnessBackground(autoBrightness);
	}

	private void changeMode(int mode) {
		if (listener != null) {
			listener.onChangeMode(mode);
		}
	}

	/**
	 * Does nothing before resources are loaded or while the activity is finishing; otherwise it
	 * refreshes the brightness icon and the theme's auto-read drawable.
	 */
	public void setMode() {
		if (resources == null) {
			return;
		}
		// The context is cast to Activity here, so this view must be hosted in an Activity.
		if (((Activity) context).isFinishing()) {
			return;
		}
		setBrightBtn();
		novel_auto_read.setBackgroundResource(ThemeManager.getThemeResId(context, 1, "_autoread_switch_selector"));
	}

	private void setBrightBtn() {
		if ("light".equals(ThemeManager.themeMode)) {
			if (autoBrightness) {
				typeCheck.resourceId = R.mipmap.dyh_readsetting_check;
			} else {
				typeCheck.resourceId = R.mipmap.dyh_readsetting_uncheck;
			}
		} else {
			if (autoBrightness) {
				typeCheck.resourceId = R.mipmap.dyh_readsetting_check;
			} else {
				typeCheck.resourceId = R.mipmap.dyh_readsetting_uncheck;
			}
		}
		read_setting_auto_power.setBackgroundResource(typeCheck.resourceId);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Backdrop ids map to modes 51 to 61, spacing ids to fixed line spacings, and animation
		// ids to page modes 0, 1 and 3.
		switch (checkedId) {
			case R.id.read_backdrop_first:
				setNovelMode(51);
				break;
			case R.id.read_backdrop_second:
				setNovelMode(52);
				break;
			case R.id.read_backdrop_third:
				setNovelMode(53);
				break;
			case R.id.read_backdrop_fourth:
				setNovelMode(54);
				break;

			case R.id.read_backdrop_fifth:
				setNovelMode(55);
				break;
			case R.id.read_backdrop_sixth:
				setNovelMode(56);
				break;
			case R.id.read_backdrop_seventh:
				setNovelMode(57);
				break;
			case R.id.read_backdrop_eighth:
				setNovelMode(58);
				break;
			case R.id.read_backdrop_night:
				setNovelMode(61);
				break;
			case R.id.read_backdrop_ninth:
				setNovelMode(59);
				break;
			case R.id.read_backdrop_tenth:
				setNovelMode(60);
				break;
			case R.id.read_spacing_0_2:
				// The spacing value is applied only while its button is actually checked.
				if (read_spacing_0_2.isChecked()) {
					ReadConfig.lineSpace = 0.2f;
					setInterLinearSpaceMode();
				}
				break;
			case R.id.read_spacing_0_5:
				if (read_spacing_0_5.isChecked()) {
					ReadConfig.lineSpace = 0.5f;
					setInterLinearSpaceMode();
				}
				break;
			case R.id.read_spacing_1_0:
				if (read_spacing_1_0.isChecked()) {
					ReadConfig.lineSpace = 1.0f;
					setInterLinearSpaceMode();
				}
				break;
			case R.id.read_spacing_1_5:
				if (read_spacing_1_5.isChecked()) {
					ReadConfig.lineSpace = 1.5f;
					setInterLinearSpaceMode();
				}
				break;
			case R.id.read_animation_slide:
				changePageMode(0);
				break;
			case R.id.read_animation_simulation:
				changePageMode(1);
				break;
			case R.id.read_animation_translation:
				changePageMode(3);
				break;

		}
	}

	/**
	 * Changes within 500 ms of the last accepted change are dropped, which also stops the recheck
	 * triggered during a relaunch from repeating it.
	 */
	private void changePageMode(int mode) {
		long mCurrentTime = System.currentTimeMillis();
		if (mCurrentTime - time < 500) {
			return;
		}
		time = mCurrentTime;
		readSettingHelper.setPageMode(mode);
		// Entering or leaving mode 3 starts ReadingActivity again with the book, sequence and gid;
		// ReadConfig.pageMode is still the old mode at this point, which is what makes the
		// comparison work.
		if (mode == 3 && ReadConfig.pageMode != 3 ||
				mode != 3 && ReadConfig.pageMode == 3) {
			Intent intent = new Intent(context,
					ReadingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("book", readStatus.getBook());
			bundle.putInt("sequence", readStatus.getSequence());
			bundle.putString("gid", readStatus.get_id());
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
		// Set only after the comparison above, so moving this line would stop the relaunch from
		// happening.
		ReadConfig.pageMode = mode;// 设置翻页模式
	}

	/**
	 * Applies the line spacing chosen in ReadConfig through its preset step, marks the spacing as
	 * a preset, and asks for a redraw.
	 */
	public void setInterLinearSpaceMode() {
		switchSpaceState();
		readSettingHelper.applyReadingSpace();
		isCustomReadingSpace = false;
		if (listener != null) {
			listener.onRedrawPage();
		}
	}

	/**
	 * 检查设置为哪一种间距
	 */
	private void isCustomSpaceSet() {
		// Spacing counts as a preset only when lineSpace matches one of the four buttons and
		// margins and paragraph spacing are at their defaults (16, 45, 1.0); otherwise no button
		// is checked.
		if (ReadConfig.lineSpace == 0.5f || ReadConfig.lineSpace == 0.2f ||
				ReadConfig.lineSpace == 1.0f || ReadConfig.lineSpace == 1.5f) {
			if (ReadConfig.leftSpace == 16 &&
					ReadConfig.topSpace == 45 &&
					ReadConfig.paragraphSpace == 1.0f) {
				isCustomReadingSpace = false;
				switchSpaceState();
			} else {
				isCustomReadingSpace = true;
				read_setting_row_spacing_group.clearCheck();
			}
		} else {
			isCustomReadingSpace = true;
			read_setting_row_spacing_group.clearCheck();
		}
	}

	/**
	 * Checks the button for the current lineSpace and stores its step (0, 3, 8 or 13), the inverse
	 * of the step * 0.1 + 0.2 mapping used in initView; any other value changes nothing.
	 */
	private void switchSpaceState() {
		if (ReadConfig.lineSpace == 0.2f) {
			read_setting_row_spacing_group.check(R.id.read_spacing_0_2);
			readSettingHelper.setReadingSpace(0);
		} else if (ReadConfig.lineSpace == 0.5f) {
			read_setting_row_spacing_group.check(R.id.read_spacing_0_5);
			readSettingHelper.setReadingSpace(3);
		} else if (ReadConfig.lineSpace == 1.0f) {
			read_setting_row_spacing_group.check(R.id.read_spacing_1_0);
			readSettingHelper.setReadingSpace(8);
		} else if (ReadConfig.lineSpace == 1.5f) {
			read_setting_row_spacing_group.check(R.id.read_spacing_1_5);
			readSettingHelper.setReadingSpace(13);
		}
	}

	/**
	 * Must be called before showSetMenu, changeChapter or a chapter drag, since those read
	 * readStatus without a null check.
	 */
	public void setDataFactory(ReadDataFactory dataFactory, NewReadStatus readIndexStatus) {
		this.dataFactory = dataFactory;
		this.readStatus = readIndexStatus;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The chapter bar previews a target while dragging; the jump itself happens in
		// onStopTrackingTouch.
		if (seekBar.getId() == R.id.novel_jump_progress) {
			// Inverse of the percent formula with integer division: 11 chapters at progress 50
			// give index 10 * 50 / 100 = 5.
			int chapterIndex = (readStatus.chapterCount - 1) * progress / 100;
			// Only user drags with an index inside the loaded chapter list are previewed.
			if (fromUser && readStatus.getChapterList() != null && !readStatus.getChapterList().isEmpty() &&
					chapterIndex < readStatus.getChapterList().size()
					&& chapterIndex >= 0) {
				// novel_progress holds the pending target that onStopTrackingTouch compares with
				// the current sequence.
				readStatus.novel_progress = chapterIndex;
				changeBottomSettingView(SETTING_OPTION);
				novel_hint_layout.setVisibility(View.VISIBLE);
				novel_hint_chapter.setText(readStatus.getChapterList().get(chapterIndex).getTitle());
				novel_hint_sequence.setText((chapterIndex + 1) + "/" + readStatus.chapterCount);
			}
		} else if (fromUser) {
			if (seekBar.getId() == R.id.read_setting_brightness_progress) {
				// Dragging while automatic brightness is on first switches to manual mode and
				// restores the manual level; the setProgress calls here report fromUser as false,
				// so they do not come back into this branch.
				if (autoBrightness) {
					setBrightnessBackground(false);
					if (context instanceof ReadingActivity) {
						((ReadingActivity) context).setReaderDisplayBrightness();
					}
					readSettingHelper.resetBrightness();
					int screen_bright = sharedPreferences.getInt("screen_bright", -1);
					if (screen_bright >= 0) {
						read_setting_brightness_progress.setProgress(screen_bright);
						readSettingHelper.setScreenBrightness((Activity) context, screen_bright + 20);
					} else {
						if (ReadingActivity.mSystemBrightness >= 20) {
							read_setting_brightness_progress.setProgress(ReadingActivity.mSystemBrightness - 20);
							readSettingHelper.setScreenBrightness((Activity) context, ReadingActivity.mSystemBrightness);
						} else {
							read_setting_brightness_progress.setProgress(0);
							readSettingHelper.setScreenBrightness((Activity) context, 20);
						}
					}
				}
				// The dragged position is then applied with the 20 offset, overriding the restored
				// level.
				int screen_bright = seekBar.getProgress() + 20;
				readSettingHelper.setScreenBrightness((Activity) context, screen_bright);
			}
		}
	}

	/* 开始滑动 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public String getQGChapterId(int position) {
		return null;
	}

	/* 停止滑动 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		// A chapter jump happens only when the released position differs from the current
		// sequence.
		if (seekBar.getId() == R.id.novel_jump_progress) {
			if (readStatus.novel_progress != readStatus.getSequence()) {
				// When NetworkUtils reports type 80, the net_error message is shown and no jump is
				// made.
				if (NetworkUtils.getNetworkType(BaseBookApplication.getAppContext()) == 80) {
					Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
				} else {// 跳转到所选章节
					if (listener != null)
						listener.onJumpChapter();
				}
			}
		} else if (seekBar.getId() == R.id.read_setting_brightness_progress) {
			// Saves the raw bar position, without the 20 offset, which is how setScreenBright and
			// restoreBright read it back.
			readSettingHelper.saveBrightness(seekBar.getProgress());
		}
	}

	/**
	 * Takes a bar position, not a brightness; the screen level is position + 20.
	 */
	public void setBrightProgressBar(int brightness) {
		read_setting_brightness_progress.setProgress(brightness);
	}

	/**
	 * Detaches the children and drops the context, data factory, status and backdrop group, so the
	 * view must not be used after this call.
	 */
	public void recycleResource() {
		this.detachAllViewsFromParent();
		if (context != null) {
			context = null;
		}
		if (dataFactory != null) {
			dataFactory = null;
		}
		if (readStatus != null) {
			readStatus = null;
		}
		if (read_setting_backdrop_group != null) {
			read_setting_backdrop_group.removeAllViews();
			read_setting_backdrop_group = null;
		}
		System.gc();
	}

	/**
	 * Callbacks the host implements; onChangeMode gets the backdrop mode 51 to 61, and
	 * onJumpChapter follows a chapter-bar release whose target is in readStatus.novel_progress.
	 */
	public interface ReadSettingListener {//阅读界面设置监听
		void onJumpPreChapter();

		void onRedrawPage();

		void onChangeScreenMode();

		void onReadChangeSource();

		void onReadCache();

		void onReadCatalog();

		void onReadFeedBack();

		void onReadAuto();//自动阅读

		void onJumpNextChapter();

		void onChangeMode(int mode);

		void onJumpChapter();
		void onChageNightMode(boolean isNight);

	}

	/**
	 * May stay null; every callback site checks it first.
	 */
	private ReadSettingListener listener;

	public void setOnReadSettingListener(ReadSettingListener listener) {
		this.listener = listener;
	}
}
