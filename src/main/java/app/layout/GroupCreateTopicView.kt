/*
 * Builds a screen for composing a group topic as one vertical column. From top to bottom it holds
 * the presenter's bar, a scrolling form and a 48dp bottom row of photo and vote actions. Each part
 * is a lazy property, so it is built once, on first read, and the same view is returned
 * afterwards. createView triggers the chain: body builds the inputs, photo and vote views, and
 * spacer builds both action rows, which fill the four icon and label fields.
 */
package app.layout

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import component.BaseComponent
import app.view.addChildren
import org.jetbrains.anko.dip
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.view.GroupImageView
import cn.com.cybetix.soda.app.evolution.main.group.view.GroupVoteView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class GroupCreateTopicView : BaseComponent() {
    val presenter = PublishBarUi()
    /**
     * These four stay null until spacer is first read, which createView does through addChildren.
     */
    var photoIcon: ImageView? = null
    var photoLabel: TextView? = null
    var voteIcon: ImageView? = null
    var voteLabel: TextView? = null

    /**
     * The order of addChildren sets the vertical stacking: bar first, then the form, then the
     * action row.
     */
    override fun createView(ui: AnkoContext<*>): View {
        ui.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
                orientation = LinearLayout.VERTICAL
            }
            // getColor(int) on Resources is deprecated but still resolves the color against the
            // current theme-less resources.
            backgroundColor = context.resources.getColor(R.color.background_card)
            addChildren(presenter.rootView(), body, spacer)
        }
        return ui.view
    }

    /**
     * Height 0 with weight 1 makes the scroll view take only the height left after the bar and the
     * 48dp spacer, so the bottom row stays pinned while the form scrolls.
     */
    val body: View by lazy {
        defineUI {
            scrollView {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    width = matchParent
                    height = 0
                    weight = 1f
                }
                // A zero scrollbar size, disabled vertical scrollbar and no overscroll glow
                // together leave no scrolling chrome visible.
                scrollBarSize = 0
                isVerticalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                // Children are added in this order: the 40-character field, a divider, the second
                // text field, the hidden counter, then the photo and vote views.
                linearLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                    setPadding(context.dip(16), 0, context.dip(16), 0)
                    orientation = LinearLayout.VERTICAL
                    addView(contentInput)
                    addView(divider)
                    addView(titleInput)
                    addView(counter)
                    addView(photoView)
                    addView(voteView)
                }
            }
        }
    }

    /**
     * LayoutParams has no setPadding, so the call inside apply resolves to the EditText itself and
     * pads its text 24dp from the top.
     */
    val titleInput: EditText by lazy {
        defineUI {
            editText {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    setPadding(0, context.dip(24), 0, 0)
                }
                hint = context.getString(R.string.group_create_topic_content_hint)
                backgroundColor = context.resources.getColor(R.color.background_card)
                textColor = context.resources.getColor(R.color.primary)
                textSize = 15f
            }
        } as EditText
    }

    /**
     * The length filter rejects any typed or pasted input past 40 characters, and maxLines caps
     * the field's height at four lines; text beyond that scrolls inside the field.
     */
    val contentInput: EditText by lazy {
        defineUI {
            editText {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    setPadding(0, context.dip(16), 0, 0)
                }
                hint = context.getString(R.string.group_create_topic_content_title)
                backgroundColor = context.resources.getColor(R.color.background_card)
                textColor = context.resources.getColor(R.color.primary)
                maxLines = 4
                filters = arrayOf(InputFilter.LengthFilter(40))
                textSize = 17f
            }
        } as EditText
    }

    /**
     * A 2dp full-width line in the group_create_view color that separates the two text fields.
     */
    val divider: View by lazy {
        defineUI {
            view {
                layoutParams = LinearLayout.LayoutParams(matchParent, context.dip(2)).apply {
                    setPadding(0, context.dip(4), 0, 0)
                }
                backgroundColor = context.resources.getColor(R.color.group_create_view)
            }
        }
    }


    /**
     * The cast throws ClassCastException if defineUI returns anything other than a GroupImageView;
     * the same holds for the other casts in this class.
     */
    val photoView: GroupImageView by lazy {
        defineUI {
            ankoView({ GroupImageView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    setMargins(0, context.dip(24), 0, 0)
                }
            }
        } as GroupImageView
    }

    /**
     * padding and background are not LayoutParams members, so inside apply they are set on the
     * GroupVoteView. This gives it 16dp inner padding and a rounded background, and the margin
     * adds 24dp above it.
     */
    val voteView: GroupVoteView by lazy {
        defineUI {
            ankoView({ GroupVoteView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                    padding = context.dip(16)
                    setMargins(0, context.dip(24), 0, 0)
                    background = ContextCompat.getDrawable(context, R.drawable.group_topic_votebg_round)
                }
            }
        } as GroupVoteView
    }

    /**
     * Width 0 with weight 1 here and in voteRow splits the spacer's width equally between the two
     * rows, for example 164dp each on a 360dp screen after 16dp side padding.
     */
    val photoRow: LinearLayout by lazy {
        defineUI {
            linearLayout {
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                    width = 0
                    height = matchParent
                    weight = 1f
                    // orientation resolves to the LinearLayout, not its LayoutParams, so the icon
                    // and label sit side by side, centred by gravity.
                    orientation = LinearLayout.HORIZONTAL
                }
                gravity = Gravity.CENTER
                imageView {
                    layoutParams = RelativeLayout.LayoutParams(context.dip(14), context.dip(14))
                    // With the icon and label not clickable, they do not consume touches, which
                    // lets the row receive taps on its whole area.
                    isClickable = false
                    setImageResource(R.drawable.group_icon_add_photo)
                }.let {
                    // Stores the icon so it can be reached outside this block; the same is done
                    // for the label below and for the vote row's icon and label.
                    photoIcon = it
                }
                textView {
                    layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent).apply {
                        setPadding(context.dip(2), 0, 0, 0)
                    }
                    textColor = context.resources.getColor(R.color.brownish_grey)
                    isClickable = false
                    text = context.resources.getString(R.string.group_create_topic_addpic)
                }.let {
                    photoLabel = it
                }
            }
        } as LinearLayout
    }

    val voteRow: LinearLayout by lazy {
        defineUI {
            linearLayout {
                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                    width = 0
                    height = matchParent
                    weight = 1f
                    orientation = LinearLayout.HORIZONTAL
                }
                gravity = Gravity.CENTER
                imageView {
                    layoutParams = RelativeLayout.LayoutParams(context.dip(14), context.dip(14))
                    isClickable = false
                    setImageResource(R.drawable.group_icon_add_vote)
                }.let {
                    voteIcon = it
                }
                textView {
                    layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent).apply {
                        setPadding(context.dip(2), 0, 0, 0)
                    }
                    textColor = context.resources.getColor(R.color.brownish_grey)
                    isClickable = false
                    text = context.resources.getString(R.string.group_create_topic_addvote)
                }.let {
                    voteLabel = it
                }
            }
        } as LinearLayout
    }

    /**
     * Reading this property forces photoRow and voteRow to be built, which is the point where the
     * four icon and label fields are filled.
     */
    val spacer: View by lazy {
        defineUI {
            linearLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, context.dip(48))
                setPadding(context.dip(16), 0, context.dip(16), 0)
                orientation = LinearLayout.HORIZONTAL
                addChildren(photoRow, voteRow)
            }
        }
    }

    val counter: TextView by lazy {
        defineUI {
            textView {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                textColor = context.resources.getColor(R.color.primary)
                textSize = 14f
                text = "-8"
                // GONE means the counter takes no space in the form until its visibility is
                // changed.
                visibility = View.GONE
            }
        } as TextView
    }
}
