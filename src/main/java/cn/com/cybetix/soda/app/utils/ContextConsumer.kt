package cn.com.cybetix.soda.app.utils

import android.content.Context
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * An Rx Consumer that hands each value to consume() together with the context it was made with.
 * The context is held weakly; once it is gone, values are dropped.
 */
abstract class ContextConsumer<T>(context: Context) : Consumer<T> {
    private val contextRef = WeakReference(context)

    override fun accept(t: T) {
        val context = contextRef.get() ?: return
        consume(context, t)
    }

    abstract fun consume(context: Context, t: T)
}
