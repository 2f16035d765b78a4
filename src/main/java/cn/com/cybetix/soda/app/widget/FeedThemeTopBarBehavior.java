/*
 * Ties a FrameLayout child of a CoordinatorLayout to a sibling SmartRefreshLayout. layoutDependsOn
 * picks the refresh layout as the dependency, and each change to it goes through updateTopBar,
 * which leaves the child as it is.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedThemeTopBarBehavior extends CoordinatorLayout.Behavior {
    public FeedThemeTopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean dependsOnSmartRefresh(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child,
                                         @NonNull View dependency) {
        return dependency instanceof SmartRefreshLayout;
    }


    public boolean updateTopBar(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child,
                                @NonNull View dependency) {

        // true reports the child as changed to CoordinatorLayout, even though nothing is moved
        // here.
        return true;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The cast requires this behavior to be attached to a FrameLayout.
        return dependsOnSmartRefresh(parent, (FrameLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return updateTopBar(parent, (FrameLayout) child, dependency);
    }
}
