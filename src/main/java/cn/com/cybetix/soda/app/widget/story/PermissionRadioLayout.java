/*
 * Selectable option row that inflates an icon, title and radio image, fills the icon and text from
 * XML attributes, and passes the row's selected state on to those three children. Their selector
 * drawables and colours can then change together when a caller selects the row.
 */
package cn.com.cybetix.soda.app.widget.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cybetix.soda.R;

public class PermissionRadioLayout extends LinearLayout {

    private int iconRes;
    private String text;

    private ImageView iconView, radioView;
    private TextView titleView;
    
    public PermissionRadioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionRadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.permission_radio_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PermissionRadioAttrs);

        // Without option_icon the icon falls back to ic_earth.
        iconRes = typedArray.getResourceId(R.styleable.PermissionRadioAttrs_option_icon, R.drawable.ic_earth);
        // getString gives null when option_text is absent, so the title is then empty.
        text = typedArray.getString(R.styleable.PermissionRadioAttrs_option_text);

        typedArray.recycle();

        iconView = findViewById(R.id.premission_iv_icon);
        titleView = findViewById(R.id.premission_tv_title);
        radioView = findViewById(R.id.premission_iv_radio);
        iconView.setImageResource(iconRes);
        titleView.setText(text);
        
    }

    @Override
    public void setSelected(boolean selected) {
        // The row's own state is set first, then each child gets the same value so their
        // state-list resources switch in step with the row.
        super.setSelected(selected);
        iconView.setSelected(selected);
        titleView.setSelected(selected);
        radioView.setSelected(selected);
    }

}
