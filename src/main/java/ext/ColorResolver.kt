/*
 * The helpers are static for Java callers, and each alias calls one of four base lookups:
 * resolveColor, getDimensionPixelSize, getDimension or getString. Changing a base changes every
 * alias that calls it.
 */
package ext

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Colours, dimensions and strings from a view holder's resources (its item view's context, so day
 * and night colours follow the theme).
 */
object ColorResolver {
    /**
     * This private extension gives every method below the item view's context, so lookups use
     * whatever theme that view was inflated with.
     */
    private val RecyclerView.ViewHolder.context get() = itemView.context

    /**
     * ContextCompat.getColor resolves theme-dependent colour state on every API level; an unknown
     * id throws Resources.NotFoundException.
     */
    @JvmStatic
    fun resolveColor(holder: RecyclerView.ViewHolder, colorRes: Int): Int = ContextCompat.getColor(holder.context, colorRes)
    @JvmStatic
    fun resolve(holder: RecyclerView.ViewHolder, colorRes: Int): Int = resolveColor(holder, colorRes)
    @JvmStatic
    fun getColor(holder: RecyclerView.ViewHolder, colorRes: Int): Int = resolveColor(holder, colorRes)
    @JvmStatic
    fun toColor(holder: RecyclerView.ViewHolder, colorRes: Int): Int = resolveColor(holder, colorRes)

    /**
     * Rounds to whole pixels, keeping any nonzero size at one pixel or more, so 0.4px becomes 1.
     */
    @JvmStatic
    fun getDimensionPixelSize(holder: RecyclerView.ViewHolder, dimenRes: Int): Int =
        holder.context.resources.getDimensionPixelSize(dimenRes)
    @JvmStatic
    fun dimenPx(holder: RecyclerView.ViewHolder, dimenRes: Int): Int = getDimensionPixelSize(holder, dimenRes)
    @JvmStatic
    fun toDimen(holder: RecyclerView.ViewHolder, dimenRes: Int): Int = getDimensionPixelSize(holder, dimenRes)

    /**
     * Unrounded, so 10.5px stays 10.5, for sizes where fractions matter.
     */
    @JvmStatic
    fun getDimension(holder: RecyclerView.ViewHolder, dimenRes: Int): Float = holder.context.resources.getDimension(dimenRes)
    @JvmStatic
    fun dimension(holder: RecyclerView.ViewHolder, dimenRes: Int): Float = getDimension(holder, dimenRes)

    /**
     * The args fill the resource's format placeholders in order.
     */
    @JvmStatic
    fun getString(holder: RecyclerView.ViewHolder, stringRes: Int, vararg args: Any?): String =
        holder.context.getString(stringRes, *args)
}
