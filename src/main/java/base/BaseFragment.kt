package base

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment whose [disposables] are disposed with it, as BaseActivity does for activities.
 */
abstract class BaseFragment : Fragment() {

    val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
