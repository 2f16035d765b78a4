/*
 * One value type serves both pickers. When leave is 0, time is a day timestamp. Any other leave
 * means time holds a period code. The companion builds the date list and the period list for a
 * given day, and label() chooses between the date formatter and the period labeller based on
 * leave. Parceling writes leave then time, and SelectDateCreator reads them back in the same
 * order.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils

import app.feed.util.CalendarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

data class SelectDate(
    private val leave:Int,
    val time: Long
): Parcelable {

    /**
     * Dates are labelled relative to today. Period codes map to fixed labels.
     */
    fun label():String {
        return if (leave == 0) {
            formatDate(time)
        }else {
            periodLabel(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(leave)
        out.writeLong(time)
    }

    companion object SelectDateHelper {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectDate> = SelectDateCreator()

        /**
         * Every item has leave 0 and keeps the current time of day, because only the day field is
         * advanced.
         */
        fun buildWeekDates(): ArrayList<SelectDate> {
            val items = ArrayList<SelectDate>(32)
            val todayCalendar = Calendar.getInstance(Locale.getDefault())
            val endOfWeekCalendar = todayCalendar.clone() as Calendar
            // The end bound is the Saturday of the week two weeks after today's week.
            endOfWeekCalendar.add(Calendar.WEEK_OF_YEAR, 2)
            endOfWeekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            items.add(SelectDate(0,todayCalendar.timeInMillis))
            var tempCalendar = todayCalendar.clone() as Calendar
            // Each pass clones the calendar before adding a day, so every item holds its own
            // timestamp. The loop continues while the previous date has not passed the end bound.
            while (tempCalendar.timeInMillis <= endOfWeekCalendar.timeInMillis) {
                tempCalendar = tempCalendar.clone() as Calendar
                tempCalendar.add(Calendar.DAY_OF_YEAR, 1)
                items.add(SelectDate(0,tempCalendar.timeInMillis))
            }
            return items
        }

        /**
         * Both today and the target are cut to the start of their day, so every comparison
         * measures whole days.
         */
        fun formatDate(timeInMillis: Long):String {
            val todayCalendar = Calendar.getInstance()
            val startTime = CalendarUtils.startOfDay(todayCalendar)
            val start = startTime.timeInMillis
            val dateCalendar = Calendar.getInstance()
            dateCalendar.timeInMillis = timeInMillis
            val target = CalendarUtils.startOfDay(dateCalendar)
            val targetInMillis = target.timeInMillis
            val stringBuilder = StringBuilder()
            val endOfNextWeekCalendar = startTime.clone() as Calendar
            endOfNextWeekCalendar.add(Calendar.WEEK_OF_YEAR, 2)
            // Monday two weeks ahead is the exclusive upper limit for relative labels. Later dates
            // get a month, day and weekday label.
            endOfNextWeekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            val endOfNextWeekTime = endOfNextWeekCalendar.timeInMillis
            val beginOfNextWeekCalendar = startTime.clone() as Calendar
            beginOfNextWeekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
            beginOfNextWeekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            val beginOfNextWeekTime = beginOfNextWeekCalendar.timeInMillis
            when {
                // Worked example: with today starting at S, a target of S + 86400000 (one day)
                // takes the second branch. A target of S + 3 days takes the weekday branch and
                // gets the "下" prefix only if it falls on or after next Monday.
                start <= targetInMillis && targetInMillis < endOfNextWeekTime -> {
                    if (targetInMillis == start) {
                        stringBuilder.append("今天")
                    } else if (targetInMillis <= (start + 86400000L)) {
                        stringBuilder.append("明天")
                    } else if (targetInMillis <= (start + 172800000L)) {
                        stringBuilder.append("后天")
                    } else {
                        if (targetInMillis >= beginOfNextWeekTime) {
                            stringBuilder.append("下")
                        }
                        stringBuilder.append(TimeFormatter.formatWeekday(timeInMillis))
                    }
                }
                else -> {
                    stringBuilder.append(TimeFormatter.formatMonthDayWeekday(timeInMillis))
                }
            }
            return stringBuilder.toString()
        }

        /**
         * For today, periods are filtered by the current hour of day. For example, at 13:00 the
         * first check fails, so the list starts with code 3002. Other days get all five codes,
         * with 3005 first.
         */
        fun periodsForDate(timeInMillis:Long):List<SelectDate> {
            return if (DateUtils.isToday(timeInMillis)) {
                val list = ArrayList<SelectDate>()
                val second = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                if (second < 12) list.add(SelectDate(1,3001))
                if (second < 14) list.add(SelectDate(1,3002))
                if (second < 18) list.add(SelectDate(1,3003))
                if (second < 24) list.add(SelectDate(1,3004))
                list
            } else {
                listOf(
                    SelectDate(1,3005),
                    SelectDate(1,3001),
                    SelectDate(1,3002),
                    SelectDate(1,3003),
                    SelectDate(1,3004))
            }
        }

        /**
         * Only the low int of time is compared. Every code other than 3001 to 3004, including
         * 3005, falls through to the final label.
         */
        fun periodLabel(time:Long):String {
            return when (time.toInt()) {
                3001 -> {
                    "上午"
                }
                3002 -> {
                    "中午"
                }
                3003 -> {
                    "下午"
                }
                3004 -> {
                    "晚上"
                }
                else -> "全天"
            }
        }
    }

    class SelectDateCreator : Parcelable.Creator<SelectDate> {
        override fun createFromParcel(parcel: Parcel): SelectDate {
            // The fields are read in the same order writeToParcel wrote them, int first and then
            // long.
            return SelectDate(parcel.readInt(),parcel.readLong())
        }

        override fun newArray(size: Int): Array<SelectDate?> {
            return arrayOfNulls(size)
        }

    }

}
