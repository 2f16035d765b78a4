/*
 * Describes a placeholder that reacts to retry and empty-state actions and supplies a default
 * image and default texts. The default methods delegate to static helpers in a nested class, which
 * ignore the placeholder passed to them and return fixed values.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location;

public interface LocationPlaceholder {
    public void onRetry();
    public void onEmptyAction();

    default int getDefaultEmptyImage() {
        return LocationPlaceholderDefaults.defaultEmptyImage(this);
    }

    default CharSequence getDefaultErrorText() {
        return LocationPlaceholderDefaults.defaultErrorText(this);
    }

    default CharSequence getDefaultEmptyText() {
        return LocationPlaceholderDefaults.defaultEmptyText(this);
    }

    abstract class LocationPlaceholderDefaults {

        public static CharSequence defaultEmptyText(LocationPlaceholder emptyListener) {
            return "\u6682\u65e0\u6570\u636e";
        }

        public static int defaultEmptyImage(LocationPlaceholder emptyListener) {
            // Returns 0 for every placeholder, since the argument is not read.
            return 0;
        }

        public static CharSequence defaultErrorText(LocationPlaceholder emptyListener) {
            return "\u7f51\u7edc\u5f02\u5e38\uff0c\u52a0\u8f7d\u5931\u8d25";
        }
    }
}
