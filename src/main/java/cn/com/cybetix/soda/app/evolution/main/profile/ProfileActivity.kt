/*
 * Opens a user's profile screen, choosing between the signed-in user's own profile and another
 * user's profile from the launch extras. Callers build the launch intent with either a UserInfo
 * under "extra_data" or a numeric id under "extra_data_id". initData then adds exactly one
 * fragment to the stub container under "fragment_tag". ProfileResult is the parcel passed back to
 * callers; it also travels under "extra_data", so the one key carries UserInfo on launch and
 * ProfileResult on return.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.account.AccountPrefs
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.app.evolution.main.profile.OtherProfileFragment

class ProfileActivity : BaseActivity() {
    companion object ProfileIntents {
        /**
         * The id is stored as a Long, so initData must read it with getLongExtra; reading it with
         * getIntExtra would find no int under that key and return the default.
         */
        fun newIntentById(context: Context, id: Long): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("extra_data_id", id)
            return intent
        }

        fun newIntentByUser(context: Context, userInfo: UserInfo): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("extra_data", userInfo)
            return intent
        }

        /**
         * Reads back only what createResultIntent stored; a null intent or an absent extra both
         * yield null.
         */
        fun parseResult(intent: Intent?): ProfileResult? {
            return intent?.getParcelableExtra("extra_data")
        }

        fun createResultIntent(result: ProfileResult): Intent {
            val intent = Intent()
            intent.putExtra("extra_data", result)
            return intent
        }

        /**
         * Callers reach these builders as ProfileActivity.intents.xxx, and under the other names
         * below; each is one of the builders above.
         */
        @JvmField
        val intents: ProfileIntents = this

        fun newIntent(context: Context, userInfo: UserInfo): Intent = newIntentByUser(context, userInfo)

        fun build(context: Context, userInfo: UserInfo): Intent = newIntentByUser(context, userInfo)

        fun createIntent(context: Context, userInfo: UserInfo): Intent = newIntentByUser(context, userInfo)

        fun createIntent(context: Context, id: Long): Intent = newIntentById(context, id)

        fun buildResult(result: ProfileResult): Intent = createResultIntent(result)

        fun createIntent(result: ProfileResult): Intent = createResultIntent(result)
    }

    /**
     * Fields are written to and read from the parcel in the fixed order id, type, level;
     * writeToParcel and createFromParcel must change together or the values shift into the wrong
     * fields.
     */
    class ProfileResult(
        val id: Long,
        val type: Int,
        private val level: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeInt(type)
            out.writeInt(level)
        }

        class ProfileResultCreator : Parcelable.Creator<ProfileResult> {
            override fun createFromParcel(parcel: Parcel): ProfileResult {
                return ProfileResult(parcel.readLong(), parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<ProfileResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProfileResult> = ProfileResultCreator()
        }
    }

    /**
     * The layout holds the R.id.fragment_stub container that initData adds the chosen fragment
     * into.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_stub
    }

    private var currentFragment: Fragment? = null

    override fun initView() {
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
    }

    override fun initData() {
        val extraUser = intent.getParcelableExtra<UserInfo>("extra_data")
        // After recreation the FragmentManager restores the fragment it already holds under this
        // tag, so a new one is only built on a fresh start; otherwise a second profile fragment
        // would be stacked on top.
        val fragmentByTag = supportFragmentManager.findFragmentByTag("fragment_tag")
        if (fragmentByTag == null) {
            var fragment: Fragment? = null
            if (extraUser != null) {
                // The signed-in user's own id gets ProfileFragment; any other id gets
                // OtherProfileFragment for that user.
                fragment = if (extraUser.id == AccountPrefs.getUserId(this)) {
                    ProfileFragment()
                } else {
                    OtherProfileFragment.newInstance(extraUser)
                }
            }
            // Fall back to the id extra when no user was passed or no fragment was created for it
            if (fragment == null) {
                // A missing id extra reads as 0, which is then compared with the signed-in user id
                // and otherwise passed on to OtherProfileFragment.
                val id = intent.getLongExtra("extra_data_id", 0)
                fragment = if (id == AccountPrefs.getUserId(this)) {
                    ProfileFragment()
                } else {
                    OtherProfileFragment.newInstanceById(id)
                }
            }
            currentFragment = fragment
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_stub, fragment, "fragment_tag")
                transaction.commit()
            }
        }
    }
}
