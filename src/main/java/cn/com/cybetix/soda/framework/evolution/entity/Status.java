/*
 * An API result status with a nullable numeric code and nullable debug info, where success means
 * the code is zero. It can be passed between Android components as a Parcelable and is converted
 * to JSON through Entity's default implementation.
 */
package cn.com.cybetix.soda.framework.evolution.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Entity, Parcelable {

    private final Integer code;
    private final DebugInfo debug;


    public Status(Integer code, DebugInfo debug) {
        this.code = code;
        this.debug = debug;
    }

    public final boolean isSuc() {
        // A null code counts as failure, and the null check runs before unboxing so no exception
        // is thrown.
        return this.code != null && this.code == 0;
    }

    /**
     * Both fields are null, so isSuc returns false.
     */
    public Status() {
        this(null, null);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Status.Creator();

    public final Integer getCode() {
        return this.code;
    }

    public final DebugInfo getDebug() {
        return this.debug;
    }

    @Override
    public String toJson(boolean pretty) {
        return Entity.DefaultImpls.toJson(this, pretty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable field is preceded by a 1 or 0 presence marker. For example, code 5 with no
     * debug info writes 1, 5, 0. createFromParcel reads in exactly this order, so both methods
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.code == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.code);
        }

        if (this.debug == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.debug.writeToParcel(dest, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<Status> {
        @Override
        public final Status createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the order they were
            // written: marker, code, marker, debug.
            return new Status(in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    (DebugInfo) (in.readInt() != 0 ? DebugInfo.CREATOR.createFromParcel(in) : null));
        }

        @Override
        public final Status[] newArray(int size) {
            return new Status[size];
        }
    }
}
