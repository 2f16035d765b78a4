package cn.com.cybetix.soda.app.evolution.main.group.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.FalsifyHeader;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Refresh header that resizes the attached MyHeadView while it is pulled.
 */

public class SodaGroupRefreshHeader extends FalsifyHeader implements RefreshHeader{
    protected RefreshLayout refreshLayout;

    protected boolean dragging = false;
    protected float dragHeight;
    protected int dragOffset = 0;

    public SodaGroupRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    protected RefreshKernel refreshKernel;

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // After a downward drag, a negative offset is turned into 0 once, so the head returns to
        // its default height. If no drag came before, negative offsets are ignored.
        if (isDragging || !dragging) {
            if (offset < 0) {
                if (dragOffset > 0) {
                    offset = 0;
                    percent = 0;
                } else {
                    return;
                }
            }
            // For example, offset -12 after a dragOffset of 40 stores 0 and percent 0.
            dragOffset = offset;
            dragHeight = percent;
            //update your headview
            if (headView!= null) {
                headView.updateHeight(percent, offset);
                headView.postInvalidate();
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        // Requires onInitialized to have run first, because refreshKernel is only assigned there.
        refreshKernel.animSpinner(0);
        // Animates the stored percent down to 0 over 300 ms. Each frame goes back through onMoving with
        // offset 0.
        if (dragHeight > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(dragHeight, 0);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onMoving(true, (Float) animation.getAnimatedValue(), 0, 0, 0);
                }
            });
            valueAnimator.start();
            dragHeight = 0;
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        refreshKernel = kernel;
        refreshLayout = kernel.getRefreshLayout();
        refreshLayout.setEnableHeaderTranslationContent(false);
    }
    private MyHeadView headView;

    public void setUp(MyHeadView headView) {
        // Until this is called, onMoving records the drag state but resizes nothing.
        this.headView = headView;
    }
}
