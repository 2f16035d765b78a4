/*
 * Builds one square photo card for a grid whose arrangement is chosen by layoutStyle (1 to 6),
 * with index giving the card's position in that grid. createView sizes the root RelativeLayout by
 * style and stacks three children: the photo, a 50dp image strip across the top, and a remove
 * icon. Both images get per-corner radii from the four round helpers, and the same cornerRadius
 * value is used on every rounded corner. photoImage and removeIcon are only filled in once
 * createView has run.
 */
package app.layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.widgets.PrettyImageView
import component.BaseComponent
import component.params
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.dip

/**
 * define card
 * layoutstyle：1~6
 */

class PhotoCardView(private val index : Int, private val layoutStyle : Int) : BaseComponent() {

    /**
     * Stays null until createView builds the layout; outside code can read it but cannot replace
     * it.
     */
    var photoImage: PrettyImageView? = null
        private set
    /**
     * The small "x" image pinned to the card's top-right, exposed so callers can attach behaviour
     * to it; null before createView.
     */
    var removeIcon: View? = null
        private set

    /**
     * 5dp converted to pixels for the current screen density, so at a density of 2.0 it holds 10f;
     * every rounded corner uses this value for both X and Y radii.
     */
    private var cornerRadius = context.dip(5).toFloat()

    /**
     * A view 1dp wide and as tall as its parent, painted with the card background colour, for use
     * inside a LinearLayout.
     */
    val cardBackground  = defineUI {
        view {
            params<LinearLayout.LayoutParams>(dip(1), matchParent)
            backgroundResource = R.color.background_card
        }
    }
    /**
     * Returns ui.view, the root built inside this block, so the returned view is the
     * relativeLayout below.
     */
    override fun createView(ui: AnkoContext<*>): View = with(ui) {
        relativeLayout {
            // Style 1 is a single 240dp card, styles 2 and 4 use 140dp cards, and styles 3, 5 and
            // 6 use 114dp; any other style sets no size here.
            when (layoutStyle) {
                1 -> params<LinearLayout.LayoutParams> {
                    width = dip(240)
                    height = dip(240)
                }
                2,4 ->
                    params<LinearLayout.LayoutParams>(dip(140), dip(140)) {
                    }
                3,5,6 ->
                    params<LinearLayout.LayoutParams>(dip(114), dip(114)) {
                    }
            }
            // Kept in photoImage; fills the whole card.
            photoImage = ankoView({ PrettyImageView(it) }, theme = 0) {
                params<RelativeLayout.LayoutParams>(matchParent, matchParent)
                // round the corners that lie on the outer edge of the whole grid
                when (layoutStyle) {
                    1 -> {
                        roundBottomLeft(this)
                        roundTopLeft(this)
                        roundTopRight(this)
                        roundBottomRight(this)
                    }
                    2 -> {
                        when (index) {
                            1 -> {
                                roundTopLeft(this)
                                roundBottomLeft(this)
                            }
                            2 -> {
                                roundTopRight(this)
                                roundBottomRight(this)
                            }
                        }
                    }
                    3 -> {
                        if (index == 1) {
                            roundTopLeft(this)
                            roundBottomLeft(this)
                        } else if (index == 3) {
                            roundTopRight(this)
                            roundBottomRight(this)
                        }
                    }
                    4 -> {
                        when (index) {
                            1 -> {
                                roundTopLeft(this)
                            }
                            2 -> {
                                roundTopRight(this)
                            }
                            3 -> {
                                roundBottomLeft(this)
                            }
                            4 -> {
                                roundBottomRight(this)
                            }
                        }
                    }
                    // In style 5 the card at index 3 gets both right corners rounded, while index
                    // 5 gets only its bottom-right corner.
                    5 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            4 -> roundBottomLeft(this)
                            5 -> roundBottomRight(this)
                            3 -> {
                                roundTopRight(this)
                                roundBottomRight(this)
                            }
                        }
                    }
                    // In style 6 each of the four indices 1, 3, 4 and 6 rounds exactly one corner;
                    // cards 2 and 5 keep square corners.
                    6 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            4 -> roundBottomLeft(this)
                            6 -> roundBottomRight(this)
                            3 -> roundTopRight(this)
                        }
                    }
                }
                // These two lines run for every style, so the shape is always round-cornered and
                // borderless; only the radii differ between cards.
                mShowBorder = false
                mShapeType = PrettyImageView.ShapeType.SHAPE_ROUND
            }
            // Overlay strip 50dp tall at the card's top edge; it is not stored in a field.
            ankoView({ PrettyImageView(it) }, theme = 0) {
                params<RelativeLayout.LayoutParams>(matchParent, dip(50)) {
                }
                mShapeType = PrettyImageView.ShapeType.SHAPE_ROUND
                // Only top corners are rounded here because the strip touches just the card's top
                // edge; the indices mirror the top-edge cases of the photo above, so for style 3
                // index 1 gets the top-left corner and index 3 the top-right.
                when (layoutStyle) {
                    1 -> {
                        roundTopLeft(this)
                        roundTopRight(this)
                    }
                    2 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            2 -> roundTopRight(this)
                        }
                    }
                    3 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            3 -> roundTopRight(this)
                        }
                    }
                    4 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            2 -> roundTopRight(this)
                        }
                    }
                    5 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            3 -> roundTopRight(this)
                        }
                    }
                    6 -> {
                        when (index) {
                            1 -> roundTopLeft(this)
                            3 -> roundTopRight(this)
                        }
                    }
                }
                mShowBorder = false
                // FIT_XY stretches the drawable to the full strip width and 50dp height.
                scaleType = ImageView.ScaleType.FIT_XY
                adjustViewBounds = true
                imageResource = R.drawable.group_create_add_pic_rectangle
            }
            // Added last, so it draws above both images; alignParentRight puts it at the right,
            // and with no vertical rule it sits at the top.
            removeIcon = imageView {
                params<RelativeLayout.LayoutParams>(wrapContent, wrapContent) {
                    alignParentRight()
                    padding = dip(6)
                }
                imageResource = R.drawable.x_small
            }
        }
        view
    }

    /**
     * Each helper sets X and Y radii together so the corner is a circular arc; calling two of them
     * rounds one whole side.
     */
    private fun roundBottomLeft(imageView: PrettyImageView) {
        imageView.mLeftBottomRadiusX = cornerRadius
        imageView.mLeftBottomRadiusY = cornerRadius
    }
    private fun roundTopLeft(imageView: PrettyImageView) {
        imageView.mLeftTopRadiusX = cornerRadius
        imageView.mLeftTopRadiusY = cornerRadius
    }
    private fun roundBottomRight(imageView: PrettyImageView) {
        imageView.mRightBottomRadiusX = cornerRadius
        imageView.mRightBottomRadiusY = cornerRadius
    }
    private fun roundTopRight(imageView: PrettyImageView) {
        imageView.mRightTopRadiusX = cornerRadius
        imageView.mRightTopRadiusY = cornerRadius
    }

}
