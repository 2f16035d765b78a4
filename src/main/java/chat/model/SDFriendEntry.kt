/*
 * Reads, resets and writes the current user's friend-entry text and visibility flag. These are
 * kept in a SharedPreferences file keyed by that user's id. Each call looks up the application and
 * user id again. The two writing calls refresh the message badge after storing the change.
 */
package chat.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import cn.com.cybetix.soda.app.utils.Utils

import app.account.AccountPrefs

data class SDFriendEntry(val message: String?, val show: Boolean) {
    companion object {
        private fun getPreferences(context: Context, id: Long): SharedPreferences {
            // There is one private file per user id, so each account keeps a separate entry.
            return context.getSharedPreferences("soda_custom_$id", Context.MODE_PRIVATE)
        }

        fun load(): SDFriendEntry {
            val context: Application = Utils.getApplication()!!
            val currentUserId: Long = AccountPrefs.getUserId(context)
            val prefs: SharedPreferences = this.getPreferences(context, currentUserId)
            // If a key is missing, load falls back to the same default text and hidden state that
            // clear writes.
            return SDFriendEntry(
                prefs.getString("text", "添加新朋友"),
                prefs.getBoolean("show", false)
            )
        }

        fun clear(): SDFriendEntry {
            val context: Application = Utils.getApplication()!!
            val currentUserId: Long = AccountPrefs.getUserId(context)
            val prefs: SharedPreferences = this.getPreferences(context, currentUserId)
            // apply() queues the write to disk asynchronously. The returned entry repeats the
            // stored values and does not read them back.
            prefs.edit().putString("text", "添加新朋友").putBoolean("show", false).apply()
            MessageBadgeRepository.getInstance().refreshBadge()
            return SDFriendEntry("添加新朋友", false)
        }

        fun save(text: String, show: Boolean): SDFriendEntry {
            val context: Application = Utils.getApplication()!!
            val currentUserId: Long = AccountPrefs.getUserId(context)
            val prefs: SharedPreferences = this.getPreferences(context, currentUserId)
            prefs.edit().putString("text", text).putBoolean("show", show).apply()
            MessageBadgeRepository.getInstance().refreshBadge()
            return SDFriendEntry(text, show)
        }
    }
}
