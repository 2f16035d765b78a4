// Stand-in for androidx.viewbinding.ViewBinding (androidx.viewbinding:viewbinding, not served by the registry).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated layout binding: holds the layout's root view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
