package logging

import android.util.Log

/**
 * The network-state log (NetStateSpy, NetworkChangedReceiver): each call writes its two parts,
 * e.g. "register " / "receive_time", as one debug line.
 */
object LogHelper {
    fun log(first: String, second: String) {
        Log.d("LogHelper", "$first $second")
    }
}
