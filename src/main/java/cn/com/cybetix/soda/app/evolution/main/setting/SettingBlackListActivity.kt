/*
 * Builds a screen that loads a paged list of users from ProfileRepository.getBlackList2 into a
 * RecyclerView. onCreate assembles a header, an offline view and a data layout inside a
 * PageLayout, wraps them in a swipe-back layout and then loads the first page. Each loadData call
 * passes the current row count as the offset and appends the result through BlackListAdapter. It
 * also switches the PageLayout between its empty, data and offline states. The activity is handed
 * to every row as its ProfileListener, so row callbacks come back to onItemClick and showProfile,
 * and every request subscription is added to one AndroidDisposable created with the activity.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.LoadRefreshLayoutBinding
import app.binding.SettingBlackListLayoutBinding
import app.profile.ProfileListener
import profile.UserViewHolder
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import java.io.IOException
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class SettingBlackListActivity : AppCompatActivity(), ProfileListener {
    companion object {
        /**
         * Launches with no extras, so the screen always starts with no rows and requests offset 0.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingBlackListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only after setContentView in onCreate, and every use goes through a safe call, so
     * state switches made earlier do nothing.
     */
    private var statusLayout: PageLayout? = null
    /**
     * Set only when the setDataLayout callback runs with a non-null data view, so until then every
     * refresh-layout call below is skipped by the safe calls.
     */
    private var binding: LoadRefreshLayoutBinding? = null
    /**
     * The single adapter instance holds the rows, and its itemCount serves as the paging offset
     * and as the test for whether anything has been shown yet.
     */
    private val adapter by lazy { BlackListAdapter(this) }
    private val disposable by lazy { AndroidDisposable(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is false, so this AnkoContext does not set the content view itself;
        // it is used for dip sizes and to build the swipe-back layout below.
        val context = AnkoContext.create(this, false)
        val pageLayout = PageLayout()
        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder { titleBar.createTitleText("黑名单") }
            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    this@SettingBlackListActivity.onBackClickListener(this)
                }
            }
            titleBar.createView(AnkoContext.create(pageLayout.context))
        }
        pageLayout.setOfflineBuilder {
            val offlineView = AnkoContext.create(pageLayout.context).verticalLayout {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                // 64dp of padding on every side keeps the message and retry label away from the
                // edges of the centred block.
                setPadding(
                    context.dip(64), context.dip(64), context.dip(64), context.dip(64)
                )
                textView {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
                    compoundDrawablePadding = context.dip(8)
                    text = "网络异常，加载失败"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                textView {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = context.dip(6)
                        gravity = Gravity.CENTER
                    }
                    text = "重试"
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.soda_blue_day_night
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
            // Tapping the offline view retries loading
            offlineView.setOnClickListener { loadData() }
            offlineView
        }
        // Auto load-more is turned off, so a further page is requested only through the load-more
        // listener, which calls loadData.
        pageLayout.setDataLayout(R.layout.setting_black_list_layout) {
            val dataView = pageLayout.dataView
            if (dataView != null) {
                binding = SettingBlackListLayoutBinding.bind(dataView).loadRefreshLayout
                binding?.refreshLayout?.setEnableAutoLoadMore(false)
                binding?.refreshLayout?.setOnLoadMoreListener { loadData() }
                binding?.recyclerView?.adapter = adapter
            }
        }

        // The whole PageLayout view is the only child of the swipe-back layout, which then becomes
        // the activity's content.
        val swipeBackLayout: ViewGroup = context.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(pageLayout.createView(context))
        }
        setContentView(swipeBackLayout)
        // Stored before loadData runs so that the first request can already switch the page state.
        statusLayout = pageLayout
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        // First page: the adapter is empty here, so the offset sent is 0.
        loadData()
    }

    /**
     * The dialog's positive button passes the row's model to unblockUser; the cancel button has no
     * listener and only closes the dialog.
     */
    override fun showProfile(position: Int, model: UserInfo?) {
        CustomAlertDialog.Builder(this)
            .setMessage(R.string.setting_remove_from_black_list)
            .setPositiveButton(R.string.ok) { _, _ ->
                unblockUser(position, model!!)
            }
            .setNegativeButton(R.string.cancel, null)
            .show3()
    }

    /**
     * On success the row is dropped from the adapter by id and a toast is shown; on error
     * NetworkErrorHandler gets the throwable and the list is left as it was.
     */
    private fun unblockUser(@Suppress("UNUSED_PARAMETER") position: Int, user: UserInfo) {
        disposable.add(
            ProfileRepository.getUserWithRelations(this, user.id).subscribe({
                adapter.removeUser(user)
                ToastUtils.showShort(R.string.profile_remove_black_list_success)
            }, {
                NetworkErrorHandler.handleError(this, it)
            })
        )
    }

    /**
     * The offset is the number of rows already shown. For example, with 20 rows the request is
     * sent with offset 20, and an empty reply then turns off load-more.
     */
    fun loadData() {
        // With no rows yet, the empty state is shown while the request is in flight.
        if (adapter.itemCount == 0) {
            statusLayout?.showEmpty()
        }
        disposable.add(
            ProfileRepository.getBlackList2(adapter.itemCount)
                .subscribe({
                    // An empty page with rows already shown means the end was reached. With no
                    // rows at all, the empty page is shown.
                    if (it.isEmpty()) {
                        if (adapter.itemCount == 0) {
                            statusLayout?.showEmpty()
                        } else {
                            binding?.refreshLayout?.setEnableLoadMore(false)
                            ToastUtils.showShort(R.string.no_more_data)
                        }
                    } else {
                        // Appends the page. For example, 20 rows plus a page of 10 gives 30, so
                        // the next offset is 30.
                        adapter.submitUsers(it)
                        statusLayout?.showData()
                    }
                    // finishLoadMore runs after both success and error, so the same call always ends a load.
                    binding?.refreshLayout?.finishLoadMore()
                }, {
                    // With no rows, an IOException or any other non-API error shows the offline
                    // page, which retries on tap. An ApiException goes to NetworkErrorHandler
                    // without changing the page state.
                    if (adapter.itemCount == 0) {
                        when (it) {
                            is IOException -> statusLayout?.showOffline()
                            is ApiException -> NetworkErrorHandler.handleError(this, it)
                            else -> statusLayout?.showOffline()
                        }
                    } else {
                        // Once rows are shown, errors never replace them; only the handler reacts.
                        NetworkErrorHandler.handleError(this, it)
                    }
                    binding?.refreshLayout?.finishLoadMore()
                })
        )
    }

    override fun onItemClick(user: UserInfo?) {
        // A null user is ignored; otherwise the profile opens for a result with request code 903.
        user?.let {
            startActivityForResult(ProfileActivity.createIntent(this, it), 903)
        }
    }

    /**
     * Each row's ViewHolder receives the same listener, so row events reach the activity.
     */
    private class BlackListAdapter(private val listener: ProfileListener) :
        ListAdapter<UserInfo, UserViewHolder>(UserDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            return UserViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Builds a new list from the current rows plus the page, and ListAdapter diffs it against
         * what is displayed.
         */
        fun submitUsers(users: List<UserInfo>) {
            submitList(currentList + users)
        }

        /**
         * Removes every row whose id equals the given user's id, leaving the order of the others
         * unchanged.
         */
        fun removeUser(user: UserInfo?) {
            submitList(currentList.filterNot { it.id == user?.id })
        }
    }

    private class UserDiffCallback : DiffUtil.ItemCallback<UserInfo>() {
        override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return isIdSame(oldItem, newItem)
        }

        /**
         * Contents count as equal when only the block field matches, so a row is rebound when
         * block changes but not for changes to other fields.
         */
        override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return isContentSame(oldItem, newItem)
        }

        private fun isContentSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return oldItem.block == newItem.block
        }

        private fun isIdSame(old: UserInfo, new: UserInfo): Boolean {
            return old.id == new.id
        }
    }
}
