/*
 * Shows a feedback form for a search type that start() puts in the "extra_data" Intent extra;
 * onCreate reads the type back, and initView sets a matching hint and wires the input and submit
 * button. The submit button is enabled only while the trimmed input is longer than five
 * characters. A click shows a progress dialog and sends the type and text through
 * SearchRepository. On success the screen shows a toast and closes; on failure it dismisses the
 * dialog and shows a toast unless NetworkErrorHandler has handled the error.
 */
package cn.com.cybetix.soda.app.main.search.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.SearchFeedBackBinding
import app.search.repository.SearchRepository
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.base.BaseTitleActivity
import cn.com.cybetix.soda.app.main.search.entity.SearchSection
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchFeedBackActivity : BaseTitleActivity() {

    private var searchType: String? = null
    lateinit var binding: SearchFeedBackBinding


    companion object {
        fun start(context: Context, searchType: String) {
            RouteNavigator.startIntent(context, Intent(context, SearchFeedBackActivity::class.java).putExtra(
                "extra_data", searchType))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        searchType = intent.getStringExtra("extra_data")

        setTitle("内容反馈")
        initView()
    }

    private fun initView(){
        updateHint(searchType)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            // Elvis binds tighter than >, so a null Editable counts as length 0; for example, "
            // abcde  " trims to 5 and stays disabled, while "abcdef" (6) enables submit.
            override fun afterTextChanged(s: Editable?) {
                // Submitting is only allowed once the trimmed text is longer than 5 characters
                binding.submit.isEnabled = s?.toString()?.trim()?.length ?: 0  > 5
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.submit.setOnClickListener(::onSubmitClick)
    }

    private fun updateHint(searchType: String?) {
        // Types without their own string, including null, SECTION_TYPE_POI and SECTION_TYPE_HOME,
        // fall back to the movie hint.
        val hintStringResId = when(searchType) {
            SearchSection.SECTION_TYPE_MOVIE -> R.string.feed_back_movie
            SearchSection.SECTION_TYPE_MUSIC -> R.string.feed_back_music
            SearchSection.SECTION_TYPE_BOOK -> R.string.feed_back_book
            SearchSection.SECTION_TYPE_GAME -> R.string.feed_back_game
            SearchSection.SECTION_TYPE_TV -> R.string.feed_back_tv
            else -> R.string.feed_back_movie
        }
        binding.searchInput.setHint(hintStringResId)
    }

    private fun onSubmitClick(v: View) {
        // The dialog is shown before the request starts, and both subscribe callbacks dismiss it.
        DialogUtils.showDialog(this)
        submitFeedback()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun submitFeedback() {
        // A null Editable sends an empty string, and unlike the length check the content is sent
        // untrimmed.
        val content = binding.searchInput.text?.toString() ?: ""
        val submitFeedback = SearchRepository.searchMediaFeedback(searchType, content)
        val subscription = submitFeedback.subscribe({ data ->
            ToastUtils.showShort("反馈成功")
            DialogUtils.dismissCustomDialog(this)
            finish()
        }) { throwable ->
            DialogUtils.dismissCustomDialog(this)
            // The generic failure toast appears only when handleError returns false.
            if(!NetworkErrorHandler.handleError(this, throwable)) {
                ToastUtils.showShort("反馈失败")
            }
        }
        disposable.add(subscription)
    }

}
