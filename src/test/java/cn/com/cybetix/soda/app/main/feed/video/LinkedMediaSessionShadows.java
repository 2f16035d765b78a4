/*
 * Joins Robolectric's MediaSession and MediaController shadows through two static registries tied
 * to each session token's binder object. A session enters the registry the first time it sets a
 * playback state or metadata. At that point it pushes the value to every registered controller
 * whose token has the same binder, compared by identity. A controller is recorded when it is
 * constructed and, if its session is already registered, starts with that session's last state and
 * metadata. Commands and transport calls from a controller become reflective calls to the
 * session's own dispatch methods, so they do nothing until the session has set a state or
 * metadata.
 */
package cn.com.cybetix.soda.app.main.feed.video;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Test shadows that join a MediaController to the MediaSession of its token, as the system's media session service
 * does: Robolectric's own shadows leave the two unconnected. The controller's transport controls and commands reach
 * the session's callback (through the session's own dispatch), and the session's playback state and metadata reach
 * the controllers' callbacks. Register all three with {@code @Config(shadows = ...)}.
 */
public final class LinkedMediaSessionShadows {
    /**
     * Sessions by their token's binder; controllers of every token. Kept across the tests of a class, as the app's
     * one MusicBrowserClient (a static) keeps the controller and service of the test that first made it.
     */
    private static final Map<Object, MediaSession> sessions = new IdentityHashMap<>();
    /**
     * Every controller built under LinkedController, in order of construction; entries are only
     * ever added, and LinkedSession scans the whole list on each change.
     */
    private static final List<MediaController> controllers = new ArrayList<>();

    private LinkedMediaSessionShadows() {
    }

    /**
     * Reads the token's private binder field by reflection; callers compare the result by
     * identity, as an IdentityHashMap key or with ==, never with equals.
     */
    private static Object binderOf(MediaSession.Token token) {
        return ReflectionHelpers.getField(token, "mBinder");
    }

    /**
     * Finds the session registered under the controller's token binder and calls the named session
     * method on it, with the caller's info put before the given arguments; with no registered
     * session the call is dropped.
     */
    private static void dispatch(MediaController controller, String method, ClassParameter<?>... args) {
        MediaSession session = sessions.get(binderOf(controller.getSessionToken()));
        if (session == null) return;
        ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
        // The session's dispatch methods take the caller first; it is given as this app's package,
        // process id and user id, since controller and session run in the one test process.
        all[0] = ClassParameter.from(RemoteUserInfo.class,
                new RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), Process.myUid()));
        System.arraycopy(args, 0, all, 1, args.length);
        // The method is looked up by name and by the exact ClassParameter types, so each declared
        // type must match the session method's parameter even when the value is null.
        ReflectionHelpers.callInstanceMethod(MediaSession.class, session, method, all);
    }

    /**
     * Keeps the last state and metadata so a controller made later can start with them.
     */
    @Implements(MediaSession.class)
    public static class LinkedSession extends ShadowMediaSession {
        @RealObject
        private MediaSession session;
        private PlaybackState state;
        private MediaMetadata metadata;

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            this.state = state;
            // Registered before notifying, so a command sent from inside a controller callback
            // already finds this session; a later put under the same binder replaces the entry.
            sessions.put(binderOf(session.getSessionToken()), session);
            for (LinkedController controller : controllersOf(session)) controller.executeOnPlaybackStateChanged(state);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            sessions.put(binderOf(session.getSessionToken()), session);
            for (LinkedController controller : controllersOf(session)) controller.executeOnMetadataChanged(metadata);
        }

        /**
         * Collects the shadow of each registered controller whose token has this session's binder;
         * the cast holds only while LinkedController is the configured shadow of MediaController.
         */
        private static List<LinkedController> controllersOf(MediaSession session) {
            List<LinkedController> found = new ArrayList<>();
            Object binder = binderOf(session.getSessionToken());
            for (MediaController controller : controllers) {
                if (binderOf(controller.getSessionToken()) == binder) found.add(Shadow.extract(controller));
            }
            return found;
        }
    }

    @Implements(MediaController.class)
    public static class LinkedController extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Implementation
        @Override
        protected void __constructor__(android.content.Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            controllers.add(controller);
            MediaSession session = sessions.get(binderOf(token));
            if (session != null) {
                LinkedSession shadow = Shadow.extract(session);
                setPlaybackState(shadow.state);
                setMetadata(shadow.metadata);
            }
        }

        /** Also registers with the real controller, whose handler delivers what the session publishes. */
        @Implementation
        @Override
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            super.registerCallback(callback, handler);
            // The @Direct reflector runs MediaController's own method, not this shadow's, so the
            // call does not come back here.
            Reflector.reflector(ControllerReflector.class, controller).registerCallback(callback, handler);
        }

        @Implementation
        @Override
        protected void unregisterCallback(MediaController.Callback callback) {
            super.unregisterCallback(callback);
            Reflector.reflector(ControllerReflector.class, controller).unregisterCallback(callback);
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            dispatch(controller, "dispatchCommand", ClassParameter.from(String.class, command),
                    ClassParameter.from(Bundle.class, args), ClassParameter.from(ResultReceiver.class, cb));
        }
    }

    /** The transport controls the app uses: play, pause, stop and play from a media id. */
    @Implements(MediaController.TransportControls.class)
    public static class LinkedControls {
        @RealObject
        private MediaController.TransportControls controls;

        private MediaController controller() {
            // The controller these controls belong to is read from them by reflection on each
            // call.
            return ReflectionHelpers.getField(controls, "this$0");
        }

        @Implementation
        protected void play() {
            dispatch(controller(), "dispatchPlay");
        }

        @Implementation
        protected void pause() {
            dispatch(controller(), "dispatchPause");
        }

        @Implementation
        protected void stop() {
            dispatch(controller(), "dispatchStop");
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            // Both values go with their declared types, so a null extras Bundle still matches the
            // session's method.
            dispatch(controller(), "dispatchPlayFromMediaId", ClassParameter.from(String.class, mediaId),
                    ClassParameter.from(Bundle.class, extras));
        }
    }

    @ForType(MediaController.class)
    interface ControllerReflector {
        @Direct
        void registerCallback(MediaController.Callback callback, Handler handler);

        @Direct
        void unregisterCallback(MediaController.Callback callback);
    }
}
