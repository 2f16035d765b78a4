/*
 * Builds sample params with one option set and converts them to a map. It shows the map as a short
 * toast when an app context exists, and always logs it.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.widget.Toast
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.evolution.context.AppContexts

private fun showOptionToastCoroutine() {
    val options = SampleActivity1.SampleParams().apply { option_str2 = "opt_str" }
    val map = options.toMap()
    AppContexts.context?.let {
        Toast.makeText(it, options.toMap().toString(), Toast.LENGTH_SHORT).show()
    }
    Logger.log(map.toString())
}
