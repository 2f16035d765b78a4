/*
 * Wraps every subclass screen in a shared title bar layout. onCreate installs that layout, creates
 * the disposable and wires the back button, and the setContentView overrides then put the
 * subclass's content into its content frame, so subclasses call super.onCreate before setting
 * their content. setTitle writes the title to the window and to the bar's text view, and onDestroy
 * disposes the disposable and closes dialogs before the activity ends.
 */
package cn.com.cybetix.soda.app.main.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.BaseTitleActivityBinding
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.DialogUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class BaseTitleActivity : AppCompatActivity() {
    /**
     * Created in onCreate, so reading it earlier throws.
     */
    lateinit var disposable: AndroidDisposable

    private val binding by lazy {
        BaseTitleActivityBinding.inflate(layoutInflater)
    }

    val activity: Activity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the superclass version, since this class's own override would put the layout
        // inside its own content frame.
        super.setContentView(binding.root)
        disposable = AndroidDisposable(this)
        binding.backButton.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity is still usable.
        disposable.dispose()
        DialogUtils.dismissDialog(this)
        super.onDestroy()
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.titleText.text = title
    }

    override fun setContentView(layoutResID: Int) {
        // The inflated layout is attached to the content frame, not to the window.
        LayoutInflater.from(this).inflate(layoutResID, binding.contentFrame, true)
    }

    /**
     * A null view is ignored.
     */
    override fun setContentView(view: View?) {
        view?.let {
            binding.contentFrame.addView(it)
        }
    }

    companion object
}
