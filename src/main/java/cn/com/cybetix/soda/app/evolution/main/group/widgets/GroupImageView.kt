/*
 * Shows up to six album photos with a separately inflated layout for each photo count, plus
 * preview and, in edit mode, remove actions. setItems stores the list and the mode, clears the
 * children and calls addImageLayout. That method inflates the layout matching the count and fills
 * the slots from the highest index down, loading each path with Glide, giving each image a
 * transition name and collecting it in viewList. A preview click both posts a ViewItemsHolder
 * through EventHub and calls the OnClickPicListener. A remove click shortens the shared list,
 * notifies the remove listener and rebuilds from scratch.
 */
package cn.com.cybetix.soda.app.evolution.main.group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.GroupTopicLook2ImgBinding
import app.binding.GroupTopicLook3ImgBinding
import app.binding.GroupTopicLook5ImgBinding
import app.binding.GroupTopicLookImgBinding
import app.binding.TopicLook4ImgBinding
import app.binding.TopicLookImagesBinding
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.events.EventHub
import app.widget.edit.ViewItemsHolder
import com.bumptech.glide.request.RequestOptions

class GroupImageView : LinearLayout {

    /**
     * Same reference the caller passed to setItems, so removeAt here also shortens the caller's
     * list.
     */
    var list: ArrayList<AlbumItem>? = null

    private var editable = false

    /**
     * Filled in binding order, which runs from the last slot to the first. With three photos it
     * holds the images of slots 3, 2 and 1, in that order.
     */
    val viewList = ArrayList<View>()

    private var removeDateListener: ((Int) -> Unit)? = null
    private var onClickPicListener: OnClickPicListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = LinearLayout.VERTICAL
    }

    private fun addImageLayout() {
        // Only setItems and onRemoveClick call this, both with a non-null, non-empty list, so in
        // practice this is the list size.
        val imagesSize = list?.size ?: 1
        // Each count from 1 to 6 has its own layout. For example, 4 photos inflate
        // TopicLook4ImgBinding.
        val bindingRoot = when (imagesSize) {
            1 -> GroupTopicLookImgBinding.inflate(LayoutInflater.from(context)).root
            2 -> GroupTopicLook2ImgBinding.inflate(LayoutInflater.from(context)).root
            3 -> GroupTopicLook3ImgBinding.inflate(LayoutInflater.from(context)).root
            4 -> TopicLook4ImgBinding.inflate(LayoutInflater.from(context)).root
            5 -> GroupTopicLook5ImgBinding.inflate(LayoutInflater.from(context)).root
            6 -> TopicLookImagesBinding.inflate(LayoutInflater.from(context)).root
            else -> null
        }

        addView(bindingRoot)

        // Counting down binds every slot from imagesSize to 1 against the one inflated root. For
        // example, 3 photos bind slots 3, 2 and 1, so the layout for N photos has to carry the
        // views of slots 1 to N.
        for (index in imagesSize downTo  1) {
            // The binding chosen by the slot index looks up that slot's views in the inflated layout
            if (bindingRoot != null) when (index) {
                1 -> GroupTopicLookImgBinding.bind(bindingRoot).apply {
                    // In view mode this slot's add-picture rectangle is hidden. In edit mode it
                    // keeps whatever visibility the layout gives it.
                    if (!editable) {
                        addPicRectangle1.visibility = View.GONE
                    }
                    topLookImg1.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        // Positions are 0-based, so slot 1 maps to list index 0 and to transition
                        // name images0.
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)
                    }

                    // bindRemoveClick hides this icon when not editable, so view mode shows no
                    // remove control.
                    bindRemoveClick(topicCreatePic1Remove, index - 1)
                }

                2 -> GroupTopicLook2ImgBinding.bind(bindingRoot).apply {
                    if (!editable) {
                        addPicRectangle2.visibility = View.GONE
                    }
                    topLookImg2.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)
                    }
                    bindRemoveClick(topicCreatePic2Remove, index - 1)
                }

                3 -> GroupTopicLook3ImgBinding.bind(bindingRoot).apply {
                    if (!editable) {
                        addPicRectangle3.visibility = View.GONE
                    }
                    topLookImg3.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)
                    }
                    bindRemoveClick(topicCreatePic3Remove, index - 1)

                }

                4 -> TopicLook4ImgBinding.bind(bindingRoot).apply {
                    if (!editable) {
                        addPicRectangle4.visibility = View.GONE
                    }
                    topLookImg4.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)

                    }
                    bindRemoveClick(topicCreatePic4Remove, index - 1)

                }

                5 -> GroupTopicLook5ImgBinding.bind(bindingRoot).apply {
                    if (!editable) {
                        addPicRectangle5.visibility = View.GONE
                    }

                    topLookImg5.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)
                    }
                    bindRemoveClick(topicCreatePic5Remove, index - 1)

                }

                6 -> TopicLookImagesBinding.bind(bindingRoot).apply {
                    if (!editable) {
                        addPicRectangle6.visibility = View.GONE
                    }
                    topLookImg6.let {
                        Glide.with(it.context)
                            .load(list?.get(index - 1)?.path)
                            .apply(RequestOptions().centerCrop())
                            .into(it)
                        bindPreviewClick(it, index - 1)
                        viewList.add(it)
                    }
                    bindRemoveClick(topicCreatePic6Remove, index - 1)
                }
            }
        }
    }


    private fun onPreviewClick(position: Int, view: View) {
        // The holder carries the clicked view, the whole list and the position, so a receiver can
        // open a preview at the tapped photo.
        EventHub.post(ViewItemsHolder(view, list, position))
        onClickPicListener?.onPicClick(view, position, list)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRemoveClick(position: Int, view: View) {
        // removeAt runs before the listener, so the listener already sees the shortened list. For
        // example, removing position 0 of three photos leaves two, and the rebuild inflates the
        // two-photo layout.
        list?.removeAt(position)
        removeDateListener?.invoke(position)
        removeAllViews()
        // Rebuilding rebinds every click with fresh positions, so later removals index the current
        // list.
        if ((list?.size ?: 0) > 0) addImageLayout()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindPreviewClick(view: View?, position: Int) {
        view?.apply {
            // Derives the name from the position, for example images2, so every image in one
            // layout gets a different transition name.
            transitionName = "images$position"
            setOnClickListener { onPreviewClick(position, it) }
        }
    }

    private fun bindRemoveClick(view: View?, position: Int) {
        if (editable) {
            view?.apply {
                setOnClickListener { onRemoveClick(position, it) }
            }
        } else {
            view?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Replaces both the list and the mode before rebuilding. An empty list leaves this view with
     * no children.
     */
    fun setItems(items: ArrayList<AlbumItem>, mode: Boolean) {
        list = items
        editable = mode
        removeAllViews()
        if (items.size > 0) {
            addImageLayout()
        }
    }

    fun setOnClickPicListener(listener: OnClickPicListener?) {
        onClickPicListener = listener
    }

    fun setRemoveDateListener(removeDateListener: (Int) -> Unit) {
        this.removeDateListener = removeDateListener
    }

    /**
     * Receives the clicked image, its 0-based position and the current list.
     */
    interface OnClickPicListener {
        fun onPicClick(v: View, position: Int, albumItems: ArrayList<AlbumItem>?)
    }
}
