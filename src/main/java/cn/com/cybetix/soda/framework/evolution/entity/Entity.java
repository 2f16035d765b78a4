/*
 * Combines RawEntity with Parcelable; DefaultImpls.toJson only forwards to RawEntity's helper with
 * the same arguments.
 */
package cn.com.cybetix.soda.framework.evolution.entity;

import android.os.Parcelable;

public interface Entity extends RawEntity, Parcelable {

    final class DefaultImpls {
        public static String toJson(Entity $this, boolean doDecorate) {
            return RawEntity.DefaultImpls.toJson($this, doDecorate);
        }
    }
}
