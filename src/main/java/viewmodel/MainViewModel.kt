package viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.api2.GeneralApi
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.entity.MainDialogInfo
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The main screen's server pop-up: MainActivity asks for it, MainDialogFragment opens its buttons' links.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()

    /**
     * Fetches the pop-up from the server and hands it to [callback] on the main thread; a failed
     * request shows nothing.
     */
    fun onDialogInfo(callback: (MainDialogInfo) -> Unit) {
        disposables.add(
            ApiClient.createApi(GeneralApi::class.java).getPopInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }) { }
        )
    }

    /**
     * A button's link is a JSON [RouteActionBean]; an empty one opens nothing.
     */
    fun openLink(context: Context, goto: String?) {
        val action = GsonProvider.getGson().fromJson(goto, RouteActionBean::class.java) ?: return
        RouteNavigator.navigate(context, action)
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun factory(context: Context) =
            androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(
                context.applicationContext as Application
            )
    }
}
