/*
 * Runs a bottom sheet with two snapping pickers, one listing days from today onward and one
 * listing time periods for the selected day, and hands the chosen pair to a listener. The binding
 * exists only between onCreateView and onDestroyView, and setupPickers runs from onViewCreated, so
 * the pickers are wired only after the layout is inflated. Snapping to a new date rebuilds the
 * period list. Submit reads the snapped item of each picker, passes both to the listener and
 * dismisses. A selection is delivered only if setListener was called beforehand.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.meetup.ui.MeetUpAdapter
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.widgets.looper.PickerLayoutManager
import app.binding.DateSelectDialogBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import cn.com.cybetix.soda.app.utils.ColorUtils
import density.DensityUtils

class DatePickerDialog : BottomSheetDialogFragment() {
    /**
     * Null outside the view lifecycle, which is why every access goes through a safe call.
     */
    private var binding: DateSelectDialogBinding? = null
    /**
     * Both adapters are created on first use and belong to the fragment, so they are attached
     * again on each setupPickers call.
     */
    private val dateAdapter by lazy { MeetUpAdapter() }
    private val periodAdapter by lazy { MeetUpAdapter() }

    init {
        // setStyle must be applied before the dialog is created, and the constructor guarantees
        // that.
        setStyle(STYLE_NORMAL, R.style.Soda_BottomSheetDialog)
    }

    private fun setupPickers() {
        binding?.also {
            val dateLayoutManager =
                PickerLayoutManager(it.root.context)
            val pointLayoutManager =
                PickerLayoutManager(it.root.context)
            it.dateRecycler.layoutManager = dateLayoutManager
            it.periodRecycler.layoutManager = pointLayoutManager
            it.dateRecycler.adapter = dateAdapter
            it.periodRecycler.adapter = periodAdapter
            dateAdapter.setItems(SelectDate.SelectDateHelper.buildWeekDates())
            it.dateRecycler.scrollToPosition(0)
            // The first date is today. If the date list is empty, the current time is used, which
            // also yields today's periods.
            periodAdapter.setItems(
                SelectDate.SelectDateHelper.periodsForDate(
                dateAdapter.getItem(0)?.time ?: System.currentTimeMillis()
            ))
            it.periodRecycler.scrollToPosition(0)
            dateLayoutManager.setOnItemSelectedListener(
                object : PickerLayoutManager.OnItemSelectedListener {
                    // Today's period list drops periods that have already started, so its length
                    // differs from other days. The list is rebuilt and reset to its first item on
                    // every date snap.
                    override fun onItemSelected(view: View, position: Int) {
                        periodAdapter.setItems(
                            SelectDate.SelectDateHelper.periodsForDate(
                            dateAdapter.getItem(position)?.time ?: System.currentTimeMillis()
                        ))
                        it.periodRecycler.scrollToPosition(0)
                    }
                }
            )
            pointLayoutManager.setOnItemSelectedListener(EmptyPickerListener())
            // Both snap positions must resolve to an item. If either lookup returns null, the
            // click does nothing and the dialog stays open.
            it.submitButton.setOnClickListener {  view ->
                val date = dateAdapter.getItem(dateLayoutManager.findSnapPosition()) ?: return@setOnClickListener
                val point = periodAdapter.getItem(pointLayoutManager.findSnapPosition()) ?: return@setOnClickListener
                listener?.onSelected(date, point)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DateSelectDialogBinding.inflate(inflater, container, false)
        // Divider line thickness is 0.5dp converted to pixels.
        binding?.dateRecycler?.setLineStyle(DensityUtils.dpToPx(this, 0.5f) * 1.0f, ColorUtils.resolveColor(this, R.color.day_a4_night_a20_ff)) //设置分割线
        binding?.periodRecycler?.setLineStyle(DensityUtils.dpToPx(this, 0.5f) * 1.0f, ColorUtils.resolveColor(this, R.color.day_a4_night_a20_ff)) //设置分割线
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared when the fragment is destroyed, so the fragment no longer holds
        // a reference to the caller.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here. setupPickers does nothing until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded and cannot be dragged.
        dialog.apply {
            if (this is BottomSheetDialog) {
                this.behavior.isDraggable = false
                this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        setupPickers()
    }

    interface SelectListener {
        fun onSelected(date: SelectDate, point: SelectDate)
    }

    private var listener : SelectListener? = null

    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    fun show2(activity:AppCompatActivity) {
        // The class's simple name is used as the fragment tag.
        show(activity.supportFragmentManager, DatePickerDialog::class.java.simpleName)
    }

}
