/*
 * Shows a list of album items as a grid of photos inside a vertical LinearLayout, and rebuilds the
 * whole grid whenever the data changes. setItems stores the list and the edit mode, clears the
 * children and, for a non-empty list, builds a PanelLayout sized to the item count. Each path is
 * loaded with Glide, and preview and remove clicks are wired to every slot. A remove click
 * notifies the listener, drops the item from the shared list and rebuilds, so every captured
 * position matches the list again.
 */
package cn.com.cybetix.soda.app.evolution.main.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.layout.PanelLayout
import com.bumptech.glide.request.RequestOptions

class GroupImageView : LinearLayout {

    /**
     * Holds the reference passed to setItems, so removals made here change the caller's list too.
     */
    var list: ArrayList<AlbumItem>? = null
    private var editable = false

    private var removeDateListener: ((Int) -> Unit)? = null
    private var changeVoteListener: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = LinearLayout.VERTICAL
    }

    private fun addImageViews() {
        val quantity = list?.size ?: 0
        val panel = PanelLayout(quantity)
        val layout = panel.view

        // Slots count from 1, while the list and panel items count from 0, hence index - 1.
        for (index in 1..quantity) {
            panel.items[index - 1].apply {
                photoImage?.let {
                    Glide.with(this@GroupImageView.context)
                        .load(this@GroupImageView.list?.get(index - 1)?.path)
                        .apply(RequestOptions().centerCrop())
                        .into(it)
                    bindPreviewClick(it, index - 1)
                }

                removeIcon?.let {
                    if (!editable) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                    // Called even when the icon is hidden, because bindRemoveClick attaches the
                    // click only in edit mode.
                    bindRemoveClick(it, index - 1)
                }
            }
        }
        addView(layout)
    }

    private fun onPreviewClick(position: Int, view: View) {
        changeVoteListener?.run { this(position) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRemoveClick(position: Int, view: View) {
        // The listener runs before removeAt, so it still sees the item at position.
        removeDateListener?.run { this(position) }
        list?.removeAt(position)
        removeAllViews()
        // Rebuilding renumbers positions. For example, after removing position 1 of 3, the old
        // position 2 is rebound as position 1.
        if ((list?.size ?: 0) > 0) addImageViews()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindPreviewClick(view: View?, position: Int) {
        view?.apply {
            setOnClickListener { onPreviewClick (position, it)}
        }
    }

    private fun bindRemoveClick(view: View?, position: Int) {
        if (editable) {
            view?.apply {
                setOnClickListener { onRemoveClick(position, it)}
            }
        } else {
            view?.apply {
                visibility = View.GONE
            }
        }
    }

    fun setItems(items: ArrayList<AlbumItem>, mode: Boolean) {
        list = items
        editable = mode
        removeAllViews()
        if (items.size > 0) {
            addImageViews()
        }
    }

    fun setChangeVoteListener(clickPicListener: (Int) -> Unit) {
        changeVoteListener = clickPicListener
    }

    fun setRemoveDateListener(removeDateListener: (Int) -> Unit) {
        this.removeDateListener = removeDateListener
    }
}
