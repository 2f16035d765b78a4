/*
 * Runs a single loader under id 2 that lists the images of a chosen Bucket and forwards every
 * result, not just the first, to the Callback. reloadAlbum passes the bucket through the loader
 * args, onCreateLoader reads it back and builds the query through AlbumImageLoader, and ON_DESTROY
 * destroys the loader and clears the callback.
 */
package cn.com.cybetix.soda.framework.album.image

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import app.media2.Bucket

open class AlbumMediaLoaderManager(activity: FragmentActivity) : LoaderManager.LoaderCallbacks<Cursor>, LifecycleObserver {
    private val appContext = activity.applicationContext
    private val loaderManager = LoaderManager.getInstance(activity)
    private var callback: Callback? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callback?.onReset()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var directory: Bucket? = null
        // A missing bundle or key falls back to ALL_BUCKET, so the loader then queries every
        // image.
        if (args != null) directory = args.getParcelable("extra_album_directory")
        if (directory == null) {
            directory = Bucket.ALL_BUCKET
        }
        return createLoader(directory, appContext)
    }

    fun createLoader(directory: Bucket, context: Context): Loader<Cursor> = AlbumImageLoader.createLoader(context, directory)

    fun reloadAlbum(directory: Bucket) {
        val args = Bundle()
        args.putParcelable("extra_album_directory", directory)
        // The loader is destroyed first because initLoader on an existing id reuses that loader
        // and ignores the new args, so the old bucket would stay loaded.
        loaderManager.destroyLoader(2)
        loaderManager.initLoader(2, args, this)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (callback != null) callback!!.onLoaded(cursor)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        loaderManager.destroyLoader(2)
        callback = null
    }

    interface Callback {
        fun onReset()
        fun onLoaded(cursor: Cursor?)
    }
}
