/*
 * Shows a short toast announcing a download start, using the held activity as its context.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.widget.Toast

class ShowDownloadToast(private val activity: SampleActivity1) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "start to download...", Toast.LENGTH_SHORT).show()
    }
}
