/*
 * Inflates every view binding class compiled into app.binding under Robolectric and reports all
 * failures in a single assertion. bindingClasses finds the classes by listing the package
 * directory on the classpath. inflate builds each binding through its static inflate or, if there
 * is none, through bind on a layout named in BIND_ONLY. The test then binds each BOUND_ON_ROOT
 * class to the roots of the bindings that did inflate. Errors thrown by a binding are recorded
 * with their innermost cause, so one run lists every broken binding.
 */
package app.binding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.com.cybetix.soda.R;

/**
 * Every binding class in the build inflates its layout through its own inflate (or, for the
 * bindings that only have bind, the layout their caller inflates), so a view that is missing or of
 * another type than the binding expects fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingsInflateTest {

  /** Bindings without inflate, and the layout the code that binds them inflates. */
  private static final Map<String, String> BIND_ONLY = new LinkedHashMap<>();

  static {
    // Values are field names of R.layout, looked up by reflection. A name with no such field
    // throws NoSuchFieldException, which the loop does not catch, so the whole test stops instead
    // of listing that one binding.
    BIND_ONLY.put("AboutRecyclerBinding", "setting_about_layout");
    BIND_ONLY.put("AnimViewsBinding", "soda_lottie_animation_layout");
    BIND_ONLY.put("CancelDescNameDialogBinding", "message_p2p_feed_text_reply_stub");
    BIND_ONLY.put("ContactInfoBinding", "setting_account_layout");
    BIND_ONLY.put("DayNightSwitchBinding", "setting_dark_mode_activity");
    BIND_ONLY.put("GlbtTagItemBinding", "profile_edit_lgbt_activity");
    BIND_ONLY.put("InputDialogBinding", "setting_change_mobile_input_verify_activity");
    BIND_ONLY.put("LoadingListBinding", "profile_city_activity");
    BIND_ONLY.put("MediaCoverBinding", "feed_assemble_game_info_list_item");
    BIND_ONLY.put("MediaCoverBinding2", "feed_assemble_media_info_list_item");
    BIND_ONLY.put("MusicPlayItemBinding", "feed_assemble_music_info_list_item");
    BIND_ONLY.put("PhotoInfoBinding", "setting_change_mobile_activity");
    BIND_ONLY.put("RecyclerListBinding", "profile_edit_activity");
    BIND_ONLY.put("RecyclerViewBinding", "recycler_view");
    BIND_ONLY.put("ReferenceCardBinding", "message_p2p_story_reply_stub");
    BIND_ONLY.put("SearchListBinding", "register_media_layout");
    BIND_ONLY.put("SearchProfileBinding", "profile_search_user_layout");
    BIND_ONLY.put("SettingTagBinding", "profile_visitor_disable_layout");
    BIND_ONLY.put("TabItemBinding", "home_page_tab_layout");
    BIND_ONLY.put("UserCardBinding2", "register_publish_layout");
    BIND_ONLY.put("UserProfileBinding", "profile_user_layout");
    BIND_ONLY.put("RefreshRecyclerBinding", "message_p2p_list_view_stub");
    BIND_ONLY.put("AvatarContentTagItemBinding", "message_p2p_stranger_stub");
    BIND_ONLY.put("EditNameBinding", "profile_edit_id_activity");
    BIND_ONLY.put("SettingSmsVerifyActivityBinding", "setting_sms_verify_activity");
  }

  /** Bindings that the code binds to the root of another binding's layout. */
  private static final String[][] BOUND_ON_ROOT = {
    {"AvatarPhotosBinding", "FeedDetailUserCardItemBinding", "FeedFriendItemBinding",
        "ProfileVisitorBinding"},
    {"InfoLayoutBinding", "MusicPlayItemBinding", "MediaCoverBinding2", "MediaCoverBinding"},
    {"GuideBinding", "SharePublishGuideBinding", "PublishShareGuideMediaBinding",
        "ItemRecommendPublishShareGuideMusicBinding"},
    {"ShareDialogBinding", "PublishProgressMediaBinding",
        "FeedPublishProgressTextViewHolderBinding", "FeedPublishProgressGameBinding",
        "FeedPublishProgressMusicBinding", "PublishProgressItemBinding"},
    {"UserCardBinding", "QuestionDetailProfileViewListItemBinding", "QuestionChildItemBinding"},
    {"FeedDetailUserCardItemBinding", "AnswerDetailUserCardItemListBinding"},
  };

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // The theme is set before create, because AppCompatActivity requires a Theme.AppCompat
    // descendant and throws when created without one.
    ActivityController<AppCompatActivity> controller =
        Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    AppCompatActivity activity = controller.create().get();
    LayoutInflater inflater = activity.getLayoutInflater();
    // Supplies layout params for each inflated root. The three-parameter inflate is given
    // attachToRoot false, so those roots are not added to this parent.
    ViewGroup parent = new FrameLayout(activity);

    // failures holds one line per broken binding and checked counts the successes. Together they
    // produce a message such as "3 of 40 bindings fail".
    List<String> failures = new ArrayList<>();
    int checked = 0;
    Map<String, ViewBinding> inflated = new LinkedHashMap<>();
    for (Class<?> binding : bindingClasses()) {
      try {
        ViewBinding made = inflate(binding, inflater, parent);
        // A null result means the class has neither an inflate method nor a BIND_ONLY entry, so it
        // counts as neither a success nor a failure.
        if (made == null) {
          continue;
        }
        inflated.put(binding.getSimpleName(), made);
        checked++;
      } catch (InvocationTargetException | RuntimeException | LinkageError e) {
        failures.add(binding.getSimpleName() + ": " + rootCause(e));
      }
    }
    // In each row, the first name is bound with bind(View) to the root of every binding listed
    // after it. A host that did not inflate is skipped. If the first class isn't compiled, the
    // rest of that row is skipped.
    for (String[] row : BOUND_ON_ROOT) {
      for (int i = 1; i < row.length; i++) {
        ViewBinding host = inflated.get(row[i]);
        if (host == null) {
          continue;
        }
        try {
          Class.forName("app.binding." + row[0]).getMethod("bind", View.class)
              .invoke(null, host.getRoot());
          checked++;
        } catch (ClassNotFoundException e) {
          break;
        } catch (InvocationTargetException e) {
          failures.add(row[0] + " on " + row[i] + ": " + rootCause(e));
        }
      }
    }
    // The total adds the failures back to checked, because a failed binding never reaches
    // checked++.
    if (!failures.isEmpty()) {
      fail(failures.size() + " of " + (checked + failures.size()) + " bindings fail:\n"
          + String.join("\n", failures));
    }
    // Guards against an empty scan, for example when app/binding exists only inside a jar. Without
    // this, the test would pass with nothing checked.
    assertTrue("no binding was inflated", checked > 0);
  }

  /** The innermost cause, which names the view that failed rather than the inflater. */
  private static Throwable rootCause(Throwable e) {
    // Walks to the end of the cause chain. Reflective calls wrap the real error in
    // InvocationTargetException, and inflation errors are often wrapped again inside that.
    while (e.getCause() != null) {
      e = e.getCause();
    }
    return e;
  }

  /** The binding made from its layout, or null when the class has no way to inflate one. */
  private static ViewBinding inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) throws Exception {
    // getMethods returns methods in no fixed order. So the first pass looks only for the
    // three-parameter inflate, and the second pass takes another static inflate only when no
    // three-parameter one exists.
    for (Method m : binding.getMethods()) {
      if (!Modifier.isStatic(m.getModifiers()) || !m.getName().equals("inflate")) {
        continue;
      }
      Class<?>[] p = m.getParameterTypes();
      if (p.length == 3) {
        return (ViewBinding) m.invoke(null, inflater, parent, false);
      }
    }
    for (Method m : binding.getMethods()) {
      if (Modifier.isStatic(m.getModifiers()) && m.getName().equals("inflate")) {
        Class<?>[] p = m.getParameterTypes();
        // A one-parameter inflate gets just the inflater; any other gets the inflater and the
        // shared parent.
        return (ViewBinding) (p.length == 1 ? m.invoke(null, inflater)
            : m.invoke(null, inflater, parent));
      }
    }
    String layout = BIND_ONLY.get(binding.getSimpleName());
    if (layout == null) {
      return null;
    }
    // The layout is inflated without attaching and passed to the class's static bind, the same way
    // the code that binds it does.
    int id = R.layout.class.getField(layout).getInt(null);
    View root = inflater.inflate(id, parent, false);
    return (ViewBinding) binding.getMethod("bind", View.class).invoke(null, root);
  }

  /** The ViewBinding classes of the app.binding package that were compiled. */
  private static List<Class<?>> bindingClasses() throws Exception {
    Set<String> names = new TreeSet<>();
    // Only classpath entries that are directories are read; a resource inside a jar has another
    // protocol and is skipped. The TreeSet sorts the names and merges duplicates found under more
    // than one root.
    for (URL url : Collections.list(
        BindingsInflateTest.class.getClassLoader().getResources("app/binding"))) {
      if (url.getProtocol().equals("file")) {
        names.addAll(Arrays.asList(new File(url.toURI()).list()));
      }
    }
    List<Class<?>> out = new ArrayList<>();
    for (String name : names) {
      // Nested classes (names containing $) are skipped. The six characters removed below are
      // ".class".
      if (!name.endsWith(".class") || name.contains("$")) {
        continue;
      }
      Class<?> c = Class.forName("app.binding." + name.substring(0, name.length() - 6));
      // Keeps only concrete ViewBinding implementations.
      if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()) {
        out.add(c);
      }
    }
    return out;
  }
}
