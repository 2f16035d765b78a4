package cn.com.cybetix.soda.app.evolution.main.meetup

import android.view.View

import cn.com.cybetix.soda.app.evolution.widgets.looper.PickerLayoutManager

/**
 * Does nothing on purpose. The chosen period is read from the snap position when submit is
 * clicked.
 */
class EmptyPickerListener : PickerLayoutManager.OnItemSelectedListener {
    override fun onItemSelected(view: View, position: Int) {
        // Selecting a period needs no immediate reaction
    }
}
