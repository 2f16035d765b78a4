/*
 * Holds the user's choice and the vote options, read from JSON with the choice under my_choice and
 * passed between components as a Parcelable.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.main.group.entity.VoteOption;

import com.google.gson.annotations.SerializedName;

public final class Vote implements Parcelable {
    @SerializedName("my_choice")
    public final int choice;
    public final VoteOption[] options;

    protected Vote(Parcel in) {
        choice = in.readInt();
        // Rebuilt with VoteOption.CREATOR from the typed array that writeToParcel writes. A null
        // array written there comes back as null.
        options = in.createTypedArray(VoteOption.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(choice);
        dest.writeTypedArray(options, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vote> CREATOR = new Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel in) {
            return new Vote(in);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
}
