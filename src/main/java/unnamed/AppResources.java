/*
 * Gathers Android resource ids from the generated R class into nested holder classes, one per
 * resource type: styles, layouts, view ids, drawables, colors and animations. Each constant copies
 * the R field of the same name, so code can write AppResources.StyleRes.X instead of R.style.X.
 * LoadingDialog and PageLoadingDialog read their theme, layout, view ids and spinner animation
 * from here. A resource renamed or removed in R therefore breaks compilation at the matching line
 * below. Every value is an int resource id, not the resource itself, so it must go to an API that
 * resolves ids.
 */
package unnamed;

/**
 * The holders follow R's own grouping (R.style, R.layout, R.id, R.drawable, R.color, R.anim), so a
 * constant's holder tells which R group it came from.
 */
public final class AppResources {

    /**
     * Theme and style ids, suited to the theme argument of a Dialog constructor or to styling
     * views; LoadingDialog and PageLoadingDialog each pass one of these to super().
     */
    public static final class StyleRes {

        /**
         * Whether these copies are compile-time constants depends on R. When the R field is a
         * constant, this one is too and callers inline the number, so callers must be recompiled
         * along with R. Otherwise the value is read when StyleRes is first initialized.
         */
        public static final int BaseDialog = R.style.BaseDialog;
        public static final int CircleProgressBar = R.style.CircleProgressBar;
        public static final int DialogButton = R.style.DialogButton;
        public static final int DialogButton_Center = R.style.DialogButton_Center;
        public static final int DialogButton_Left = R.style.DialogButton_Left;
        public static final int DialogButton_Right = R.style.DialogButton_Right;
        public static final int DialogTitle = R.style.DialogTitle;
        public static final int ShadowedText = R.style.ShadowedText;
        public static final int Style_Scrollable = R.style.Style_Scrollable;
        /**
         * Theme of LoadingDialog; changing it restyles every dialog made by LoadingDialog.Builder
         * too, since build() calls the same constructor.
         */
        public static final int Theme_Light_CustomDialog_Blue = R.style.Theme_Light_CustomDialog_Blue;
        /**
         * Theme of PageLoadingDialog, separate from LoadingDialog's, so the two dialogs can be
         * styled independently.
         */
        public static final int Theme_Light_CustomDialog_Dialog = R.style.Theme_Light_CustomDialog_Dialog;
        public static final int Theme_Light_CustomDialog_white = R.style.Theme_Light_CustomDialog_white;
        public static final int Theme_Light_FullScreenDialogAct = R.style.Theme_Light_FullScreenDialogAct;
        public static final int choose_image_way_dialog = R.style.choose_image_way_dialog;
        public static final int circular_dialog = R.style.circular_dialog;
        public static final int circular_dialog_animation_style = R.style.circular_dialog_animation_style;
        public static final int number_input_dialog = R.style.number_input_dialog;
    }

    /**
     * Layout ids, passed to setContentView or an inflater. A layout used by a dialog here must
     * contain every view id that dialog looks up; otherwise findViewById returns null and the
     * first call on that view throws.
     */
    public static final class LayoutRes {

        /**
         * Content of PageLoadingDialog. It must hold a TextView with id textview and an ImageView
         * with id imageview, because the dialog casts the second to ImageView.
         */
        public static final int dialog_loading_page_reading = R.layout.dialog_loading_page_reading;
        public static final int number_input_mian = R.layout.number_input_mian;
        public static final int theme1_common_dialog_generic = R.layout.theme1_common_dialog_generic;
        /**
         * Content of LoadingDialog. It needs a TextView with id textview and any View with id
         * imageview to carry the spinner animation.
         */
        public static final int theme1_common_loading_diloag = R.layout.theme1_common_loading_diloag;
        public static final int theme1_include_dialog_simplelist = R.layout.theme1_include_dialog_simplelist;
        public static final int theme1_listitem_dialog = R.layout.theme1_listitem_dialog;
        public static final int theme2_choose_image_way = R.layout.theme2_choose_image_way;
        public static final int theme2_custom_dialog_layout = R.layout.theme2_custom_dialog_layout;
        public static final int theme3_dialog = R.layout.theme3_dialog;
    }

