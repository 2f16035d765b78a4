/*
 * Binds a list item whose root is a ScaleFrameLayout holding one LinearLayout under
 * R.id.error_view. inflate builds R.layout.net_gardanex_list_item, attaches it to the parent when
 * asked, and calls bind. bind returns the binding or throws when error_view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NetErrorListItemBinding implements ViewBinding {
    @NonNull
    private final ScaleFrameLayout rootView;

    @NonNull
    public final LinearLayout errorView;

    private NetErrorListItemBinding(@NonNull ScaleFrameLayout rootView,
            @NonNull LinearLayout errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public ScaleFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent only supplies layout params. It is added
        // by addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.net_gardanex_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetErrorListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the required view that was not found.
        int id;
        missingId:
        {
            id = R.id.error_view;
            // The lookup searches below rootView, so an error_view id on the root itself would not
            // be found here.
            LinearLayout errorView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // The root cast runs only after error_view is found, so a wrong root type shows as
            // ClassCastException rather than as a missing-view message.
            return new NetErrorListItemBinding((ScaleFrameLayout) rootView, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
