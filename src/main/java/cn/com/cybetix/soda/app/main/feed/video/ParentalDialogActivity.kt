/*
 * Shows a parental-mode notice as its own activity: the OK button closes it, the text opens
 * parental mode settings through AppUtils, and a tag is saved in the background once the screen is
 * created.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.saveOppoParentalModeTag
import app.binding.ParentalDialogBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.AppUtils
import kotlinx.coroutines.launch

class ParentalDialogActivity : AppCompatActivity() {
    private val binding by lazy { ParentalDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.okButton.setOnClickListener {
            finish()
        }
        binding.parentalModeText.setOnClickListener{
            AppUtils.openParentalModeSettings()
        }

        // lifecycleScope cancels this save if the activity is destroyed first.
        lifecycleScope.launch {
            saveOppoParentalModeTag(this@ParentalDialogActivity)
        }
    }


    override fun finish() {
        // The transition override comes after super.finish() so the custom exit animation replaces
        // the default one.
        super.finish()
        overridePendingTransition(R.anim.anim_without_anim,R.anim.activity_fade_bottom_out)
    }
}
