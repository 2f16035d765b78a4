package ext

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** A dimension resource in whole pixels, read from the row's own resources. */
fun RecyclerView.ViewHolder.resToPx(@DimenRes resId: Int): Int =
    itemView.resources.getDimensionPixelSize(resId)
