/*
 * Persists the signed-in session in a private shared-preferences file and reads it back: access,
 * refresh and IM tokens plus a user id. Each call reopens the same file through the application
 * context, so callers may pass any Context. Writes use apply, so a read right after a write
 * already sees the new in-memory value.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences
import cn.com.cybetix.soda.app.entity.Token
import cn.com.cybetix.soda.framework.network.ApiClient

object AccountPrefs {
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("soda_account", Context.MODE_PRIVATE)

    fun saveSession(context: Context, token: Token, imToken: String, userId: Long) {
        prefs(context).edit()
            .putString("access_token", token.accessToken)
            .putString("refresh_token", token.refreshToken)
            .putString("im_token", imToken)
            .putLong("user_id", userId)
            .apply()
    }

    /**
     * Same as saveSession but leaves the stored user_id unchanged.
     */
    fun saveTokens(context: Context, token: Token, imToken: String) {
        prefs(context).edit()
            .putString("access_token", token.accessToken)
            .putString("refresh_token", token.refreshToken)
            .putString("im_token", imToken)
            .apply()
    }

    /**
     * user_id goes back to 0L, the same default getUserId returns when nothing is stored, so a
     * cleared session reads like an empty one.
     */
    fun clearSession(context: Context) {
        prefs(context).edit()
            .putString("access_token", null)
            .putString("refresh_token", null)
            .putString("im_token", null)
            .putLong("user_id", 0L)
            .apply()
        // Clears the token held by ApiClient as well, not only the stored copy.
        ApiClient.setToken(null)
    }

    /**
     * Either field may be null if nothing was saved or after clearSession.
     */
    fun getToken(context: Context): Token {
        val p = prefs(context)
        return Token(
            p.getString("access_token", null),
            p.getString("refresh_token", null)
        )
    }

    fun getImToken(context: Context): String? = prefs(context).getString("im_token", null)

    fun getUserId(context: Context): Long = prefs(context).getLong("user_id", 0L)

    /**
     * Falls back to "+86" both when no country_code is stored and when the stored value is empty;
     * nothing in this object writes that key.
     */
    fun getCountryCode(context: Context): String =
        prefs(context).getString("country_code", "+86")
            ?.takeIf { it.isNotEmpty() }
            ?: "+86"
}
