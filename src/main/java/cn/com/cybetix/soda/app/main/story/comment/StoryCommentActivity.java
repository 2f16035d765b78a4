/*
 * Shows one story's viewer list and comment list as two pages of a view pager, with a tab strip
 * above them. Companion.createIntent puts the StoryInfo in the intent and a flag that chooses the
 * first page. onCreate reads both back and closes the screen at once if no story arrived. It then
 * builds the pager and tabs, fills each tab with a count label, and reports which page opened
 * first. TabListener keeps the selected tab fully opaque and dims the other to half opacity.
 */
package cn.com.cybetix.soda.app.main.story.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.cybetix.soda.R;
import app.binding.StoryCommentBinding;
import app.binding.TabCommentBinding;
import cn.com.cybetix.soda.app.entity.StoryInfo;
import cn.com.cybetix.soda.app.evolution.tracking.IntentParams;
import cn.com.cybetix.soda.app.utils.StatusBarUtils;
import cn.com.cybetix.soda.app.widget.SDTabLayout;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class StoryCommentActivity extends BaseActivity {
    /**
     * Comes from the "extra_data" extra; onCreate finishes the activity before any setup when it
     * is null.
     */
    private StoryInfo storyInfo;
    /**
     * Read from "extra_data_2" with a default of false, so a missing flag opens the viewer page.
     */
    private boolean openCommentTab;

    public StoryCommentBinding getBinding() {
        return binding;
    }

    public void setBinding(StoryCommentBinding binding) {
        this.binding = binding;
    }

    public StoryCommentBinding binding;


    private StoryCommentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored before setupViews and setupTabs run, because both read it through
        // getBinding.
        setBinding(StoryCommentBinding.inflate(getLayoutInflater()));
        setContentView(binding.getRoot());
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.day_ff_night_1d));
        readIntentExtras();
        if (storyInfo == null) {
            finish();
            return;
        }
        // setupViews runs first because it links the tab layout to the pager, which is where
        // setupTabs expects tabs 0 and 1 to come from; any tab that is missing is skipped by the
        // null checks below.
        setupViews();
        setupTabs();
    }

    private void readIntentExtras() {
        storyInfo = getIntent().getParcelableExtra("extra_data");
        openCommentTab = getIntent().getBooleanExtra("extra_data_2", false);
    }

    private void setupTabs() {
        StoryCommentBinding binding = getBinding();
        TabCommentBinding viewerTabBinding = TabCommentBinding.inflate(LayoutInflater.from(binding.stlTabLayout.getContext()),
                binding.stlTabLayout, false);
        TabCommentBinding commentTabBinding = TabCommentBinding.inflate(LayoutInflater.from(binding.stlTabLayout.getContext()),
                binding.stlTabLayout, false);
        // Index 0 is the viewer page and index 1 the comment page, matching
        // StoryCommentPagerAdapter.getItem.
        SDTabLayout.Tab viewerTab = getBinding().stlTabLayout.getTabAt(0);
        SDTabLayout.Tab commentTab = getBinding().stlTabLayout.getTabAt(1);

        if (viewerTab != null) {
            viewerTab.setCustomView(viewerTabBinding.getRoot());
            int viewerCount = storyInfo == null ? 0 : storyInfo.getViewerCount();
            viewerTabBinding.tvCount.setText(viewerCount + "人看过");
        }
        if (commentTab != null) {
            commentTab.setCustomView(commentTabBinding.getRoot());
            int commentCount = storyInfo == null ? 0 : storyInfo.getCommentCount();
            commentTabBinding.tvCount.setText(commentCount + "条留言");
        }
        getBinding().stlTabLayout.addOnTabSelectedListener(new TabListener());

        // The tab listener is already registered, so switching to page 1 lets it restyle the tabs;
        // the tracking event names whichever page was opened first.
        if (openCommentTab) {
            binding.viewPager.setCurrentItem(1);
            IntentParams.INSTANCE.onCommentOpened(storyInfo);
        } else {
            // Page 0 stays current here, so the comment tab is dimmed directly to match the
            // unselected look that TabListener applies.
            commentTabBinding.getRoot().setAlpha(0.5f);
            IntentParams.INSTANCE.onStoryShown(storyInfo);
        }
    }

    private void setupViews() {
        StoryCommentBinding binding = getBinding();
        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.swipeBackLayout.setEdgeTrackingEnabled(4);
        // The edge spans the whole screen height, so the swipe may start anywhere.
        binding.swipeBackLayout.setEdgeSize(getResources().getDisplayMetrics().heightPixels);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the story that onCreate has already checked is non-null.
        pagerAdapter = new StoryCommentPagerAdapter(fragmentManager, storyInfo);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.stlTabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the early one in onCreate, so the screen always leaves
        // with the fade-bottom exit animation.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.activity_fade_bottom_out);
    }

    /**
     * Creates each page fragment once and keeps it in a field, so later calls to getItem return
     * the same instance with the story applied again.
     */
    private static final class StoryCommentPagerAdapter extends FragmentPagerAdapter {
        private final StoryInfo storyInfo;
        private ViewerListFragment viewersFragment;
        private CommentListFragment commentFragment;

        public StoryCommentPagerAdapter(FragmentManager fm, StoryInfo storyInfo) {
            super(fm);
            this.storyInfo = storyInfo;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the viewer list, and any other position gives the comment list.
            if (position == 0) {
                if (viewersFragment == null) {
                    viewersFragment = ViewerListFragment.Companion.newInstance();
                }
                if (viewersFragment != null) {
                    viewersFragment.setStoryInfo(storyInfo);
                }
                return viewersFragment;
            } else {
                if (commentFragment == null) {
                    commentFragment = CommentListFragment.Companion.newInstance();
                }
                if (commentFragment != null) {
                    commentFragment.setStoryInfo(storyInfo);
                }
                return commentFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Only the custom tab views are changed: alpha 1 when selected and 0.5 when unselected, while
     * reselection does nothing.
     */
    private static final class TabListener implements SDTabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(SDTabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                customView.setAlpha(1f);
            }
        }

        @Override
        public void onTabUnselected(SDTabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                customView.setAlpha(0.5f);
            }
        }

        @Override
        public void onTabReselected(SDTabLayout.Tab tab) {

        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when storyInfo is null, so callers must check before starting the activity;
         * the extra keys must match readIntentExtras.
         */
        public final Intent createIntent(Context context, StoryInfo storyInfo, boolean comment) {
            if (storyInfo == null) {
                return null;
            }
            Intent intent = new Intent(context, StoryCommentActivity.class);
            intent.putExtra("extra_data", (Parcelable) storyInfo);
            intent.putExtra("extra_data_2", comment);
            return intent;
        }
    }

    public static final Companion companion = new Companion();
}
