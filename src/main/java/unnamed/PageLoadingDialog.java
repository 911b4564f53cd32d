/*
 * Shows the loading dialog for the reading page. It is built the same way as LoadingDialog but
 * with its own theme and layout, and with an ImageView spinner. The constructor inflates the
 * layout and caches the message and spinner views; show() starts the rotation animation on each
 * display and dismiss() clears it. Builder holds an empty default message and applies it only when
 * non-empty, so the layout's own text stays unless a caller supplies one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 阅读页面加载等待提示框
 */
public class PageLoadingDialog extends Dialog {

    private TextView messageView;
    private ImageView spinnerView;

    public PageLoadingDialog(Context context) {
        super(context, AppResources.StyleRes.Theme_Light_CustomDialog_Dialog);
        setContentView(AppResources.LayoutRes.dialog_loading_page_reading);
        messageView = (TextView) findViewById(AppResources.IdRes.textview);
        // The cast throws ClassCastException if the layout's imageview is not an ImageView. A
        // missing id gives null instead and fails later, in show().
        spinnerView = (ImageView) findViewById(AppResources.IdRes.imageview);
    }

    public final void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        spinnerView.clearAnimation();
    }

    @Override
    public final void show() {
        super.show();
        Animation anim = AnimationUtils.loadAnimation(getContext(), AppResources.AnimRes.theme1_loading);
        spinnerView.startAnimation(anim);
    }

    public static class Builder {
        protected Context context;
        protected String message = "";
        protected boolean cancelOnTouchOutside = true;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框显示内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 按对话框外部，是否退出对话框
         */
        public Builder setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * 设置按返回键是否退出对话框
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        /**
         * 生成对话框
         */
        public PageLoadingDialog build() {
            PageLoadingDialog dialog = new PageLoadingDialog(context);
            // TextUtils.isEmpty is true for null and for "", so both leave the layout's text as it
            // is.
            if(!TextUtils.isEmpty(message)){
                dialog.setMessage(message);
            }
            // Same order as LoadingDialog: setCancelable goes last, because
            // setCanceledOnTouchOutside(true) would otherwise switch cancelable back on.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);
            return dialog;
        }

    }
}
