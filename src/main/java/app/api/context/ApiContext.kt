package app.api.context

import app.api.holder.AppApiHolder

/**
 * What the app's API layer hands out: a session gives access to the shared AppApiHolder.
 */
object ApiContext {
    object Provider {
        class Session(val apiHolder: AppApiHolder)
    }
}
