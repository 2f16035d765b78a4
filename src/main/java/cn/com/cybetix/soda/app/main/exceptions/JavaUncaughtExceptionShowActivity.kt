/*
 * Displays the error report carried in the launching intent's "exception_info" extra and lets the
 * user copy it; onCreate fills the view and wires the copy button to the copy handler.
 */
package cn.com.cybetix.soda.app.main.exceptions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.JavaExceptionShowBinding
import app.util.ClipboardHelper

class JavaUncaughtExceptionShowActivity : AppCompatActivity() {
    /**
     * Copies the text currently shown, then confirms with a toast and reports the click for
     * tracking.
     */
    private fun copyExceptionInfo(binding: JavaExceptionShowBinding, view: View) {
        ClipboardHelper.copyText(view.context, binding.exceptionText.text.toString())
        Toast.makeText(view.context, "已复制", Toast.LENGTH_LONG).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the launcher supplied no such extra.
        val exceptionMessage = intent.getStringExtra("exception_info")
        val binding = JavaExceptionShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.exceptionText.setText(exceptionMessage)
        binding.copyButton.setOnClickListener { view -> copyExceptionInfo(binding, view) }
    }
}
