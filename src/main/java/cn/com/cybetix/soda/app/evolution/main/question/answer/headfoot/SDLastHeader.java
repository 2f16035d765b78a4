/*
 * Supplies the pull-down header that invites the user to read the previous answer. The constructor
 * inflates the header layout into this view and binds the inherited arrow, title and progress
 * fields, which must happen before any state change arrives. The refresh layout then calls
 * onStateChanged, which only swaps the title text, turns the arrow and shows or hides the arrow
 * and title. The progress image stays hidden throughout.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.headfoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SDClassicsHeader;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 下拉阅读上一个回答的刷新头部
 */
public class SDLastHeader extends ClassicsAbstract<SDClassicsHeader> implements RefreshHeader {

    public SDLastHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDLastHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view first, or the lookups below would return
        // null.
        View.inflate(context, R.layout.srl_laster_header, this);
        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);

        mTitleText = (TextView) findViewById(R.id.srl_classics_title);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mFinishDuration = 200;//动画的时间
        mProgressView.setVisibility(GONE);//隐藏进度图像
        mTitleText.setVisibility(VISIBLE);//显示标题
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View headerArrow = this.mArrowView;
        switch (newState) {
            // Rotation 0 is the resting direction of the arrow, and ReleaseToRefresh flips it by
            // 180 degrees. These cases turn it back, so pulling past the threshold and then
            // retreating restores it.
            case PullDownToRefresh:
            case None:
                headerArrow.setVisibility(VISIBLE);
                headerArrow.animate().rotation(0);

                mTitleText.setText("下拉阅读上一个回答");
                mTitleText.setVisibility(VISIBLE);
                break;
            // The arrow angle is left as ReleaseToRefresh set it, and only visibility and text are
            // reasserted.
            case Refreshing:
            case RefreshReleased:
                headerArrow.setVisibility(VISIBLE);
                mTitleText.setText("松开阅读上一个回答");
                mTitleText.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                headerArrow.animate().rotation(180);
                mTitleText.setText("松开阅读上一个回答");
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText("下拉阅读上一个回答");
                headerArrow.animate().rotation(0);
                break;
            // Both arrow and title are hidden while loading. The text is still set so that it is
            // ready when a later state makes the title visible again.
            case Loading:
                headerArrow.setVisibility(GONE);
                mTitleText.setVisibility(GONE);
                mTitleText.setText("松开阅读上一个回答");
                break;
        }
    }

}
