/*
 * Dialog in the BaseDialog style that shows the given layout at the given window gravity; the one
 * cancelable flag controls both back-key and outside-touch cancelling.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用指定布局的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId, int gravity, boolean cancelable) {
        super(context, AppResources.StyleRes.BaseDialog);
        setContentView(layoutId);
        getWindow().setGravity(gravity);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
