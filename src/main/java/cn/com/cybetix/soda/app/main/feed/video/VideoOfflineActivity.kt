/*
 * Displays the offline-video layout, closes on a tap of its close button with a fixed transition,
 * and after creation hands itself to ActivityHelper.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.app.utils.ActivityHelper
import app.binding.ActivityVideoOfflineBinding

class VideoOfflineActivity : AppCompatActivity() {

    private val binding by lazy { ActivityVideoOfflineBinding.inflate(this.layoutInflater) }

    override fun finish() {
        super.finish()
        // enter and exit animation resources
        overridePendingTransition(2130771995, 2130771981)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finish() }
        // launchWhenCreated runs the helper call only once the lifecycle is at least CREATED,
        // inside a scope that is cancelled when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            ActivityHelper.onActivityCreated(this@VideoOfflineActivity)
        }
    }

}
