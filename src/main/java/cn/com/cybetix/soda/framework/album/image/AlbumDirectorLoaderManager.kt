/*
 * Wraps a LoaderManager so an activity gets one cursor for each loader it creates, passed through
 * a Callback. loadAlbums starts the loader under loaderId, onCreateLoader builds it through
 * createLoader and clears delivered, and onLoadFinished hands over only the first result. The
 * constructor registers the object as a lifecycle observer, so ON_DESTROY tears down the loader
 * and drops the callback.
 */
package cn.com.cybetix.soda.framework.album.image

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

open class AlbumDirectorLoaderManager(activity: AppCompatActivity) : LoaderManager.LoaderCallbacks<Cursor>, LifecycleObserver {
    private val context = activity.applicationContext
    private val loaderManager = LoaderManager.getInstance(activity)
    private var callback: Callback? = null

    /**
     * Set after the first delivery. Later results from the same loader, such as reloads, are not
     * passed on until a new loader is created through onCreateLoader.
     */
    private var delivered = false

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callback?.onReset()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        delivered = false
        return createLoader(context!!)
    }

    open val loaderId: Int
        get() = 1

    open fun createLoader(context: Context): Loader<Cursor> = AllImageLoader.createLoader(context)

    fun loadAlbums() {
        loaderManager.initLoader(loaderId, null, this)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (!delivered) { // Only called once
            delivered = true
            callback?.onLoaded(cursor)
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        loaderManager.destroyLoader(loaderId)
        callback = null
    }

    interface Callback {
        fun onReset()
        fun onLoaded(cursor: Cursor?)
    }
}
