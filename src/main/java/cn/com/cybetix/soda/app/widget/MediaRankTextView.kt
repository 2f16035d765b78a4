/*
 * A FrameLayout that inflates MediaRankTextViewBinding into itself and passes text, text colour
 * and text size on to its tvContent view. The constructor reads android:text, android:textSize and
 * android:textColor from the XML attributes and applies those that are present.
 */
package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MediaRankTextViewBinding
import cn.com.cybetix.soda.R

class MediaRankTextView : FrameLayout {

    // region Fields
    val binding = MediaRankTextViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    // endregion

    // region Constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MediaRankTextView, defStyleAttr, defStyleRes)
        if (ta.hasValue(R.styleable.MediaRankTextView_android_text)) {
            // A reference such as @string/name resolves through setText(Int); a literal string has
            // no resource id, which gives 0, so the raw text is set instead.
            val id = ta.getResourceId(R.styleable.MediaRankTextView_android_text, 0)
            if (id != 0) {
                setText(id)
            } else {
                setText(ta.getText(R.styleable.MediaRankTextView_android_text))
            }
        }
        if (ta.hasValue(R.styleable.MediaRankTextView_android_textSize)) {
            // The XML size is read in pixels and applied as pixels; 15 px is only the fallback if
            // the value can't be read as a dimension.
            this.binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.MediaRankTextView_android_textSize, 15).toFloat())
        }
        if (ta.hasValue(R.styleable.MediaRankTextView_android_textColor)) {
            setTextColor(ta.getColorStateList(R.styleable.MediaRankTextView_android_textColor))
        }
        // Returns the TypedArray for reuse, so it must come after the last read.
        ta.recycle()
    }
    // endregion

    // region Text
    fun getText() : CharSequence {

        return this.binding.tvContent.text
    }

    fun setText(sequence: CharSequence?) {

        this.binding.tvContent.text = sequence
    }

    // endregion

    // region Functions
    fun setText(id: Int) : Unit {

        this.binding.tvContent.setText(id)
    }

    fun setTextColor(colors: ColorStateList?) : Unit {

        this.binding.tvContent.setTextColor(colors)
    }

    fun setTextSize(size: Float) : Unit {

        // This setter reads size as dp, not as pixels like the XML path, so setTextSize(15f) gives
        // 15 dp.
        this.binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
    // endregion
}
