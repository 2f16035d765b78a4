/*
 * Assembles a SpannableStringBuilder piece by piece. Each append records where the new piece
 * starts, and every style call then spans from that start to the current end, so styles stack on
 * the last piece until the next append moves the start. Images and blanks are appended as a single
 * space that a span then draws over. build and create both return the same builder object, not a
 * copy.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.DrawableRes
import cn.com.cybetix.soda.app.utils.Utils

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
class SpanBuilder {
    private val text = SpannableStringBuilder()
    /**
     * Start index of the last appended piece. Every span set from here on covers start up to the
     * text's end.
     */
    private var start = 0
    /**
     * Exclusive on both ends, so text inserted right next to a span does not take on its style.
     */
    private var flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    fun append(piece: CharSequence?): SpanBuilder {
        start = text.length
        // A null piece appends nothing but still moves start to the end, so a style called after
        // it covers an empty range.
        text.append(piece ?: "")
        return this
    }

    fun appendText(piece: CharSequence?): SpanBuilder = append(piece)

    fun appendLine(): SpanBuilder = append("\n")

    /** A blank of the given width in pixels. */
    fun appendSpace(width: Int): SpanBuilder {
        append(" ")
        // getSize reports width and draw paints nothing, so the placeholder space shows as a gap
        // exactly width pixels wide; for example 24 gives a 24 px gap.
        return appendSpan(object : ReplacementSpan() {
            override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width
            override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
        })
    }

    /** align: 0 bottom, 1 baseline, 2 centre (ImageSpan's values). */
    @JvmOverloads
    fun appendImage(@DrawableRes resId: Int, align: Int = ImageSpan.ALIGN_BOTTOM): SpanBuilder {
        append(" ")
        // The drawable takes the place of the placeholder space and is loaded through the
        // application context.
        return appendSpan(ImageSpan(Utils.getApp(), resId, align))
    }

    /** Sets the span flags used for the spans added from now on. */
    fun setFlags(flags: Int): SpanBuilder {
        // Spans that are already set keep the flags they were set with.
        this.flags = flags
        return this
    }

    fun appendSpan(span: Any): SpanBuilder {
        // Calling this twice before the next append puts both spans on the same range.
        text.setSpan(span, start, text.length, flags)
        return this
    }

    fun color(color: Int): SpanBuilder = appendSpan(ForegroundColorSpan(color))
    fun foregroundColor(color: Int): SpanBuilder = color(color)
    fun setForegroundColor(color: Int): SpanBuilder = color(color)
    fun changeColor(color: Int): SpanBuilder = color(color)

    fun bold(): SpanBuilder = appendSpan(StyleSpan(Typeface.BOLD))
    fun setBold(): SpanBuilder = bold()
    fun emphasize(): SpanBuilder = bold()
    fun italic(): SpanBuilder = appendSpan(StyleSpan(Typeface.ITALIC))

    /** size in pixels, or in dp when isDp. */
    @JvmOverloads
    fun fontSize(size: Int, isDp: Boolean = false): SpanBuilder = appendSpan(AbsoluteSizeSpan(size, isDp))
    @JvmOverloads
    fun setFontSize(size: Int, isDp: Boolean = false): SpanBuilder = fontSize(size, isDp)
    fun setSize(size: Int): SpanBuilder = fontSize(size)

    fun setTypeface(typeface: Typeface): SpanBuilder = appendSpan(TypefaceSpan(typeface))

    fun clickable(span: ClickableSpan): SpanBuilder = appendSpan(span)
    fun setClickableSpan(span: ClickableSpan): SpanBuilder = clickable(span)

    fun build(): SpannableStringBuilder = text
    fun create(): SpannableStringBuilder = text
}
