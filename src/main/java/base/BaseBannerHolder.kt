package base

import android.view.View

/**
 * Row holder of the banner and guide rows that a feed list places between its feeds.
 */
abstract class BaseBannerHolder(itemView: View) : BaseViewHolder2(itemView)
