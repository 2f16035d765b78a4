/*
 * Wraps an already inflated FrameLayout that holds a button and a count text, so callers reach
 * both through typed final fields instead of repeated lookups. Only bind is offered here, so the
 * caller must supply the view. bind resolves both children in a fixed order and either returns a
 * fully populated binding or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as the root, because bind takes it from the cast root view rather than
     * from a child lookup.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvCount;

    private CountButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull Button btnOk, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.container = container;
        this.btnOk = btnOk;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountButtonBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when both children exist.
        FrameLayout container = (FrameLayout) rootView;

        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            return new CountButtonBinding((FrameLayout) rootView, container, btnOk, tvCount);
        }
        // Example: if btn_ok is found but tv_count is not, id still holds R.id.tv_count, and
        // getResourceName yields its package:id/tv_count form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
