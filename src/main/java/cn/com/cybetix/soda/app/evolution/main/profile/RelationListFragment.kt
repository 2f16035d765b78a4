/*
 * Shows a paged user list chosen by the type argument and lets each row be followed or unfollowed.
 * onCreateView wires the adapter, pull-to-refresh and load-more to load, and onViewCreated loads
 * page 1. load keeps the last page that loaded in page, so the next load-more asks for page + 1.
 * Follow taps go through changeRelation, which marks the row busy and then writes the relation
 * from the server's reply back into the adapter.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerViewWithLoadMoreBinding
import app.profile.relation.RelationActionListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import android.util.Pair
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import io.reactivex.Observable

/**
 * One tab of ProfileRelationTabActivity: the signed-in user's friends (type 0), followers (type 1)
 * or followings (type 2), a page at a time, with a follow button on each row.
 */
class RelationListFragment : Fragment(), RelationActionListener {

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        /**
         * The type is kept in the arguments bundle so it is there again when the fragment is
         * re-created; request reads it back from there.
         */
        fun newInstance(type: Int): RelationListFragment = RelationListFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_TYPE, type) }
        }
    }

    private val disposables = AndroidDisposable(this)
    private val adapter = RelationListAdapter()
    private var binding: RecyclerViewWithLoadMoreBinding? = null
    /**
     * The last page number that loaded successfully. It starts at 1 and is only moved in load's
     * success branch, so a failed load-more leaves it unchanged and the next attempt asks for the
     * same page again.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentBinding = RecyclerViewWithLoadMoreBinding.inflate(inflater, container, false)
        binding = contentBinding
        adapter.clickListener = this
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        contentBinding.recyclerView.adapter = adapter
        contentBinding.refreshLayout.setOnRefreshListener { load(1) }
        contentBinding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        return contentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, the ?. calls in load's callbacks skip the refresh layout, but results that
        // arrive later still reach the adapter.
        binding = null
    }

    /**
     * A missing arguments bundle gives null, and any type other than 1 or 2 falls to the else
     * branch, so both of these load friends.
     */
    private fun request(page: Int): Observable<List<UserInfo>> = when (arguments?.getInt(EXTRA_TYPE)) {
        1 -> ProfileRepository.getFollowers(page)
        2 -> ProfileRepository.getFollowings(page)
        else -> ProfileRepository.getFriends(page)
    }

    private fun load(page: Int) {
        disposables.add(request(page).subscribe({ users ->
            binding?.refreshLayout?.finishRefresh()
            // Both finish calls run whatever gesture started the load, so one callback serves
            // pull-to-refresh and load-more alike.
            binding?.refreshLayout?.finishLoadMore()
            // An empty page ends the list; the first page replaces it, later pages are appended.
            binding?.refreshLayout?.setEnableLoadMore(users.isNotEmpty())
            // Example: after page 3 loads, page becomes 3 and the next load-more requests page 4;
            // a pull refresh loads page 1 and sets it back to 1.
            this.page = page
            if (page == 1) adapter.updateUsers(users) else adapter.setUserList(users)
        }, { error ->
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMore()
            NetworkErrorHandler.handleError(context, error)
        }))
    }

    override fun onItemClick(position: Int, item: Any?) {
        // Items that are not UserInfo, null included, are ignored.
        val user = item as? UserInfo ?: return
        startActivity(ProfileActivity.newIntentByUser(requireContext(), user))
    }

    /** Relation 0 or 2 follows at once; any other relation unfollows after a confirmation. */
    override fun onFollowClick(position: Int, user: UserInfo) {
        if (user.relationShip != 2 && user.relationShip != 0) {
            CustomAlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_cancel_follow_title)
                .setPositiveButton(R.string.ok) { _, _ -> changeRelation(user, ProfileRepository.fetchUserDetail(requireContext(), user.id)) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            changeRelation(user, ProfileRepository.fetchRelation(requireContext(), user.id))
        }
    }

    /**
     * The request arrives already built, and only the relation in the second value of its reply is
     * written to the row.
     */
    private fun changeRelation(user: UserInfo, request: Observable<Pair<UserInfo, RelationResponse>>) {
        // The row shows as busy while the request runs and is cleared either way.
        adapter.updateUserChecked(user, true)
        disposables.add(request.subscribe({
            adapter.updateUserChecked(user, false)
            adapter.updateUserRelation(user, it.second.relation)
        }, { error ->
            adapter.updateUserChecked(user, false)
            NetworkErrorHandler.handleError(context, error)
        }))
    }
}
