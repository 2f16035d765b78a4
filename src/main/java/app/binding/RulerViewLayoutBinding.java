/*
 * Wraps an already inflated FrameLayout that holds a RulerView, exposing the root both as the root
 * and as container. Only bind is offered, so the caller supplies the view. bind returns the
 * binding or throws when ruler_view cannot be found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RulerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RulerViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as the root, because bind assigns it from the cast root view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RulerView rulerView;

    private RulerViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull RulerView rulerView) {
        this.rootView = rootView;
        this.container = container;
        this.rulerView = rulerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RulerViewLayoutBinding bind(@NonNull View rootView) {
        // This cast runs first, so a root that is not a FrameLayout fails with ClassCastException
        // before ruler_view is searched.
        FrameLayout container = (FrameLayout) rootView;

        // Leaving the block early keeps id set to the required view that was not found.
        int id;
        missingId:
        {
            id = R.id.ruler_view;
            RulerView rulerView = (RulerView) ViewBindings.findChildViewById(rootView, id);
            if (rulerView == null) {
                break missingId;
            }

            return new RulerViewLayoutBinding((FrameLayout) rootView, container, rulerView);
        }
        // With one required child, the only name this message can carry is that of ruler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
