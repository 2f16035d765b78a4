package app.feed.util

import java.util.Calendar

object CalendarUtils {
    /**
     * A copy of the calendar set to 00:00:00.000 of its day; the argument is left unchanged.
     */
    @JvmStatic
    fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
