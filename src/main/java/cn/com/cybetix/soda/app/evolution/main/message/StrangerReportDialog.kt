/*
 * Shows a bottom sheet with three report options that the user toggles on and off, then confirms.
 * ReportItemAdapter keeps its own mutable item list and resubmits copies to ListAdapter. Each
 * change then diffs into a selection-only rebind carried by the payload. After each toggle the
 * dialog re-enables or disables the confirm button. Confirming hands the selected indices to the
 * callback given to show() and dismisses.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import app.text2.resolveThemeAttr
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.binding.StrangerReportDialogBinding
import app.binding.StrangerReportItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.viewholder.OnItemClickListener
import app.view.ViewBackgroundHelper

internal class StrangerReportDialog : DialogFragment() {
  private var binding: StrangerReportDialogBinding? = null

  /**
   * Assigned only by show(). A dialog recreated by the fragment manager has no callback, hence the
   * isInitialized check before calling it.
   */
  private lateinit var onClickListener: (List<Int>) -> Unit

  /**
   * The adapter toggles the item before forwarding the click, so getSelectedPositions already
   * includes this tap.
   */
  private val adapter = ReportItemAdapter(object : OnItemClickListener<Item?> {
    override fun onItemClick(which: Int, item: Item?) {
      updateConfirmEnabled()
    }
  })

  private fun updateConfirmEnabled() {
    binding?.okButton?.isEnabled = adapter.getSelectedPositions().isNotEmpty()
  }

  private fun onConfirmClick(view: View) {
    val selected = adapter.getSelectedPositions()
    // With nothing selected the click does nothing and the sheet stays open.
    if (selected.isNotEmpty()) {
      if (::onClickListener.isInitialized) {
        onClickListener(selected)
      }
      // Unlike dismiss(), this does not throw if the host has already saved its state.
      dismissAllowingStateLoss()
    }
  }

  /* ----------------------------- implement ----------------------------- */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = StrangerReportDialogBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding?.run {
      okButton.setOnClickListener(::onConfirmClick)

      // Maps a theme attribute to the drawable resource id it points at in the current theme.
      fun resolve(@AttrRes id: Int) = requireContext().resolveThemeAttr(id)
      fun createItem(
        @AttrRes icon: Int,
        name: String,
        content: String
      ) = Item(icon = resolve(icon), text = name, subTitle = content)

      // The order here fixes the indices the callback receives, so the first entry is 0, the
      // second 1 and the third 2.
      adapter.submitItems(
        arrayListOf(
          createItem(
            R.attr.message_stranger_report_icon_1,
            "禁止此人再向我发送任何消息",
            "立即生效，将对方拉入黑名单"
          ),
          createItem(
            R.attr.message_stranger_report_icon_2,
            "封禁此人的消息发送功能",
            "核实后立即生效，通常在30分钟内"
          ),
          createItem(
            R.attr.message_stranger_report_icon_3,
            "封禁此人的Acme账号",
            "核实后立即生效，通常在30分钟内"
          )
        )
      )
      recyclerView.setHasFixedSize(true)
      recyclerView.adapter = adapter

      // The listener unregisters itself on the first layout pass, so the peek height is set once.
      view.viewTreeObserver.addOnGlobalLayoutListener(
        PeekHeightLayoutListener(view, this@StrangerReportDialog)
      )
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
    // The BottomSheetDialog returned here is what PeekHeightLayoutListener casts owner.dialog to.
    val dialog = BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
    StatusBarUtils.setNavigationBarColorAdaptive(dialog.window, Color.WHITE)
    return dialog
  }

  private data class Item(
    @DrawableRes val icon: Int,
    val text: String,
    val subTitle: String,
    val isChecked: Boolean = false
  )

  private class ReportItemAdapter(
    listener: OnItemClickListener<Item?>
  ) : ListAdapter<Item, ReportItemViewHolder>(
    object : DiffUtil.ItemCallback<Item>() {
      /**
       * Items are matched by title alone, which works because the three titles differ.
       */
      override fun areItemsTheSame(
        oldItem: Item,
        newItem: Item
      ) = oldItem.text == newItem.text

      override fun areContentsTheSame(
        oldItem: Item,
        newItem: Item
      ) = oldItem == newItem

      /**
       * The payload is the new item, so a toggle rebinds only the selection state. For example,
       * the first item going from unchecked to checked keeps its title but changes contents, and
       * its holder gets bindSelection(newItem).
       */
      override fun getChangePayload(
        oldItem: Item,
        newItem: Item
      ) = newItem
    }
  ) {
    private val items = ArrayList<Item>()
    private fun rebuildList() {
      // ListAdapter ignores a submit of the list instance it already holds, so a fresh copy is
      // needed for toggles on items to be diffed at all.
      val copy = ArrayList(items)
      submitList(copy)
    }

    // Returns indices of checked items. For example, checked flags false, true, true give [1, 2].
    fun getSelectedPositions() = items.withIndex().filter { it.value.isChecked }.map { it.index }

    private val itemClickListener = object : OnItemClickListener<Item?> {
      override fun onItemClick(which: Int, item: Item?) {
        // Toggle first, then notify, so the outer listener sees the updated selection.
        toggleItem(which)
        listener.onItemClick(which, item)
      }
    }

    // Appends rather than replaces, so every call adds more rows.
    fun submitItems(list: List<Item>) {
      items.addAll(list)
      rebuildList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemViewHolder =
      ReportItemViewHolder(parent, itemClickListener)

    override fun onBindViewHolder(holder: ReportItemViewHolder, position: Int) {
      holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
      holder: ReportItemViewHolder,
      position: Int,
      payloads: MutableList<Any>
    ) {
      if (payloads.isEmpty()) {
        onBindViewHolder(holder, position)
      } else {
        // Only the first payload is applied. A payload that is not an Item gives null, and
        // updateSelectionState then leaves the row unchanged.
        holder.bindSelection(payloads.first() as? Item)
      }
    }

    // An index matching no item changes nothing, including NO_POSITION from a row clicked
    // mid-layout, though the list is still resubmitted.
    fun toggleItem(which: Int) {
      items.forEachIndexed { index, item ->
        if (which == index) {
          items[index] = item.copy(isChecked = !item.isChecked)
        }
      }

      rebuildList()
    }
  }

  private class ReportItemViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Item?>,
    private val binding: StrangerReportItemBinding =
      StrangerReportItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      // the constructor parameter shadows the holder's own itemView here
      this.itemView.setOnClickListener(::onItemClick)
    }

    private var item: Item? = null
    private fun onItemClick(view: View) {
      // layoutPosition is the index toggleItem uses to find the item to flip.
      listener.onItemClick(layoutPosition, item)
    }

    /**
     * Does nothing until an item is bound.
     */
    private fun updateSelectionState() {
      item?.let { item ->
        if (item.isChecked) {
          ViewBackgroundHelper.setBackground(
            itemView,
            itemView.context.resolveThemeAttr(R.attr.message_stranger_report_item_selected
            )
          )
          binding.selected.setImageResource(R.drawable.ic_select_checked)
        } else {
          ViewBackgroundHelper.setBackground(
            itemView,
            itemView.context.resolveThemeAttr(R.attr.message_stranger_report_item_unselected
            )
          )
          // The unchecked marker comes from the theme, while the checked one is a fixed drawable.
          binding.selected.setImageResource(itemView.context.resolveThemeAttr(R.attr.message_stranger_report_unselected
            )
          )
        }
      }
    }

    fun bind(item: Item?) {
      this.item = item
      item?.let {
        binding.ivIcon.setImageResource(item.icon)
        binding.tvName.text = item.text
        binding.tvContent.text = item.subTitle
        updateSelectionState()
      }
    }

    /**
     * Updates only the background and marker, leaving icon and texts as bound earlier.
     */
    fun bindSelection(item: Item?) {
      this.item = item
      updateSelectionState()
    }
  }

  companion object {
    fun show(
      activity: FragmentActivity,
      listener: (List<Int>) -> Unit
    ): StrangerReportDialog {
      val dialog = StrangerReportDialog()
      dialog.onClickListener = listener

      // The tag lets the fragment manager find this dialog again later.
      dialog.show(activity.supportFragmentManager, "StrangerReportBottomDialog")
      return dialog
    }
  }

  private class PeekHeightLayoutListener(
    private val anchorView: View,
    private val owner: StrangerReportDialog
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removed before any other work, so a later layout cannot run this again.
      anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      val dialog = owner.dialog as BottomSheetDialog
      // A peek height equal to the content's measured height shows the whole sheet without
      // dragging.
      dialog.behavior.peekHeight = anchorView.measuredHeight
    }
  }
}
