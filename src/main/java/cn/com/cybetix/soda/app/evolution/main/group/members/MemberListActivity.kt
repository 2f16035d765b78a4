/*
 * Shows a paged, refreshable list of a topic group's members. The static start resolves a launch
 * context from a view and starts this activity with the group parcelled under EXTRA_DATA. initView
 * reads the group back, shows its memberTips as the title, attaches a GroupMemberAdapter and loads
 * the first page. It then routes pull-to-refresh and load-more to loadMembers, which keeps at most
 * one request in flight and either replaces or appends members.
 */
package cn.com.cybetix.soda.app.evolution.main.group.members

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.topic.detail.WindowUtils
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import app.binding.MemberListActivityBinding
import base.BaseFragment
import group.members.GroupMemberAdapter
import app.group.topic.GroupTopicRepository

import io.reactivex.disposables.Disposable

class MemberListActivity : BaseActivity() {


    companion object {

        private const val EXTRA_DATA = "extra_data"


        /**
         * Does nothing when either the group or the view is null.
         */
        fun start(view: View?, group: TopicGroup?) {
            if (group != null) {
                val groupId = group.id
                if (view != null) {
                    val bundle = Bundle().apply {
                        putParcelable(EXTRA_DATA, group)
                    }
                    // Typed Any? so it can be reassigned to the unwrapped base context and then
                    // tested against BaseFragment and BaseActivity.
                    var context: Any? = view.context
                    if (context != null) {
                        // Unwrap theme wrappers to reach the hosting activity
                        if (context !is Activity && context !is Fragment) {
                            // Only one wrapper layer is removed. A context wrapped twice still
                            // fails both checks below and ends in the warning branch.
                            if (context is androidx.appcompat.view.ContextThemeWrapper) {
                                context = context.baseContext
                            } else if (context is ContextThemeWrapper) {
                                context = context.baseContext
                            }
                        }
                        // When the fragment is detached, its activity is null and the fallback
                        // context is used instead. FLAG_ACTIVITY_NEW_TASK is then added, because
                        // Android requires it when starting an activity from a non-activity
                        // context.
                        if (context is BaseFragment) {
                            val fragment: BaseFragment? = context
                            val activity: FragmentActivity? = fragment?.activity
                            // Falls back to AppContexts.context() and returns without
                            // launching if that is null as well.
                            val launchContext: Context = activity ?: AppContexts.context() ?: return
                            val intent = Intent(launchContext, MemberListActivity::class.java)
                            if (activity == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtras(bundle)
                            RouteNavigator.startIntentWithOptions(launchContext, intent, -1, null)
                        } else if (context is BaseActivity) {
                            val activity: BaseActivity? = context
                            val launchContext: Context = activity ?: AppContexts.context() ?: return
                            val intent = Intent(launchContext, MemberListActivity::class.java)
                            if (activity == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtras(bundle)
                            RouteNavigator.startIntentWithOptions(launchContext, intent, -1, null)
                        } else {
                            LogUtils.logWarning("", "is limited!!!!")
                        }
                    }
                }
            }
        }
    }

    /**
     * Set in getContentView. initView and loadMembers dereference it, so they rely on
     * getContentView having run first.
     */
    lateinit var binding: MemberListActivityBinding

    private var adapter: GroupMemberAdapter? = null

    private var disposable: Disposable? = null

    /**
     * Copied from topicGroup.id in initView. It is null when the extra is missing, and loadMembers
     * then requests group 0.
     */
    private var groupId: Long? = 0L

    private var topicGroup: TopicGroup? = null

    override fun initView() {
        WindowUtils.setTranslucentStatusBar(this, 0)
        StatusBarUtils.setLightStatusBarIcons(this)

        // Reads the group stored by start. Without the extra, topicGroup stays null and the title
        // text is set to null.
        topicGroup = intent.getParcelableExtra(EXTRA_DATA)
        groupId = topicGroup?.id

        binding.titleBar.run {
            this.titleText.text = topicGroup?.memberTips
            this.backButton.setOnClickListener {
                onBackPressed()
            }
        }

        adapter = GroupMemberAdapter()
        binding.loadRefreshLayout.run {
            this.recyclerView.adapter = adapter

            // The first page is requested as a refresh as soon as the list is set up, before the
            // gesture listeners are attached.
            loadMembers(true)

            refreshLayout.setOnRefreshListener {
                this@MemberListActivity.loadMembers(
                    true
                )
            }
            refreshLayout.setOnLoadMoreListener {
                this@MemberListActivity.loadMembers(
                    false
                )
            }
        }
    }

    override fun getContentView(): View =
        MemberListActivityBinding.inflate(layoutInflater).run {
            binding = this
            root
        }

    /**
     * Pages by item count. A refresh asks for offset 0 and replaces the list. A load-more uses the
     * current adapter count as the offset and appends, so with 20 members shown it requests from
     * offset 20.
     */
    private fun loadMembers(refresh: Boolean) {
        // Cancelling the previous request first means only the latest one delivers results. This
        // keeps a slow load-more page from being appended after a newer refresh.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        var offset = 0
        if (!refresh) {
            // Falls back to offset 0 if the adapter is not created yet.
            offset = adapter?.getItemCount() ?: 0
        }

        val refreshLayout = binding.loadRefreshLayout.refreshLayout
        GroupTopicRepository.fetchTopicPageOf(groupId ?: 0L, offset)
                .subscribe(
                        {
                            // Both indicators are finished on success and on error, so whichever
                            // one is showing stops spinning.
                            refreshLayout.finishLoadMore()
                            refreshLayout.finishRefresh()
                            if (refresh) {
                                adapter?.setMembers(it)
                            } else {
                                adapter?.addMembers(it)
                            }
                        },
                        {
                            refreshLayout.finishLoadMore()
                            refreshLayout.finishRefresh()
                            // On failure the list is left unchanged, and the error is passed to
                            // NetworkErrorHandler with the application context.
                            NetworkErrorHandler.handleError(applicationContext, it)
                        })
                .apply {
                    // Kept in disposable for the cancel check above. It is also added to the
                    // inherited disposables container when that container is non-null.
                    disposable = this
                    disposables?.add(this)
                }
    }
}
