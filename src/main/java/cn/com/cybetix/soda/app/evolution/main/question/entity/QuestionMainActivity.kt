/*
 * Hosts a single QuestionFragment inside a stub layout; start launches this activity from any
 * Context.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.QuestionFragment

class QuestionMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_stub)
        // Looking the fragment up by its class-name tag avoids adding a second copy when the
        // activity is recreated and the fragment manager has already restored the first.
        if (supportFragmentManager.findFragmentByTag(QuestionFragment::class.java.simpleName) == null) {
            supportFragmentManager.beginTransaction().also {
                it.add(R.id.fragment_stub, QuestionFragment.newInstance(),
                        QuestionFragment::class.java.simpleName)
                it.commit()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionMainActivity::class.java))
        }
    }
}
