/*
 * Hosts the group tab fragment in a plain container screen. start launches it with a bare intent,
 * and onCreate inflates the stub layout and adds the fragment under a fixed tag.
 */
package cn.com.cybetix.soda.app.evolution.main.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import app.group.GroupTabFragment

/**
 * 承载群组页 Fragment 的容器 Activity
 */
class GroupActivity : AppCompatActivity() {

    companion object {
        /**
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, GroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_stub)
        // The tag lookup skips the add when the fragment manager has already restored the fragment
        // after recreation, so a rotation does not stack a second copy.
        if (supportFragmentManager.findFragmentByTag("fragment_tag") == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_stub, GroupTabFragment.newInstance(), "fragment_tag")
            transaction.commit()
        }
    }
}
