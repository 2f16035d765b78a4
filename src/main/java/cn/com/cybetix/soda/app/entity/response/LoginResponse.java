/*
 * Login result read from JSON by Gson, where mobile accepts either the realMobile or the
 * real_mobile key, and carried between Android components as a Parcelable.
 */
package cn.com.cybetix.soda.app.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.entity.Token;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse implements Parcelable{

  @SerializedName("im_token") public final String imToken;
  public final Token token;
  public final long uid;
  @SerializedName("reg_mode") public final String regMode;
  @SerializedName("user_detail") public final UserInfo userInfo;
  @SerializedName(value = "realMobile", alternate = {"real_mobile"}) public final String mobile;

  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
   * shifts every later read onto the wrong value.
   */
  protected LoginResponse(Parcel in) {
    imToken = in.readString();
    token = in.readParcelable(Token.class.getClassLoader());
    uid = in.readLong();
    regMode = in.readString();
    userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    mobile = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(imToken);
    dest.writeParcelable(token, flags);
    dest.writeLong(uid);
    dest.writeString(regMode);
    dest.writeParcelable(userInfo, flags);
    dest.writeString(mobile);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android rebuilds instances through this static CREATOR; newArray only allocates an empty array
   * of the given size.
   */
  public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
    @Override public LoginResponse createFromParcel(Parcel in) {
      return new LoginResponse(in);
    }

    @Override public LoginResponse[] newArray(int size) {
      return new LoginResponse[size];
    }
  };
}
