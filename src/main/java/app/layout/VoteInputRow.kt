/*
 * Builds one vote option row inside a RelativeLayout with a drawable background and a 16dp bottom
 * margin. The row holds a single-line text field and a 26dp delete icon anchored to the
 * bottom-right corner. The icon is created with a generated id, and the field uses that id through
 * leftOf to lay itself out to the icon's left. The field also takes the fixed id R.id.vote_nameed.
 */
package app.layout

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.com.cybetix.soda.R
import component.BaseComponent
import component.params
import app.view.addChildren
import org.jetbrains.anko.dip
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.editText
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftOf
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import app.text2.getColorCompat

class VoteInputRow : BaseComponent() {

  /**
   * This property is declared before nameEditText because Kotlin initializes properties in
   * declaration order. That order means this value is already assigned when the field's
   * initializer reads its id, and the !! below throws if it is still null.
   */
  val deleteIconView = defineUI(DeleteIconInit)
  val nameEditText = defineUI(
    object : Function1<AnkoContext<*>, Unit> {
      override fun invoke(viewOf: AnkoContext<*>) {
        configure(viewOf)
      }

      fun configure(viewOf: AnkoContext<*>) {
        viewOf.editText {
          id = R.id.vote_nameed

          params<RelativeLayout.LayoutParams>(width = matchParent, height = wrapContent) {
            centerVertically()
            // The field is matchParent wide, so without this rule it would extend underneath the
            // icon.
            leftOf(deleteIconView?.id!!)
          }

          // Removing the default EditText background also removes its underline, which leaves the
          // row's drawable as the only frame.
          background = null

          hint = "选项"

          padding = dip(12)

          textColor = context.getColorCompat(R.color.primary)
          textSize = 15F

          singleLine = true
        }
      }
    }
  ) as EditText

  override fun createView(ui: AnkoContext<*>): View {
    ui.relativeLayout {
      params<LinearLayout.LayoutParams>(width = matchParent, height = wrapContent) {
        // The bottom margin of 16dp spaces out rows that are stacked one after another.
        setMargins(0, 0, 0, dip(16))
      }

      backgroundResource = R.drawable.group_topic_create_vote_round

      addChildren(nameEditText, deleteIconView)
    }
    return ui.view
  }

  object DeleteIconInit : Function1<AnkoContext<*>, Unit> {
    override fun invoke(viewOf: AnkoContext<*>) {
      configure(viewOf)
    }

    fun configure(viewOf: AnkoContext<*>) {
      viewOf.imageView {
        // The id is generated at runtime because the field's leftOf rule needs a unique id to
        // refer to.
        id = View.generateViewId()

        params<RelativeLayout.LayoutParams>(dip(26), dip(26)) {
          alignParentRight()
          alignParentBottom()

          // padding of the icon itself, not of the layout params
          setPadding(0, 0, dip(12), dip(12))
        }

        setImageResource(R.drawable.group_icon_delete)
      }
    }
  }
}
