/*
 * Shows a non-cancellable agreement dialog whose body text holds two tappable titles, each opening
 * an in-app web page, plus cancel and agree buttons that call back into the caller. The companion
 * show method builds the fragment, stores both callbacks in fields and displays it. onViewCreated
 * then assembles the styled text and binds the buttons. The binding lives from onCreateView to
 * onDestroyView, and every lifecycle override forwards its event to the analytics fragment tracker
 * after calling super.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.app.Dialog
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ReadmeDialogBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.SpecialRelationDialogFragment
import cn.com.cybetix.soda.app.main.WebActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util.SpanBuilder

class AgreementDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * once its view is gone; every use goes through safe calls and does nothing while it is null.
     */
    private var binding: ReadmeDialogBinding? = null

    /**
     * Receives the dialog so the caller decides whether to dismiss; the cancel button does not
     * dismiss on its own.
     */
    private var closeListener: ((Dialog?) -> Unit)? = null
    /**
     * Invoked before the dialog dismisses itself on agree; if the fragment was not built through
     * show it stays null and the tap only dismisses.
     */
    private var agreeListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReadmeDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the service agreement page with a title from a string resource; updateDrawState
        // turns off the default link underline so the span shows only its colour.
        val userAgreementSpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                WebActivity.start(
                    requireContext(),
                    "https://app.example/app/agreement/service/use",
                    getString(R.string.login_content_2)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Same behaviour as the agreement span, but it opens the privacy page under its own title
        // resource.
        val privacyPolicySpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                WebActivity.start(
                    requireContext(),
                    "https://app.example/app/agreement/service/privacy",
                    getString(R.string.login_content_4)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The text is built as intro, agreement title, joining word, privacy title and closing
        // sentence, with a colour and a clickable span given right after each title is appended.
        val content = SpanBuilder()
            .append("请认真阅读完整版的").append("《用户协议》").foregroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.soda_blue_day_night
                )
            ).clickable(userAgreementSpan).append("和").append("《隐私政策》").foregroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.vibrant_blue
                )
            ).clickable(privacyPolicySpan).append("了解我们关于个人信息收集和使用的详细内容。")
        binding?.tvContent?.text = content.build()
        // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans, so
        // neither title would respond.
        binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        // Hands the current dialog, which may be null, to closeListener and leaves dismissal to
        // it.
        binding?.btnCancel?.setOnClickListener {
            closeListener?.invoke(dialog)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.btnOk?.setOnClickListener {
            agreeListener?.invoke()
            // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
            // host state has been saved.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * This is the only place the callbacks are set; the frameless dialog uses DialogStyle and
         * has isCancelable off, so back press cannot close it and the user has to tap a button.
         */
        fun show(
            fragmentManager: FragmentManager,
            closeListener: (Dialog?) -> Unit,
            agreeListener: () -> Unit
        ) {
            val fragment = AgreementDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.DialogStyle)
                isCancelable = false
                this.closeListener = closeListener
                this.agreeListener = agreeListener
            }
            fragment.show(fragmentManager, SpecialRelationDialogFragment::class.java.simpleName)
        }
    }
}