    /**
     * View ids, used with findViewById on the view or dialog whose layout declares them. An id
     * that the inflated layout lacks gives null, not an exception.
     */
    public static final class IdRes {

        public static final int btnBackspace = R.id.btnBackspace;
        public static final int button0 = R.id.button0;
        public static final int button1 = R.id.button1;
        public static final int button2 = R.id.button2;
        public static final int button3 = R.id.button3;
        public static final int button4 = R.id.button4;
        public static final int button5 = R.id.button5;
        public static final int button6 = R.id.button6;
        public static final int button7 = R.id.button7;
        public static final int button8 = R.id.button8;
        public static final int button9 = R.id.button9;
        public static final int buttonSure = R.id.buttonSure;
        public static final int buttondot = R.id.buttondot;
        /**
         * This is the app's own content id from R, a different number from android.R.id.content,
         * so lookups with it find only views that declare this id.
         */
        public static final int content = R.id.content;
        /**
         * LoadingDialog and PageLoadingDialog do not look up the dialog_layout_* or
         * dilaog_*_button ids. Any dialog that does must inflate a layout that declares them.
         */
        public static final int dialog_layout_button = R.id.dialog_layout_button;
        public static final int dialog_layout_content = R.id.dialog_layout_content;
        public static final int dialog_layout_root = R.id.dialog_layout_root;
        public static final int dialog_layout_title = R.id.dialog_layout_title;
        public static final int dialog_tv_message = R.id.dialog_tv_message;
        public static final int dialog_tv_message2 = R.id.dialog_tv_message2;
        public static final int dialog_tv_title = R.id.dialog_tv_title;
        public static final int dilaog_negative_button = R.id.dilaog_negative_button;
        public static final int dilaog_neutral_button = R.id.dilaog_neutral_button;
        public static final int dilaog_positive_button = R.id.dilaog_positive_button;
        /**
         * Spinner view in both loading dialogs: show() starts an animation on it and dismiss()
         * clears it.
         */
        public static final int imageview = R.id.imageview;
        public static final int layoutNumber = R.id.layoutNumber;
        public static final int line_indicator2 = R.id.line_indicator2;
        public static final int listview = R.id.listview;
        public static final int message = R.id.message;
        public static final int negativeButton = R.id.negativeButton;
        public static final int pick_picture_btn = R.id.pick_picture_btn;
        public static final int positiveButton = R.id.positiveButton;
        public static final int process_layout_root = R.id.process_layout_root;
        public static final int tableRow1 = R.id.tableRow1;
        public static final int tableRow2 = R.id.tableRow2;
        public static final int tableRow3 = R.id.tableRow3;
        public static final int tableRow4 = R.id.tableRow4;
        public static final int take_photo_btn = R.id.take_photo_btn;
        /**
         * Message view in both loading dialogs; setMessage on either dialog writes its text
         * through this view.
         */
        public static final int textview = R.id.textview;
        public static final int tvInputView = R.id.tvInputView;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_novel_source = R.id.tv_novel_source;
    }

    /**
     * Drawable ids, for calls such as setImageResource or setBackgroundResource; where a Drawable
     * object is needed, resolve the id through Resources first.
     */
    public static final class DrawableRes {

