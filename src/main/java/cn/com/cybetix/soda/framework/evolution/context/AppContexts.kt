package cn.com.cybetix.soda.framework.evolution.context

import android.content.Context
import cn.com.cybetix.soda.app.utils.Utils

/**
 * Where code without a context of its own gets the application context. Kotlin callers use
 * AppContexts.context / AppContexts.context() / AppContexts.provider.getContext(); Java callers
 * AppContexts.AppContextProvider.getContext() or AppContexts.Companion.getContext().
 */
class AppContexts {
    object AppContextProvider {
        @JvmStatic
        fun getContext(): Context? = Utils.getApp()

        @JvmStatic
        fun context(): Context? = getContext()

        private val services = mutableMapOf<Class<*>, Any>()

        /** The one instance of a service class, made on first request; null if it cannot be made. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> get(service: Class<T>): T? = synchronized(services) {
            services[service] as T? ?: runCatching { service.newInstance() }.getOrNull()?.also { services[service] = it }
        }
    }

    companion object {
        val context: Context?
            get() = AppContextProvider.getContext()

        fun context(): Context? = AppContextProvider.getContext()

        val provider: AppContextProvider = AppContextProvider
    }
}
