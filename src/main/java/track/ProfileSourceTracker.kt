package track

import android.content.Intent

/**
 * Remembers where a profile was opened from (a chat card, ...) under a key, so the source can be
 * written into the intent that opens the profile and handed on from screen to screen.
 */
object ProfileSourceTracker {

    private val sources = HashMap<String, Source>()

    class Source(val name: String?, val userId: Long, val relationShip: Int) {

        fun writeTo(intent: Intent): Intent {
            if (name == null) return intent
            return intent.putExtra(EXTRA_SOURCE, name)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_RELATION, relationShip)
        }

        companion object {
            private const val EXTRA_SOURCE = "extra_profile_source"
            private const val EXTRA_USER_ID = "extra_profile_source_user_id"
            private const val EXTRA_RELATION = "extra_profile_source_relation"

            /** The source the intent carries; an empty source (writes nothing) when it has none. */
            fun fromIntent(intent: Intent?): Source = Source(
                    intent?.getStringExtra(EXTRA_SOURCE),
                    intent?.getLongExtra(EXTRA_USER_ID, 0L) ?: 0L,
                    intent?.getIntExtra(EXTRA_RELATION, 0) ?: 0
            )
        }
    }

    fun recordSource(key: String, userId: Long, relationShip: Int) {
        sources[key] = Source(key, userId, relationShip)
    }

    fun getSource(key: String): Source? = sources[key]
}
