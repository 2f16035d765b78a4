/*
 * Binds a LinearLayout that holds a cancel button and a RecyclerView, either by inflating
 * R.layout.feed_publish_bottom_dialog or by wrapping an existing view. Both inflate forms end in
 * bind. bind looks up the two children in order and either returns the binding or throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPublishBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final RecyclerView recyclerView;

    private FeedPublishBottomDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedPublishBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedPublishBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so the parent is used only for layout
        // params. It is attached by addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.feed_publish_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPublishBottomDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The cast requires the view under recycler_view to be a RecyclerView or a subclass.
            // Any other class raises ClassCastException instead of the missing-view exception.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FeedPublishBottomDialogBinding((LinearLayout) rootView, btnCancel, recyclerView);
        }
        // Example: when btn_cancel is absent, recycler_view is never looked up, and the message
        // names btn_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
