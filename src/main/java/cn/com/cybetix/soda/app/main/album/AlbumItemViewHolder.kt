/*
 * Drives one grid cell of the media picker: the factory inflates the cell, bind stores the item
 * and click listener, loads the picture with Glide and then shows either an empty tag or the
 * item's 1-based place in the selection. Taps on the photo go through dispatchItemClick, which
 * toggles selection in single-choice mode or for videos and otherwise asks for a preview, while
 * taps on the tag, count or whole layout always toggle. Clicks only reach a listener after bind
 * has stored one.
 */
package cn.com.cybetix.soda.app.main.album

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlbumMediaItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // region 视图成员
    private val photoView: ImageView? = itemView.findViewById(R.id.iv_photo)
    /**
     * Each view lookup may give null when the layout lacks that id, so every use below is
     * null-checked.
     */
    private val tagIcon: ImageView? = itemView.findViewById(R.id.iv_tag_icon)
    private val countView: TextView? = itemView.findViewById(R.id.tv_count)
    private val layoutView: View? = itemView.findViewById(R.id.layout)

    // endregion

    // region 核心成员
    private var item: AlbumItem? = null
    /**
     * Set by bind or setListener and kept across rebinds, so a recycled holder reports to the
     * latest listener.
     */
    private var listener: ItemClickListener? = null

    // endregion

    // region 接口定义
    interface ItemClickListener {
        fun onItemSelectToggle(position: Int, item: AlbumItem?)
        fun onItemPreview(position: Int, item: AlbumItem?)
        fun isSingleChoice(): Boolean
    }

    // endregion

    // region 初始化配置
    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The photo alone goes through dispatchItemClick, while the other three views toggle
        // selection directly.
        photoView?.setOnClickListener(::onPhotoClick)

        listOf(tagIcon, countView, layoutView).forEach { view ->
            view?.setOnClickListener(::onSelectClick)
        }
    }

    // endregion

    // region 点击事件处理

    private fun onPhotoClick(view: View) {
        dispatchItemClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSelectClick(view: View) {
        // layoutPosition is the position from the last layout pass; before any bind the item
        // passed on is null.
        listener?.onItemSelectToggle(layoutPosition, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun dispatchItemClick() {
        listener ?: return
        item ?: return

        // For example, a tap on a photo in multi-select mode opens a preview, while the same tap
        // on a video, or in single-choice mode, toggles its selection.
        if (listener!!.isSingleChoice() || item!!.isVideo()) {
            listener!!.onItemSelectToggle(layoutPosition, item)
        } else {
            listener!!.onItemPreview(layoutPosition, item)
        }
    }

    // endregion

    // region 数据绑定
    open fun bind(item: AlbumItem?, position: Int, listener: ItemClickListener?) {
        item ?: return

        this.item = item
        this.listener = listener

        // Without a photo view the selection markers are not updated either.
        photoView ?: return

        Glide.with(itemView)
            .load(item.path)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder)
                    .centerCrop()
            )
            .into(photoView)

        // Here the value is a selection index, not the adapter position: -1 for unselected,
        // otherwise the 0-based order of selection.
        bindSelectionIndex(position)
    }

    protected fun setItem(item: AlbumItem?) {
        this.item = item
    }

    protected fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    // endregion

    // region 选择状态绑定

    protected  fun bindSelectionIndex(position: Int) {
        // run is inline, so this return leaves bindSelectionIndex itself; with no listener the
        // multi-select markers are shown.
        listener?.run {
            val isSingle = isSingleChoice();
            if (isSingle) {
                tagIcon?.visibility = View.GONE
                countView?.visibility = View.GONE
                return
            }
        }

        if (position == -1) { // 未选中
            tagIcon?.visibility = View.VISIBLE
            countView?.visibility = View.GONE
        } else { // 已选中
            // INVISIBLE keeps the tag's space in the layout so the cell does not shift while the
            // count shows; index 2 displays "3".
            tagIcon?.visibility = View.INVISIBLE
            countView?.visibility = View.VISIBLE
            countView?.text = (position + 1).toString()
        }
    }

    // endregion

    // region 工厂方法
    companion object Factory {
        /**
         * Inflates without attaching to the parent, as RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): AlbumItemViewHolder {
            return AlbumItemViewHolder(
                AlbumMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
        }
    }

    // endregion
}
