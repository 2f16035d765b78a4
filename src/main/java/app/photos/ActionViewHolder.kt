/*
 * Shows a row of four share buttons and reports taps to an ActionListener. Each button sends a
 * fixed code, 1 to 4 in button order, and then reports the click to the analytics auto-track
 * helper. Create instances through Factory.create so the layout is inflated against the parent.
 */
package app.photos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.QuestionFriendShareItemBinding

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 操作按钮ViewHolder
 */
class ActionViewHolder(
    private val binding: QuestionFriendShareItemBinding,
    private val listener: ActionListener
) : RecyclerView.ViewHolder(binding.root) {
    
    /**
     * Receives the numeric code of the tapped button; the codes are plain ints, so callers must
     * match on 1 to 4.
     */
    interface ActionListener {
        fun onAction(actionType: Int)
    }
    
    /**
     * The listener is called before tracking, so the analytics call still runs after any onAction
     * that returns normally.
     */
    init {
        binding.btnShareWechatFriend.setOnClickListener { 
            listener.onAction(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnShareWechatMoment.setOnClickListener { 
            listener.onAction(2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnShareWeibo.setOnClickListener { 
            listener.onAction(3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnShareLink.setOnClickListener { 
            listener.onAction(4)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    
    companion object Factory {
        /**
         * Inflates with attachToRoot false, which RecyclerView requires because it attaches the
         * item view itself.
         */
        fun create(parent: ViewGroup, listener: ActionListener): ActionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionFriendShareItemBinding.inflate(inflater, parent, false)
            return ActionViewHolder(binding, listener)
        }
    }
}
