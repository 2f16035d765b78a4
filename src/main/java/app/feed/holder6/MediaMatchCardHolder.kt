/*
 * Shows a media match card row: title, subtitle and a horizontal list of cards from
 * MediaMatchCardAdapter, snapped with CardSnapHelper. bindCard stores the card and pushes it to
 * the adapter. A tap on allContainer reports the last bound card to the CardSelectListener. The
 * view pool given to the Factory goes both to the adapter and to the inner list.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendUserMediaItemBinding
import app.feed.adapter.MediaMatchCardAdapter
import base.BaseBannerHolder
import cn.com.cybetix.soda.app.entity.MediaMatchCardListBean
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import recycler.CardSnapHelper
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class MediaMatchCardHolder(
    private val binding: RecommendUserMediaItemBinding,
    viewPool: RecyclerView.RecycledViewPool,
    disposableWeakReference: WeakReference<Any>,
    intentWeakReference: WeakReference<RouteNavigator.NavContext>?,
    listener: CardSelectListener?
) : BaseBannerHolder(binding.root) {
    private val listener: CardSelectListener?
    private val adapter: MediaMatchCardAdapter

    /**
     * Holds the last bean passed to bindCard and is read by the allContainer click. It is null
     * until the first bind, or after a bind with null.
     */
    private var card: MediaMatchCardListBean? = null

    init {
        adapter = MediaMatchCardAdapter(viewPool, disposableWeakReference, intentWeakReference)
        binding.recyclerView.setAdapter(adapter)
        this.listener = listener
        val snapHelper = CardSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.setLayoutManager(
            WrapContentLinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        // The lambda reads card when tapped, not when it is set up, so it reports the latest bound
        // card. With a null listener the tap is only tracked.
        binding.allContainer.setOnClickListener { v ->
            val listener = this.listener
            listener?.onCardSelected(card)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun recycle() {
    }

    fun bindCard(card: MediaMatchCardListBean?) {
        this.card = card
        bindBannerContainer(binding.recyclerView, card)
        // With a null card, both texts are cleared and the adapter receives null; no step is
        // skipped.
        binding.title.setText(card?.getTitle())
        binding.subTitle.setText(card?.subTitle)
        adapter.setData(card)
    }

    interface CardSelectListener {
        fun onCardSelected(card: MediaMatchCardListBean?)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            viewPool: RecyclerView.RecycledViewPool,
            disposableWeakReference: WeakReference<Any>,
            intentWeakReference: WeakReference<RouteNavigator.NavContext>?,
            listener: CardSelectListener?
        ): MediaMatchCardHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendUserMediaItemBinding.inflate(inflater, parent, false)
            val holder = MediaMatchCardHolder(
                binding,
                viewPool,
                disposableWeakReference,
                intentWeakReference,
                listener
            )
            binding.recyclerView.setRecycledViewPool(viewPool)
            // Unlike GuideBannerHolder and GuidePublishHolder, this inner list keeps nested
            // scrolling enabled.
            binding.recyclerView.setNestedScrollingEnabled(true)
            return holder
        }
    }
}
