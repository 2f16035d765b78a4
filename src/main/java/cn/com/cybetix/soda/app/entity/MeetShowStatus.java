/*
 * Lists three show states and caches their Kotlin EnumEntries once at class load, so getEntries
 * hands back the same list on each call.
 */
package cn.com.cybetix.soda.app.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeetShowStatus {
    INIT,
    SUCCESS,
    FAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
