/*
 * Supplies the pull-up footer that invites the user to keep reading. The refresh layout drives it
 * through setNoMoreData and onStateChanged. A change to the noMore flag shows or hides the arrow,
 * and while the flag is set every state change is ignored. Otherwise each state rewrites the title
 * through updateText, which also logs the text and reports to an optional listener whether it is
 * the release text (true) or the pull text (false). The top padding is always forced to zero.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.headfoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.utils.LogUtils;
import cn.com.cybetix.soda.app.widget.SDClassicsFooter;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 上拉继续查看的加载尾部
 */
public class SDNextFooter extends ClassicsAbstract<SDClassicsFooter> implements RefreshFooter {

    /**
     * Shared between setNoMoreData and onStateChanged. While true, the footer stops reacting to
     * refresh states.
     */
    protected boolean noMore = false;
    private OnTextRefreshListener textRefreshListener;

    public SDNextFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The suppression covers the single-argument getColor call used for the arrow tint.
     */
    @SuppressWarnings("deprecation")
    public SDNextFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.srl_next_footer, this);
        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);
        mFinishDuration = 200;//动画的时间

        // The arrow image from the layout is replaced with an up arrow, and its drawable is tinted
        // warm grey.
        mArrowView.setImageResource(R.drawable.ic_arrow_up);
        mArrowView.getDrawable().setTint(getResources().getColor(R.color.warm_grey));
        mProgressView.setVisibility(GONE);//隐藏进度图像
        mTitleText.setVisibility(VISIBLE);//显示标题
    }

    //noMoreData status----------------------------------------------------------------------------
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The arrow is only touched when the flag actually changes. Repeated calls with the same
        // value do nothing, and the method returns true either way.
        if (noMore != noMoreData) {
            noMore = noMoreData;
            View view = this.mArrowView;
            if (noMore) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    //onStateChanged-------------------------------------------------------------------------------
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View footerArrow = this.mArrowView;
        // When noMore is set, the arrow stays hidden and the title keeps its last text, whatever
        // the new state.
        if (!noMore) {
            switch (newState) {
                case None:
                    // There is no break here, so None also runs the PullUpToLoad branch. From None
                    // the arrow ends up visible and rotated to 180, and the listener is told false
                    // twice.
                    updateText(false, "上拉继续查看");
                    footerArrow.setVisibility(VISIBLE);
                case PullUpToLoad:
                    footerArrow.animate().rotation(180);
                    updateText(false, "上拉继续查看");
                    break;
                case Loading:
                case LoadReleased:
                    updateText(true, "松开继续查看");
                    break;
                // Rotating back to 0 turns the arrow the other way once releasing would trigger
                // the load.
                case ReleaseToLoad:
                    updateText(true, "松开继续查看");
                    footerArrow.animate().rotation(0);
                    break;
                case Refreshing:
                    footerArrow.setVisibility(VISIBLE);
                    updateText(true, "松开继续查看");
                    break;
            }
        }
    }

    /**
     * isRefresh is handed unchanged to the listener. Callers pass true with the release text and
     * false with the pull text, so the listener can tell which prompt is showing.
     */
    private void updateText(boolean isRefresh, String text) {
        mTitleText.setText(text);
        LogUtils.logRecord("更新文字", text);
        if (textRefreshListener != null) {
            textRefreshListener.onTextRefresh(isRefresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The progress view is hidden again after detaching, so it is not shown when the footer is
        // reattached.
        mProgressView.setVisibility(GONE);
    }

    public interface OnTextRefreshListener {
        // 更新文字后调用，点击刷新的时候变松开继续查看，上拉的时候变上拉继续查看,会多次调用
        // boolean 刷新的时候为true, 上拉的时候为false
        void onTextRefresh(boolean isRefresh);
    }

    /**
     * Passing null removes the listener, and updateText then only sets the text and logs it.
     */
    public void setOnTextRefreshListener(OnTextRefreshListener textRefreshListener) {
        this.textRefreshListener = textRefreshListener;
    }

    // 重写底部加载框的padding，顶部padding固定为0
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every top value, including one the base class passes, is replaced by 0. Left, right and
        // bottom pass through unchanged.
        super.setPadding(left, 0, right, bottom);
    }
}
