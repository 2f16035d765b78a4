/*
 * Vertical LinearLayout that, when built with an Activity context, creates a swipe-back layout
 * through SwipeBackHelper and attaches it to that activity on the first global layout pass. It can
 * also insert a coloured status bar spacer above its content, driven by the isShowStatusBar and
 * statusBarColor attributes or by calling showStatusBarSpace. The edge and gesture setters forward
 * to the swipe-back layout and do nothing when there is none.
 */
package cn.com.cybetix.soda.app.widget.swipback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.utils.LogUtils;
import cn.com.cybetix.soda.app.utils.StatusBarUtils;
import cn.com.cybetix.soda.app.widget.StatusBarSpaceView;
import cn.com.cybetix.soda.app.widget.swipback.master.BaseSwipeBackLayout;
import cn.com.cybetix.soda.app.widget.swipback.master.MySwipeBackLayout;

import swipeback.SwipeBackHelper;

import java.lang.reflect.Method;

public class SodaSwipeBackLayout extends LinearLayout {

    /**
     * Stays null when the context is not an Activity, which is why every setter checks it.
     */
    private BaseSwipeBackLayout swipeBackLayout;

    private boolean statusBarShown = false;
    private int statusBarColor = Color.TRANSPARENT;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private StatusBarSpaceView statusBarSpace;

    private Context context;

    public SodaSwipeBackLayout(Context context) {
        this(context, null);
    }

    public SodaSwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SodaSwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout listener is registered before loadAttributes runs, which still works because
        // the listener reads statusBarShown and statusBarColor only later, when layout happens.
        initSwipeBack(context);
        loadAttributes(attrs);
    }

    /**
     * Any failure, such as the method being absent on the running platform, is printed and
     * swallowed, leaving the activity unchanged.
     */
    public static void convertActivityFromTranslucent(Activity activity) {

        try {
            // convertFromTranslucent is a hidden Activity method, so it is reached through reflection
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadAttributes(AttributeSet attrs) {

        // When built from code attrs is null, so the defaults stay: no spacer and a transparent
        // colour.
        if (attrs != null) {
            try {
                TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SodaSwipeBackLayout);

                statusBarShown = array.getBoolean(R.styleable.SodaSwipeBackLayout_isShowStatusBar, statusBarShown);
                statusBarColor = array.getColor(R.styleable.SodaSwipeBackLayout_statusBarColor, statusBarColor);
                array.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initSwipeBack(final Context context) {

        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        if (context instanceof Activity) {

            final SwipeBackHelper helper = new SwipeBackHelper((Activity) context);
            // onActivityCreate must run before getSwipeBackLayout so the helper has a layout to
            // hand back.
            helper.onActivityCreate();
            swipeBackLayout = helper.getSwipeBackLayout();

            // Runs on layout, after the XML children are added, so showStatusBarSpace sees a
            // non-zero child count and inserts the spacer.
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    try {
                        LogUtils.logRecord("SodaSwipeBackLayout", "开始attachToActivity");

                        if (statusBarShown)
                            showStatusBarSpace(statusBarColor);

                        ((MySwipeBackLayout) swipeBackLayout).attachToActivity((Activity) context);

                        // Global layout fires on every pass, so removing the listener keeps the
                        // attach to a single run.
                        removeGlobalLayoutListener();

                        LogUtils.logRecord("SodaSwipeBackLayout", "结束attachToActivity");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void removeGlobalLayoutListener() {

        if (globalLayoutListener != null && getViewTreeObserver() != null)
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

    }

    public void showStatusBarSpace(int statusBarColor) {
        // The spacer is created once and added at index 0 so it sits above the content in this
        // vertical layout; later calls only make it visible again and recolour it.
        if (getChildCount() != 0) {
            if (statusBarSpace == null) {
                statusBarSpace = new StatusBarSpaceView(getContext());
                addView(statusBarSpace, 0);
            } else {
                statusBarSpace.setVisibility(VISIBLE);
            }

            // The default status bar styling is applied only for FragmentActivity contexts.
            if (context instanceof FragmentActivity)
                StatusBarUtils.applyDefaultStatusBar(((FragmentActivity) context));

            statusBarSpace.setBackgroundColor(statusBarColor);

        } else {
            // No children yet: remember the request and apply it once layout happens
            this.statusBarColor = statusBarColor;
            statusBarShown = true;
        }
    }

    /**
     * Without a swipe-back layout (non-Activity context) this and the other setters have no
     * effect.
     */
    public void setEdgeSize(int size){
        if (swipeBackLayout != null)
            swipeBackLayout.setEdgeSize(size);
    }

    private int edgeTracking;

    public void setEdgeTrackingEnabled(int edge){
        this.edgeTracking = edge;
        if (swipeBackLayout != null)
            swipeBackLayout.setEdgeTrackingEnabled(edge);
    }

    public void setEnableGesture(boolean enableGesture){
        if (swipeBackLayout != null)
            swipeBackLayout.setEnableGesture(enableGesture);
    }
}