        public static final int icon_loading_page_read = R.drawable.icon_loading_page_read;
        public static final int number_input_backspace_normal = R.drawable.number_input_backspace_normal;
        public static final int number_input_backspace_pressed = R.drawable.number_input_backspace_pressed;
        public static final int number_input_bg_simple_btn = R.drawable.number_input_bg_simple_btn;
        public static final int number_input_bg_warn_item_selected = R.drawable.number_input_bg_warn_item_selected;
        public static final int number_input_bkinputbox = R.drawable.number_input_bkinputbox;
        public static final int number_input_btn_backspace_bg = R.drawable.number_input_btn_backspace_bg;
        public static final int number_input_btn_numkey_bg = R.drawable.number_input_btn_numkey_bg;
        public static final int number_input_btnnumnormal = R.drawable.number_input_btnnumnormal;
        public static final int number_input_btnnumpressed = R.drawable.number_input_btnnumpressed;
        public static final int number_input_flat_blue = R.drawable.number_input_flat_blue;
        public static final int number_input_flat_dark_orange = R.drawable.number_input_flat_dark_orange;
        public static final int number_input_flat_green = R.drawable.number_input_flat_green;
        public static final int number_input_flat_orange = R.drawable.number_input_flat_orange;
        public static final int number_input_flat_purple = R.drawable.number_input_flat_purple;
        public static final int number_input_flat_red = R.drawable.number_input_flat_red;
        public static final int number_input_flat_teal = R.drawable.number_input_flat_teal;
        public static final int number_input_flat_yellow = R.drawable.number_input_flat_yellow;
        public static final int number_input_round_corner_white2 = R.drawable.number_input_round_corner_white2;
        public static final int progress_circle = R.drawable.progress_circle;
        public static final int theme1_bg_common_toast = R.drawable.theme1_bg_common_toast;
        public static final int theme1_bg_dialog_btnbar = R.drawable.theme1_bg_dialog_btnbar;
        public static final int theme1_bg_dialog_listitem_selector = R.drawable.theme1_bg_dialog_listitem_selector;
        public static final int theme1_bg_dialog_window = R.drawable.theme1_bg_dialog_window;
        public static final int theme1_btn_dialog_center = R.drawable.theme1_btn_dialog_center;
        public static final int theme1_btn_dialog_center_normal = R.drawable.theme1_btn_dialog_center_normal;
        public static final int theme1_btn_dialog_center_press = R.drawable.theme1_btn_dialog_center_press;
        public static final int theme1_btn_dialog_left = R.drawable.theme1_btn_dialog_left;
        public static final int theme1_btn_dialog_left_normal = R.drawable.theme1_btn_dialog_left_normal;
        public static final int theme1_btn_dialog_left_press = R.drawable.theme1_btn_dialog_left_press;
        public static final int theme1_btn_dialog_right = R.drawable.theme1_btn_dialog_right;
        public static final int theme1_btn_dialog_right_normal = R.drawable.theme1_btn_dialog_right_normal;
        public static final int theme1_btn_dialog_right_press = R.drawable.theme1_btn_dialog_right_press;
        public static final int theme1_btn_dialog_single = R.drawable.theme1_btn_dialog_single;
        public static final int theme1_btn_dialog_single_normal = R.drawable.theme1_btn_dialog_single_normal;
        public static final int theme1_btn_dialog_single_press = R.drawable.theme1_btn_dialog_single_press;
        public static final int theme1_ic_common_check = R.drawable.theme1_ic_common_check;
        public static final int theme1_ic_loading = R.drawable.theme1_ic_loading;
        public static final int theme1_lib_xml_bg_transparent = R.drawable.theme1_lib_xml_bg_transparent;
        public static final int theme1_list_selector_transition = R.drawable.theme1_list_selector_transition;
        public static final int theme2_choose_image_way_bottom_btn_bg = R.drawable.theme2_choose_image_way_bottom_btn_bg;
        public static final int theme2_choose_image_way_default_style = R.drawable.theme2_choose_image_way_default_style;
        public static final int theme2_choose_image_way_top_btn_bg = R.drawable.theme2_choose_image_way_top_btn_bg;
        public static final int theme2_circular_dialog_bottom_bg = R.drawable.theme2_circular_dialog_bottom_bg;
        public static final int theme2_circular_dialog_middle_bg = R.drawable.theme2_circular_dialog_middle_bg;
        public static final int theme3_btn_dialog_left = R.drawable.theme3_btn_dialog_left;
        public static final int theme3_btn_dialog_right = R.drawable.theme3_btn_dialog_right;
        public static final int theme3_btn_dialog_single = R.drawable.theme3_btn_dialog_single;
    }

