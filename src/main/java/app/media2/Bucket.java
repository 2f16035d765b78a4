/*
 * Models one media-store bucket as a Parcelable value, built either from the current row of a
 * cursor or from a Parcel. Two sentinel ids mark the synthetic all-items bucket and a special
 * bucket. Parcel writing and the Parcel constructor must keep the same field order.
 */
package app.media2;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import mediastore.MediaStoreQuery;

public final class Bucket implements Parcelable {
    /**
     * The sentinel ids are stored as the strings "-1" and "-2" because bucketId is a String, and
     * isAll and isSpecial compare them with equals, not identity.
     */
    public static final String ID_ALL = String.valueOf(-1);
    public static final String ID_SPECIAL = String.valueOf(-2);
    public final String bucketId;
    public long count;
    public final String displayName;
    public String path;

    private Bucket(String bucketId, String displayName, String path, long count) {
        this.bucketId = bucketId;
        this.displayName = displayName;
        this.path = path;
        this.count = count;
    }

    /**
     * Reads the cursor's current row, so the caller must position the cursor first. A null cursor
     * throws NullPointerException instead of returning null. The count comes from
     * MediaStoreQuery.getBucketCount, not from a column read here.
     */
    public static Bucket fromCursor(Cursor cursor) {
        if (cursor != null) {
            return new Bucket(cursor.getString(cursor.getColumnIndex("bucket_id")), cursor.getString(cursor.getColumnIndex("bucket_display_name")), cursor.getString(cursor.getColumnIndex("_data")), MediaStoreQuery.getBucketCount(cursor));
        }
        throw new NullPointerException("the cursor is null");
    }

    public boolean isAll() {
        return ID_ALL.equals(this.bucketId);
    }

    public boolean isSpecial() {
        return ID_SPECIAL.equals(this.bucketId);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, name, path, count, and the Parcel constructor reads
        // them back in exactly that order. Changing one side alone would misread every unparcelled
        // Bucket.
        dest.writeString(this.bucketId);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
        dest.writeLong(this.count);
    }

    protected Bucket(Parcel in) {
        this.bucketId = in.readString();
        this.displayName = in.readString();
        this.path = in.readString();
        this.count = in.readLong();
    }

    /**
     * A shared synthetic bucket with ID_ALL, a null path and a zero count. The field is not final
     * and path and count are mutable, so every user sees any change made to it.
     */
    public static Bucket ALL_BUCKET = new Bucket(ID_ALL, "全部照片", null, 0);
    public static final Parcelable.Creator<Bucket> CREATOR = new Parcelable.Creator<Bucket>() {
        @Override // android.os.Parcelable.Creator
        public Bucket createFromParcel(Parcel source) {
            return new Bucket(source);
        }

        @Override // android.os.Parcelable.Creator
        public Bucket[] newArray(int size) {
            return new Bucket[size];
        }
    };
}
