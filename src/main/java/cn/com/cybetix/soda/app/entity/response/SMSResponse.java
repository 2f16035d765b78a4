/*
 * Holds a server reply about an SMS code request, filled by Gson from the reg_mode, sms_code_type,
 * refresh_time and need_invitation keys. It also implements Parcelable, so it can be passed
 * between Android components. The parcel constructor reads fields in the same order that
 * writeToParcel writes them: long, byte, string, int.
 */
package cn.com.cybetix.soda.app.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SMSResponse implements Parcelable {
    /**
     * Values to compare against type.
     */
    public static final int SMS_CODE_TYPE_REGISTER = 0;
    public static final int SMS_CODE_TYPE_LOGIN = 1;
    /**
     * Values to compare against registerMode.
     */
    public static final String REG_MODE_INVITE_CODE = "invite_code";
    public static final String REG_MODE_QUESTION = "question";
    public static final String REG_MODE_INVITE_CODE_OR_QUESTION = "invite_code_or_question";
    public static final String REG_MODE_NONE = "none";
    @SerializedName("reg_mode")
    public final String registerMode;

    @SerializedName("sms_code_type")
    public final int type;

    @SerializedName("refresh_time")
    public final long refreshTime;

    @SerializedName(value = "need_invitation")
    public final boolean isInvitation;


    /**
     * Reads must match the write order in writeToParcel exactly; swapping any two reads would put
     * bytes into the wrong fields.
     */
    protected SMSResponse(Parcel in) {
        refreshTime = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        isInvitation = in.readByte() != 0;
        registerMode = in.readString();
        type = in.readInt();
    }

    public static final Creator<SMSResponse> CREATOR = new Creator<SMSResponse>() {
        @Override
        public SMSResponse createFromParcel(Parcel in) {
            return new SMSResponse(in);
        }

        @Override
        public SMSResponse[] newArray(int size) {
            return new SMSResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(refreshTime);
        dest.writeByte((byte) (isInvitation ? 1 : 0));
        dest.writeString(registerMode);
        dest.writeInt(type);
    }
}
