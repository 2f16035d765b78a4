/*
 * Wraps a SavedStateRegistry and ties it to its owner's lifecycle. performAttach registers a
 * Recreator observer and attaches the registry. It must run while the lifecycle is still
 * INITIALIZED. performRestore attaches first if needed and then restores. It throws once the owner
 * has reached STARTED. performSave writes the registry's state into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateRegistryController private constructor(private val owner: SavedStateRegistryOwner) {
    private var isAttached = false

    val savedStateRegistry = SavedStateRegistry()

    fun performAttach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            error("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Set only after both steps succeed, so a failed attach can be retried by performRestore.
        isAttached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!isAttached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is accepted only while the owner is below STARTED, for example in CREATED; a
        // STARTED or RESUMED owner throws.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            savedStateRegistry.performRestore(savedState)
        } else {
            error("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        /**
         * Instantiate a new controller
         *
         * @param owner the SavedStateRegistryOwner to which this controller belongs
         */
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController =
            SavedStateRegistryController(owner)
    }
}
