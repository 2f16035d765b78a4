/*
 * Carries per-feed change results back from activities started with the request codes below. Each
 * Option records one feed's changes as OR'd type bits plus the like, count, private and meet
 * values. OptionCollector keeps one Option per feedId, and toIntent packs the list under
 * EXTRA_DATA. getResult reads that same key back. isResult decides whether an activity result
 * should be read at all.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.MeetUpInfo

object FeedIntentStore {
    private const val EXTRA_DATA = "extra_data"
    const val REQUEST_CODE_PHOTO_PREVIEW = 101
    const val REQUEST_DETAIL_CODE = 102
    const val REQUEST_THEME_CODE = 103
    const val REQUEST_RANKING_CODE = 104
    const val REQUEST_CODE_GRADE = 105
    const val REQUEST_PROFILE = 106
    const val REQUEST_CODE_MEET = 107

    @JvmStatic
    fun getResult(intent: Intent?): ArrayList<Option> {
        // Falls back to an empty list when the intent is null or has no EXTRA_DATA extra, so
        // callers can iterate without null checks.
        return intent?.getParcelableArrayListExtra<Option>(EXTRA_DATA) ?: arrayListOf()
    }

    @JvmStatic
    fun isResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // REQUEST_PROFILE (106) is not in this list, so a result for that code returns false even
        // with RESULT_OK and data.
        return resultCode == Activity.RESULT_OK && data != null && (requestCode == REQUEST_CODE_PHOTO_PREVIEW ||
                requestCode == REQUEST_DETAIL_CODE ||
                requestCode == REQUEST_THEME_CODE ||
                requestCode == REQUEST_RANKING_CODE ||
                requestCode == REQUEST_CODE_GRADE ||
                requestCode == REQUEST_CODE_MEET)
    }

    class OptionCollector {
        private val options = arrayListOf<Option>()

        /**
         * Keeps one Option per feedId. A later option with the same feedId contributes its type
         * bits and, only when it carries LIKE or PRIVATE, its like state and count or its private
         * state; its other fields are not copied.
         */
        fun merge(new: Option) {
            // The search is linear, and only merge ever adds entries, so the list never holds two
            // Options with the same feedId.
            val result = options.find { it.feedId == new.feedId }
            if (result != null) {
                // Type bits accumulate. For example, an existing ADD (1) merged with a DELETE (2)
                // leaves type 3.
                result.addType(new.type)
                if (new.isLike) {
                    result.like(new.like, new.count)
                }
                // isPrivate() tests the PRIVATE type bit, while new.isPrivate is the field value
                // that gets copied.
                if (new.isPrivate()) {
                    result.setPrivate(new.isPrivate)
                }
            } else {
                // The caller's Option instance is stored itself, so later merges for its feedId
                // mutate that same object.
                options.add(new)
            }
        }

        fun toIntent(): Intent {
            return Intent().apply {
                putParcelableArrayListExtra(EXTRA_DATA, options)
            }
        }

        fun isEmpty(): Boolean {
            return options.isEmpty()
        }

        /**
         * The parameter shadows the field. Each incoming Option goes through merge, so duplicates
         * inside the argument list also collapse by feedId.
         */
        fun addAll(options: ArrayList<Option>) {
            options.forEach {
                merge(it)
            }
        }
    }

    /**
     * The type bitmask tells which of like, count, isPrivate and newMeetInfo are meaningful. count
     * defaults to -1.
     */
    data class Option(@JvmField val feedId: Long = 0, internal var type: Int = 0, @Suppress("Unused") @JvmField val like: Boolean = false, @Suppress("Unused") @JvmField val count: Int = -1, @Suppress("Unused") @JvmField var isPrivate: Boolean = false, @Suppress("Unused") @JvmField var newMeetInfo: MeetUpInfo? = null) : Parcelable {
        fun delete() = apply {
            addType(2)
        }

        fun add() = apply {
            addType(1)
        }

        fun disinterest() = apply {
            addType(4)
        }

        fun like(like: Boolean, count: Int) = apply {
            // The LIKE bit is set even when like and count already match and no field is written.
            addType(8)
            // like and count are read-only properties, so they are overwritten through reflection
            try {
                // Each write is skipped when the value is unchanged. A reflection failure is only
                // printed, which leaves the LIKE bit set with the old values.
                if (this.like != like) {
                    val field = this::class.java.getDeclaredField("like")
                    field.isAccessible = true
                    field.set(this, like)
                }
                if (this.count != count) {
                    val field = this::class.java.getDeclaredField("count")
                    field.isAccessible = true
                    field.set(this, count)
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        fun setPrivate(isPrivate: Boolean) = apply {
            addType(16)
            this.isPrivate = isPrivate
        }

        fun setMeetStatus(newMeetInfo: MeetUpInfo) = apply {
            addType(32)
            this.newMeetInfo = newMeetInfo
        }

        /**
         * OR only ever adds bits, and nothing in Option clears one.
         */
        fun addType(type: Int) {
            this.type = this.type or type
        }

        val isMeetStatus: Boolean
            get() = type and MEET_STATUS == 32

        val isDisinterest: Boolean
            get() = type and DISINTEREST == DISINTEREST

        val isAdd: Boolean
            get() = type and ADD == ADD

        val isDelete: Boolean
            get() = type and DELETE == DELETE

        fun isPrivate(): Boolean = type and PRIVATE == PRIVATE

        val isLike: Boolean
            get() = type and LIKE == LIKE

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match createFromParcel: feedId, type, like as 0/1, count, isPrivate
         * as 0/1, then a 0/1 presence flag followed by the MeetUpInfo payload only when it is 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeLong(feedId)
                writeInt(type)
                writeInt(if (like) 1 else 0)
                writeInt(count)
                writeInt(if (isPrivate) 1 else 0)
                if (null == newMeetInfo) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    newMeetInfo!!.writeToParcel(dest, flags)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return when {
                other !is Option -> false
                feedId != other.feedId -> false
                type != other.type -> false
                like != other.like -> false
                count != other.count -> false
                isPrivate != other.isPrivate -> false
                // All six constructor fields take part, matching hashCode below, so equal Options
                // hash alike.
                newMeetInfo != other.newMeetInfo -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            // Each field is folded in with the usual 31 multiplier, with booleans as 0/1 and a
            // null newMeetInfo as 0.
            var result = feedId.hashCode()
            result = 31 * result + type
            result = 31 * result + (if (like) 1 else 0)
            result = 31 * result + count
            result = 31 * result + (if (isPrivate) 1 else 0)
            result = 31 * result + (newMeetInfo?.hashCode() ?: 0)
            return result
        }

        companion object {
            private const val ADD = 1
            private const val DELETE = 2
            private const val DISINTEREST = 4
            private const val LIKE = 8
            private const val PRIVATE = 16
            private const val MEET_STATUS = 32

            @JvmField
            val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                    // Arguments are read positionally in exactly the writeToParcel order.
                    // MeetUpInfo is read only when the presence flag is non-zero.
                    return Option(
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        if (0 == parcel.readInt()) null else MeetUpInfo.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmStatic
            fun createByFeedId(feedId: Long): Option {
                return Option(feedId = feedId)
            }
        }
    }
}
