/*
 * Modal progress dialog built from a fixed layout and style, with an optional message line that
 * the caller sets. Touches outside the dialog do not dismiss it.
 */
package cn.com.cybetix.soda.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import app.util.StringUtils;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {
    private WeakReference viewRef;

    public LoadingDialog(Context context) {
        super(context, R.style.ProgressiveDialog);
        // Inflated without a parent; setContentView then places it as the dialog's content.
        View view = getLayoutInflater().inflate(R.layout.loading_dialog_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public View getView() {
        if (viewRef != null) {
            return (View) viewRef.get();
        } else {
            return null;
        }
    }

    /**
     * Hides the text view when StringUtils.isEmpty reports the message empty, and shows it
     * otherwise; a layout without tv_content makes this a no-op.
     */
    public void setMessage(String content) {
        TextView tv = (TextView) findViewById(R.id.tv_content);
        if (tv != null) {
            tv.setText(content);
            if(StringUtils.isEmpty(content)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

}
