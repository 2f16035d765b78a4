/*
 * Shows the users who liked a feed item and lets the viewer follow or unfollow them and page in
 * more likers. The launching screen builds an intent with createIntent, which packs the feed id
 * and the first users into a Parcelable ExtraData; onCreate reads it back, fills
 * RelationListAdapter and wires its click callbacks. Follow actions and load-more requests run as
 * Rx subscriptions gathered in one CompositeDisposable, which onDestroy disposes along with the
 * listeners.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.binding.FeedDetailLikeUserBinding
import app.braderex.FeedRequests
import app.profile.relation.RelationActionListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshStoryEvent
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.RelationListAdapter
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import app.feed.getLikeUserList2
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Holds the binding, adapter and subscriptions for the life of one screen; the adapter is created
 * at construction, so it exists before onCreate attaches it to the list.
 */
class FeedDetailLikeUserActivity : AppCompatActivity() {
    lateinit var binding: FeedDetailLikeUserBinding
    private val adapter = RelationListAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FeedDetailLikeUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // The key must match the one createIntent uses; a missing or unreadable extra closes the
        // screen.
        val extraData = intent.getParcelableExtra<ExtraData>("extra_data")
        if (extraData == null) {
            // finish() only schedules the close and does not stop this method, so the separate
            // return below is what keeps the rest from running with a null extra.
            finish()
        }
        if (extraData == null) {
            return
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A null user list from the parcel is shown as an empty list rather than failing.
        adapter.setUserList(extraData.users ?: arrayListOf())
        adapter.clickListener = object : RelationActionListener {
            override fun onItemClick(pos: Int, item: Any?) {
                openProfile(pos, item as UserInfo?)
            }

            override fun onFollowClick(pos: Int, user: UserInfo) {
                // Relation values other than 0 and 2 are treated as an existing follow, so the
                // user must confirm in a dialog before the request is sent; 0 and 2 go straight to
                // the follow request in the else branch.
                if (user.relationShip != 2 && user.relationShip != 0) {
                    val builder =
                        CustomAlertDialog.Builder(this@FeedDetailLikeUserActivity
                        ).setTitle(R.string.profile_cancel_follow_title)
                    builder.setPositiveButton(R.string.ok) { dialog, which ->
                        adapter.updateUserChecked(user, true)
                        disposables.add(
                            ProfileRepository.fetchUserDetail(
                                this@FeedDetailLikeUserActivity,
                                user.id
                            )
                                .subscribe(
                                    {
                                        // The second element of the result carries the new
                                        // relation, which the adapter applies to that user's row.
                                        adapter.updateUserRelation(
                                            user,
                                            it.second.relation
                                        )
                                        ToastUtils.showShort("已取关")
                                    }
                                ) {
                                    adapter.updateUserChecked(user, false)
                                    NetworkErrorHandler.handleError(
                                        this@FeedDetailLikeUserActivity,
                                        it
                                    )
                                }
                        )
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }.setNegativeButton(R.string.cancel, null).show3()
                } else {
                    // Marks the row busy, then clears it in both the success and error callbacks
                    // so the row never stays stuck.
                    adapter.updateUserChecked(user, true)
                    disposables.add(
                        ProfileRepository.fetchRelation(
                            this@FeedDetailLikeUserActivity, user.id
                        )
                            .subscribe(
                                {
                                    adapter.updateUserChecked(user, false)
                                    adapter.updateUserRelation(
                                        user,
                                        it.second.relation
                                    )
                                    ToastUtils.showShort("关注成功")
                                }
                            ) {
                                adapter.updateUserChecked(user, false)
                                NetworkErrorHandler.handleError(this@FeedDetailLikeUserActivity, it)
                            }
                    )
                }
            }

            fun openProfile(pos: Int, user: UserInfo?) {
                // A null item, which the cast above allows, is ignored instead of opening an empty
                // profile.
                user ?: return
                startActivity(
                    ProfileActivity.newIntentByUser(this@FeedDetailLikeUserActivity, user)
                )
            }
        }
        binding.loadRefreshLayout.recyclerView.adapter = adapter

        binding.loadRefreshLayout.refreshLayout.setOnLoadMoreListener {
            // Each load-more reuses the feed id read in onCreate.
            loadMoreLikes(extraData, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any follow or paging request still running so its callbacks never touch the
        // adapter or show toasts after the screen is gone.
        disposables.dispose()
        binding.loadRefreshLayout.refreshLayout.apply {
            setOnLoadMoreListener(null)
        }
        // Dropping the callbacks releases the anonymous listener, which holds a reference to this
        // activity.
        adapter.clickListener = null
    }

    /**
     * Uses the adapter's current row count as the paging offset: with 20 users shown, the request
     * passes 20 along with the feed id.
     */
    private fun loadMoreLikes(extraData: ExtraData, refreshLayout: RefreshLayout) {
        disposables.add(
            getLikeUserList2(extraData.feedId, adapter.itemCount)
                .subscribe(
                    {
                        // An empty page only shows a "no more data" toast, and the current rows
                        // stay as they are.
                        if (ListUtils.isEmpty(it)) {
                            ToastUtils.showShort(R.string.no_more_data)
                        } else {
                            adapter.setUserList(it)
                        }
                        // Both callbacks end the footer's loading state, so the user can pull to
                        // load again after success or failure.
                        refreshLayout.finishLoadMore()
                    },
                    {
                        refreshLayout.finishLoadMore()
                        NetworkErrorHandler.handleError(this, it)
                    }
                )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshStoryReadStatus(event: RefreshStoryEvent) {
        val changeUserList = event.changeUserList
        changeUserList.size
    }

    /**
     * Carries the feed id and the initial likers between screens; a null list and an empty list
     * stay distinct because a flag is written first.
     */
    class ExtraData(
        val feedId: Long,
        val users: ArrayList<UserInfo>?,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Write order is feed id, a null flag, then the size and each user; with two users
            // that is long, 1, 2, user1, user2, and with none it is just long, 0.
            parcel.writeLong(feedId)
            if (users == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(users.size)
                users.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            // 0 means the parcel holds no file descriptors.
            return 0
        }

        class ExtraDataCreator : Parcelable.Creator<ExtraData> {
            /**
             * Reads the fields in exactly the order writeToParcel wrote them; any change to one
             * side must be mirrored on the other or later values shift.
             */
            override fun createFromParcel(parcel: Parcel): ExtraData {
                return ExtraData(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<UserInfo>(size)
                        for (i in 0 until size) {
                            list.add(UserInfo.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<ExtraData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
             * runtime looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraData> = ExtraDataCreator()
        }
    }

    companion object {
        fun createIntent(context: Context?, feedId: Long, users: MutableList<UserInfo>): Intent {
            val intent = Intent(context, FeedDetailLikeUserActivity::class.java)
            // Copies the caller's list so that later changes to it do not affect the extra.
            val userInfoArrayList = ArrayList<UserInfo>(users.size)
            userInfoArrayList.addAll(users)
            intent.putParcelableArrayListExtra("extra_data", userInfoArrayList)
            // Bundle keys hold one value each, so this ExtraData replaces the list put just above
            // under the same key, and it is what onCreate reads.
            intent.putExtra("extra_data", ExtraData(feedId, userInfoArrayList))
            return intent
        }
    }
}
