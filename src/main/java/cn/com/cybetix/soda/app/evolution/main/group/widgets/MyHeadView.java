/*
 * A RelativeLayout whose height follows a pull gesture: SodaGroupRefreshHeader passes its drag
 * offset to updateHeight, which sets the height to a base value plus that offset. The base comes
 * from the defaultHeight XML attribute or from setDefaultHeight.
 */
package cn.com.cybetix.soda.app.evolution.main.group.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.cybetix.soda.R;

public class MyHeadView extends RelativeLayout{
    private float defaultHeight;
    public MyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if(attrs==null)return;
        TypedArray a= getContext().obtainStyledAttributes(attrs, R.styleable.MyHeadView);
        // Falls back to -1 when the attribute is absent.
        defaultHeight = a.getDimension(R.styleable.MyHeadView_defaultHeight,-1);
        a.recycle();
    }

    public void updateHeight(float dragHeight, int dragOffset) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // Only the offset changes the height, so a base of 200 and an offset of 50 give 250.
            layoutParams.height = (int) (defaultHeight + dragOffset);
        }
        setLayoutParams(layoutParams);
    }
    public void setDefaultHeight(float height) {
        this.defaultHeight = height;
    }
}
