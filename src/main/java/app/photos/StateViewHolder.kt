package app.photos

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionFriendSearchItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The friend search row. Tapping the field opens search mode, each edit searches for the typed
 * text, and clear empties the field and returns to the full list. The state shown is 1 while a
 * request runs (progress instead of the search icon) and 0 otherwise.
 */
class StateViewHolder(
    private val binding: QuestionFriendSearchItemBinding,
    private val listener: StateListener
) : RecyclerView.ViewHolder(binding.root) {

    interface StateListener {
        fun onSearch(position: Int, text: String)
        fun onRetry()
        fun onLoadMore()
    }

    init {
        binding.edSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener.onLoadMore()
            }
        }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                listener.onSearch(layoutPosition, s?.toString() ?: "")
            }
        })
        binding.btnClear.setOnClickListener { view ->
            binding.edSearch.setText("")
            binding.edSearch.clearFocus()
            listener.onRetry()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(state: Int) {
        binding.progressBar.visibility = if (state == 1) View.VISIBLE else View.GONE
        binding.ivIcon.visibility = if (state == 1) View.GONE else View.VISIBLE
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: StateListener): StateViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return StateViewHolder(QuestionFriendSearchItemBinding.inflate(inflater, parent, false), listener)
        }
    }
}
