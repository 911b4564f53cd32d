/*
 * Builds and shows a dialog from the generic theme1 layout with an optional title, a message, an
 * OK button and an optional cancel button. OK goes to callback.onOk; the cancel button and a
 * dialog cancel such as the back key go to callback.onCancel. The default ConfirmDialogCallback
 * only dismisses, so subclasses must call super for the dialog to close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 通用确认对话框（theme1_common_dialog_generic）
 */
public class ConfirmDialog {

    /**
     * 只有确定按钮的提示框
     */
    public static void show(Context context, String message) {
        // An empty title and a null cancel hide the title and the cancel button, and the default
        // callback closes the dialog on OK.
        show(context, "", message, "确定", null, new ConfirmDialogCallback());
    }

    /**
     * 确定/取消对话框，cancel为空时只有确定按钮
     */
    public static void show(Context context, String title, String message, String ok, String cancel,
                              final ConfirmDialogCallback callback) {
        // The style, layout and view ids come from AppResources; the layout must contain every id
        // looked up below, or the setText calls throw.
        final Dialog dialog = new Dialog(context, AppResources.StyleRes.Theme_Light_CustomDialog_Dialog);
        dialog.setContentView(AppResources.LayoutRes.theme1_common_dialog_generic);
        TextView titleView = (TextView) dialog.findViewById(AppResources.IdRes.dialog_tv_title);
        titleView.setText(title);
        // The title view is GONE when the title is null or empty.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(AppResources.IdRes.dialog_tv_message)).setText(message);

        Button okButton = (Button) dialog.findViewById(AppResources.IdRes.dilaog_positive_button);
        okButton.setText(ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open unless the callback dismisses it, which the default
                // callback does.
                callback.onOk(dialog);
            }
        });
        Button cancelButton = (Button) dialog.findViewById(AppResources.IdRes.dilaog_negative_button);
        cancelButton.setText(cancel);
        // The cancel button is hidden when its text is null or empty, but it stays wired.
        cancelButton.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel(dialog);
            }
        });
        // A dialog cancel, such as the back key, is reported through onCancel the same way as a
        // press on the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel(d);
            }
        });
        dialog.show();
    }

    /**
     * 按钮回调，子类重写时先调用super（关闭对话框）
     */
    public static class ConfirmDialogCallback {

        public void onOk(DialogInterface dialog) {
            dialog.dismiss();
        }

        protected void onCancel(DialogInterface dialog) {
            dialog.dismiss();
        }
    }
}
