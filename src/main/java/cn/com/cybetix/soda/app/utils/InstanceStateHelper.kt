package cn.com.cybetix.soda.app.utils

import android.os.Bundle
import cn.com.cybetix.soda.app.entity.Token
import cn.com.cybetix.soda.framework.network.ApiClient

/**
 * Keeps the session token that ApiClient holds in memory across process death: BaseActivity saves
 * it with the activity state and puts it back before the activity is recreated.
 */
object InstanceStateHelper {

    private const val KEY_TOKEN = "instance_state_api_token"

    fun save(outState: Bundle) {
        ApiClient.getToken()?.let { outState.putParcelable(KEY_TOKEN, it) }
    }

    /**
     * A bundle without a saved token leaves ApiClient as it is.
     */
    fun restore(savedState: Bundle) {
        savedState.classLoader = Token::class.java.classLoader
        savedState.getParcelable<Token>(KEY_TOKEN)?.let { ApiClient.setToken(it) }
    }
}
