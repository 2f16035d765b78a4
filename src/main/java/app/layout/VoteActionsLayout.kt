/*
 * Builds a full-width row with two grey text labels whose texts come from string resources. Each
 * label is a singleton function object handed to defineUI, and createView places both results in
 * one RelativeLayout, where only RemoveVoteLabel carries a positioning rule.
 */
package app.layout

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.com.cybetix.soda.R
import component.BaseComponent
import component.params
import app.view.addChildren
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import app.text2.getColorCompat

class VoteActionsLayout : BaseComponent() {

  val addVoteView = defineUI(AddVoteLabel)
  val removeVoteView = defineUI(RemoveVoteLabel)

  override fun createView(ui: AnkoContext<*>): View {
    ui.relativeLayout {
      // LinearLayout.LayoutParams means this row expects a LinearLayout parent, while the labels
      // use RelativeLayout.LayoutParams because their parent is this relativeLayout.
      params<LinearLayout.LayoutParams>(width = matchParent, height = wrapContent)

      addChildren(addVoteView, removeVoteView)
    }
    return ui.view
  }

  object AddVoteLabel : Function1<AnkoContext<*>, Unit> {
    override fun invoke(viewOf: AnkoContext<*>) {
      configure(viewOf)
    }

    fun configure(viewOf: AnkoContext<*>) {
      viewOf.textView {
        // With no alignment rule, this label stays at the RelativeLayout's default top-left
        // position.
        params<RelativeLayout.LayoutParams>(width = wrapContent, height = wrapContent)

        textColor = context.getColorCompat(R.color.warm_grey)

        text = context.getString(R.string.group_create_topic_addvote_item)
      }
    }
  }

  object RemoveVoteLabel : Function1<AnkoContext<*>, Unit> {
    override fun invoke(viewOf: AnkoContext<*>) {
      configure(viewOf)
    }

    fun configure(viewOf: AnkoContext<*>) {
      viewOf.textView {
        params<RelativeLayout.LayoutParams>(width = wrapContent, height = wrapContent) {
          // Pins this label to the right edge, so the two labels sit at opposite ends of the same
          // line.
          alignParentRight()
        }

        textColor = context.getColorCompat(R.color.warm_grey)

        text = context.getString(R.string.group_create_topic_remove_vote)
      }
    }
  }
}