    /**
     * Color resource ids, not ARGB values. Resolve them through Resources.getColor or an
     * equivalent first, because an id handed straight to setTextColor or setBackgroundColor paints
     * whatever color that int happens to encode.
     */
    public static final class ColorRes {

        public static final int Salmon = R.color.Salmon;
        public static final int DarkSalmon = R.color.DarkSalmon;
        public static final int beige = R.color.beige;
        public static final int black_color = R.color.black_color;
        public static final int black_overlay = R.color.black_overlay;
        public static final int blue = R.color.blue;
        public static final int blue_color = R.color.blue_color;
        public static final int green_color = R.color.green_color;
        public static final int red_color = R.color.red_color;
        public static final int gray_color = R.color.gray_color;
        public static final int white_color = R.color.white_color;
        public static final int cell_color = R.color.cell_color;
        public static final int chat_detail_split_line_color = R.color.chat_detail_split_line_color;
        public static final int dark_color = R.color.dark_color;
        public static final int divider_color = R.color.divider_color;
        public static final int text_color = R.color.text_color;
        public static final int text_content = R.color.text_content;
        public static final int text_title = R.color.text_title;
        public static final int transparent = R.color.transparent;
        public static final int translucence = R.color.translucence;
        public static final int item_click_bg_color = R.color.item_click_bg_color;
        public static final int transparentOrangeColor = R.color.transparentOrangeColor;
        public static final int transparent_background = R.color.transparent_background;
        public static final int dialog_message_content_black = R.color.dialog_message_content_black;
        public static final int dialog_btn_normal = R.color.dialog_btn_normal;
        public static final int dialog_btn_press = R.color.dialog_btn_press;
        public static final int dialog_item_normal = R.color.dialog_item_normal;
        public static final int dialog_item_press = R.color.dialog_item_press;
        public static final int dialog_background = R.color.dialog_background;
        public static final int dialog_divider = R.color.dialog_divider;
        public static final int dialog_backgroud_full = R.color.dialog_backgroud_full;
        public static final int flatBlue = R.color.flatBlue;
        public static final int flatDarkBlue = R.color.flatDarkBlue;
        public static final int flatRed = R.color.flatRed;
        public static final int flatDarkRed = R.color.flatDarkRed;
        public static final int flatGreen = R.color.flatGreen;
        public static final int flatDarkGreen = R.color.flatDarkGreen;
        public static final int flatDarkOrange = R.color.flatDarkOrange;
        public static final int flatOrange = R.color.flatOrange;
        public static final int flatPurple = R.color.flatPurple;
        public static final int flatDarkYellow = R.color.flatDarkYellow;
        public static final int flatYellow = R.color.flatYellow;
        public static final int flatDarkPurple = R.color.flatDarkPurple;
        public static final int flatDarkTeal = R.color.flatDarkTeal;
        public static final int flatTeal = R.color.flatTeal;
        public static final int flatWhite = R.color.flatWhite;
        public static final int flatDarkWhite = R.color.flatDarkWhite;
        public static final int devideline_listview = R.color.devideline_listview;
        public static final int wetAsphalt = R.color.wetAsphalt;
        public static final int midnightBlue = R.color.midnightBlue;
        public static final int color_common_bg = R.color.color_common_bg;
        public static final int color_white = R.color.color_white;
        public static final int color_white_fafafa = R.color.color_white_fafafa;
        public static final int color_gray_868686 = R.color.color_gray_868686;
        public static final int color_brown_a8978d = R.color.color_brown_a8978d;
    }

    /**
     * Animation resource ids, loaded with AnimationUtils.loadAnimation, as both dialogs in this
     * package do.
     */
    public static final class AnimRes {

        /**
         * Spinner animation loaded by both LoadingDialog and PageLoadingDialog on every show(), so
         * changing it changes both dialogs.
         */
        public static final int theme1_loading = R.anim.theme1_loading;
        public static final int theme2_in = R.anim.theme2_in;
        public static final int theme2_loading = R.anim.theme2_loading;
        public static final int theme2_out = R.anim.theme2_out;
    }
}
