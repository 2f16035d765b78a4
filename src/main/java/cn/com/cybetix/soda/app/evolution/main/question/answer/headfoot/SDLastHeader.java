package cn.com.cybetix.soda.app.evolution.main.question.answer.headfoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDClassicsHeader;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

import ta.g_2;
import ta.j_2;

import ua.b_2;

/**
 * 下拉阅读上一个回答的刷新头部
 */
public class SDLastHeader extends InternalClassics<SDClassicsHeader> implements g_2 {

    /**
     * Delegates with defStyleAttr 0, so all setup happens in the three-argument constructor.
     */
    public SDLastHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDLastHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups below; an id missing from srl_laster_header gives
        // null and the visibility calls then throw.
        View.inflate(context, R.layout.srl_laster_header, this);
        e = (ImageView) findViewById(R.id.srl_classics_arrow);

        d = (TextView) findViewById(R.id.srl_classics_title);
        f = (ImageView) findViewById(R.id.srl_classics_progress);
        m = 200;//动画的时间
        f.setVisibility(GONE);//隐藏进度图像
        d.setVisibility(VISIBLE);//显示标题
    }

    @Override
    public void e(j_2 refreshLayout, b_2 oldState, b_2 newState) {
        View headerArrow = this.e;
        // States not listed leave the arrow and title unchanged.
        switch (newState) {
            case PullDownToRefresh:
            case None:
                headerArrow.setVisibility(VISIBLE);
                // Turns the arrow back after ReleaseToRefresh set it to 180.
                headerArrow.animate().rotation(0);

                d.setText("下拉阅读上一个回答");
                d.setVisibility(VISIBLE);
                break;
            case Refreshing:
            case RefreshReleased:
                headerArrow.setVisibility(VISIBLE);
                d.setText("松开阅读上一个回答");
                d.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                headerArrow.animate().rotation(180);
                d.setText("松开阅读上一个回答");
                break;
            case ReleaseToTwoLevel:
                d.setText("下拉阅读上一个回答");
                headerArrow.animate().rotation(0);
                break;
            // Hides both arrow and title.
            case Loading:
                headerArrow.setVisibility(GONE);
                d.setVisibility(GONE);
                d.setText("松开阅读上一个回答");
                break;
        }
    }

}
