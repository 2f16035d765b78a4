/*
 * Inflates the sample screen and collects its text line, story container and test buttons into
 * public fields in one pass inside the private constructor. The lookups use plain findViewById.
 * The scroll root first yields the root_view column, and every other child is then found inside
 * that column. inflate is the only entry point. It builds the tree without a parent, so whoever
 * receives getRoot attaches the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/** Binding for sample: the sample screen's column of test buttons, with a text line and a story container on top. */
public final class SampleBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot. It is separate from the public rootView field, which is
   * the column inside it.
   */
  private final ScrollView root;
  /**
   * Public, unlike the root field of the other bindings: here it names the inner column, not the
   * view getRoot returns.
   */
  public final LinearLayout rootView;
  public final TextView displayInfo;
  public final FrameLayout storyContainer;
  public final Button aliAuthRefreshVideo;
  public final Button aliPlayVideoAuth;
  public final Button aliAuthImageUpload;
  public final Button aliAuthVideoUpload;
  public final Button testAutoQuery;
  public final Button testAutoSizeText;
  public final Button testImportMedia;
  public final Button testVideoPlayer;
  public final Button testVideoProfile;
  public final Button testVideoRecorder;
  public final Button testStoryEdit;
  public final Button testStoryEditPhoto;
  public final Button testEventMessage;
  public final Button testEventEmpty;
  public final Button testStartSample2;
  public final Button testStartSample2FromView;
  public final Button testStartSample2ForResult;
  public final Button testStartSample1;
  public final Button testNetwork;
  public final Button testParcelResult;
  public final Button testUrlEvent;
  public final Button testCrash;
  public final Button testWeb;
  public final Button testScheme;
  public final Button testEmpty;

  private SampleBinding(ScrollView root) {
    this.root = root;
    // Resolved first because every later lookup searches from this column, not from the scroll
    // root. A button placed outside root_view would not be reached by those lookups.
    this.rootView = root.findViewById(R.id.root_view);
    // findViewById searches the column's whole subtree, so these views may be nested at any depth
    // inside it.
    this.displayInfo = rootView.findViewById(R.id.display_info);
    this.storyContainer = rootView.findViewById(R.id.story_container);
    this.aliAuthRefreshVideo = rootView.findViewById(R.id.ali_auth_refresh_video);
    this.aliPlayVideoAuth = rootView.findViewById(R.id.ali_play_video_auth);
    this.aliAuthImageUpload = rootView.findViewById(R.id.ali_auth_image_upload);
    this.aliAuthVideoUpload = rootView.findViewById(R.id.ali_auth_video_upload);
    this.testAutoQuery = rootView.findViewById(R.id.test_auto_query);
    this.testAutoSizeText = rootView.findViewById(R.id.test_auto_size_text);
    this.testImportMedia = rootView.findViewById(R.id.test_import_media);
    this.testVideoPlayer = rootView.findViewById(R.id.test_video_player);
    this.testVideoProfile = rootView.findViewById(R.id.test_video_profile);
    this.testVideoRecorder = rootView.findViewById(R.id.test_video_recorder);
    this.testStoryEdit = rootView.findViewById(R.id.test_story_edit);
    this.testStoryEditPhoto = rootView.findViewById(R.id.test_story_edit_photo);
    this.testEventMessage = rootView.findViewById(R.id.test_event_message);
    this.testEventEmpty = rootView.findViewById(R.id.test_event_empty);
    this.testStartSample2 = rootView.findViewById(R.id.test_start_sample2);
    this.testStartSample2FromView = rootView.findViewById(R.id.test_start_sample2_from_view);
    this.testStartSample2ForResult = rootView.findViewById(R.id.test_start_sample2_for_result);
    this.testStartSample1 = rootView.findViewById(R.id.test_start_sample1);
    this.testNetwork = rootView.findViewById(R.id.test_network);
    this.testParcelResult = rootView.findViewById(R.id.test_parcel_result);
    this.testUrlEvent = rootView.findViewById(R.id.test_url_event);
    this.testCrash = rootView.findViewById(R.id.test_crash);
    this.testWeb = rootView.findViewById(R.id.test_web);
    this.testScheme = rootView.findViewById(R.id.test_scheme);
    this.testEmpty = rootView.findViewById(R.id.test_empty);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the scroll view's own layout_ attributes have no parent to build layout
    // params from. The caller supplies params when it attaches the view.
    return new SampleBinding((ScrollView) inflater.inflate(R.layout.sample, null, false));
  }
}
