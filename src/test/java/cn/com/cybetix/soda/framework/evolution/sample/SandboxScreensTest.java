/*
 * Starts screens that no other screen opens directly through Robolectric and checks that each
 * builds its views and does its first job: a sample screen starts the next one on a click, another
 * shows an intent extra, one pair launches for a result and returns one, and the story-edit and
 * list-base screens show their tabs and RecyclerView. The story comment screen is built from a
 * StoryInfo and must label its two tabs with that story's counts. AppDriver.startServer runs once
 * before any test.
 */
package cn.com.cybetix.soda.framework.evolution.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.entity.StoryInfo;
import cn.com.cybetix.soda.app.main.story.comment.StoryCommentActivity;
import cn.com.cybetix.soda.app.main.feed.video.VideoOfflineActivity;
import cn.com.cybetix.soda.framework.evolution.activity.BaseListActivity;
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleActivity1;
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleActivity2;
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleJavaActivity1;
import cn.com.cybetix.soda.framework.evolution.sample.activity.SampleJavaActivity2;
import cn.com.cybetix.soda.framework.evolution.sample.activity.StoryEditActivity;
import cn.com.cybetix.soda.framework.evolution.sample.activity.StoryEditPhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The screens nothing in the app opens (sample sandbox, offline video, list base), each started directly. */
@RunWith(RobolectricTestRunner.class)
public class SandboxScreensTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so views and anything started
     * during those steps can be checked right away; a null intent lets Robolectric use a default
     * one for the component.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void orphanScreensStartAndShowTheirContent() {
        assertNotNull(start(VideoOfflineActivity.class, null).findViewById(R.id.close_button));

        SampleActivity1 sample1 = start(SampleActivity1.class, null);
        // getNextStartedActivity only reports the intent the click produced, so just the target
        // class name is compared and StoryEditActivity is not actually run.
        sample1.findViewById(R.id.test_story_edit).performClick();
        assertEquals(StoryEditActivity.class.getName(),
                shadowOf(sample1).getNextStartedActivity().getComponent().getClassName());

        Intent toSample2 = new Intent().putExtra("key_str", "hi");
        SampleActivity2 sample2 = start(SampleActivity2.class, toSample2);
        // Only the prefix is checked, so the extra "hi" must come right after "exStr:" and
        // anything after it is ignored.
        assertTrue(((TextView) sample2.findViewById(R.id.content_text)).getText().toString().startsWith("exStr:hi"));

        SampleJavaActivity1 java1 = start(SampleJavaActivity1.class, null);
        // No view is touched, so the launch for a result has to happen while setup() runs.
        assertEquals(SampleJavaActivity2.class.getName(),
                shadowOf(java1).getNextStartedActivityForResult().intent.getComponent().getClassName());
        SampleJavaActivity2 java2 = start(SampleJavaActivity2.class, null);
        // Likewise, this result must already be set by the end of setup().
        assertEquals("msg from sample java2", shadowOf(java2).getResultIntent().getStringExtra("key_result"));

        assertEquals(2, ((TabLayout) start(StoryEditActivity.class, null).findViewById(R.id.tab_layout)).getTabCount());
        assertNotNull(start(StoryEditPhotoActivity.class, null).findViewById(R.id.root_view));

        View list = start(BaseListActivity.class, null).findViewById(android.R.id.content);
        // This depends on the layout order: the content view's first child must hold the
        // RecyclerView as its second child.
        assertTrue(((android.view.ViewGroup) ((android.view.ViewGroup) list).getChildAt(0)).getChildAt(1) instanceof RecyclerView);
    }

    @Test
    public void storyCommentScreenLabelsItsTabsWithTheStoryCounts() {
        // Of these positional arguments, 12 and 3 are the values the tabs must show; the others
        // are not checked here.
        StoryInfo story = new StoryInfo(1, StoryInfo.image, 0L, null, null, 0f, null, null, true, 12, 0, new ArrayList<>(), 3, 0, 0, null, null, 1);
        // The screen's own companion factory builds the intent, so the extras carry the keys the
        // activity reads.
        Intent intent = StoryCommentActivity.companion.createIntent(RuntimeEnvironment.getApplication(), story, false);
        TabLayout tabs = start(StoryCommentActivity.class, intent).findViewById(R.id.stl_tab_layout);
        assertEquals("12人看过", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_count)).getText().toString());
        assertEquals("3条留言", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_count)).getText().toString());
    }
}
