/*
 * Logs in, fills a test media store with one image and grants the media permissions. It then taps
 * the profile background on the "me" tab. The confirm dialog's ok makes the main screen ask for
 * the album. The test starts that activity itself, because Robolectric only records started
 * intents. The album must list the single photo, and tapping it must return RESULT_OK with that
 * photo's path.
 */
package cn.com.cybetix.soda.app.main.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The album picker, opened from the profile background on the "me" tab, picks a photo from the media store. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void profileBackgroundPicksOnePhotoFromTheAlbum() throws Exception {
        Activity main = AppDriver.logIn("13930001006");
        // The media store is installed after login and holds one 900 by 600 image. addImage
        // returns the path that the result must carry.
        TestMediaStore.install();
        String path = TestMediaStore.addImage("sky.jpg", 900, 600);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        AppDriver.idle();
        // Waits for a ProfileFragment whose view exists, since the background view lives inside
        // that view.
        Fragment[] profile = new Fragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof ProfileFragment && f.getView() != null) profile[0] = f;
            }
            return profile[0] != null;
        });
        profile[0].requireView().findViewById(R.id.iv_profile_background).performClick();
        AppDriver.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        Intent[] asked = new Intent[1];
        // Polls until the main screen has recorded the album intent, then starts it by hand.
        AppDriver.waitFor(() -> (asked[0] = shadowOf(main).getNextStartedActivity()) != null);
        Activity album = AppDriver.start(asked[0]);
        assertEquals(AlbumActivity.class, album.getClass());

        RecyclerView photos = album.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        // Lays out the grid so that the holder for position 0 exists before its photo is clicked.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        // One photo at most: a tap picks it and closes the album with it.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        AppDriver.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The first result item's path must be the path of the image added above.
        assertEquals(path, AlbumActivity.Companion.getResultItems(shadowOf(album).getResultIntent()).get(0).getPath());
    }
}
