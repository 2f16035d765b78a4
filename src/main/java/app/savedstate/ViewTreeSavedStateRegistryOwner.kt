/*
 * Stores the owner, or clears it with null, in this view's saved-state owner tag.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

fun View.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)
}
