/*
 * Collects registration input and carries it between components as a Parcelable. getData turns
 * only the @Expose fields into JSON, so countryCode, phone, smsCode, invitationCode, token, avatar
 * and regMode travel in the parcel but never in that JSON. writeToParcel and the parcel
 * constructor must handle the same fields in the same order.
 */
package cn.com.cybetix.soda.app.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.entity.Time;
import cn.com.cybetix.soda.app.gson.GsonProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegisterData implements Parcelable {

	public String countryCode;
	public String phone;
	public String smsCode;
	public String invitationCode;
	public String token;
	@Expose
	@SerializedName("nickName")
	public String name;
	@Expose
	public Integer gender;
	@Expose
	public Integer genderTrend;
	public Uri avatar;
	@Expose
	@SerializedName("birthday")
	public Time birthday;
	@Expose
	public String city;
	public String regMode;
	@Expose
	public String openId;
	@Expose
	public String thirdPartToken;
	@Expose
	public String wifiSsid;

	public RegisterData() {
	}

	/**
	 * Derives a new builder from the shared Gson and adds the Expose filter, leaving the shared
	 * instance unchanged. The name field is written under the key nickName.
	 */
	public String getData() {
		return GsonProvider.getPrettyGson().newBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.countryCode);
		dest.writeString(this.phone);
		dest.writeString(this.smsCode);
		dest.writeString(this.invitationCode);
		dest.writeString(this.token);
		dest.writeString(this.name);
		// Nullable Integers use a presence byte. A null gender writes only 0, while gender 2
		// writes 1 and then the int 2. The constructor reads the byte first to learn whether an
		// int follows.
		if (this.gender == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(this.gender);
		}
		if (this.genderTrend == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(this.genderTrend);
		}
		// Uri and Time are written as Parcelables, so the reader must pass their class loaders.
		dest.writeParcelable(this.avatar, flags);
		dest.writeParcelable(this.birthday, flags);
		dest.writeString(this.city);
		dest.writeString(this.regMode);

		dest.writeString(this.openId);
		dest.writeString(this.thirdPartToken);
		dest.writeString(this.wifiSsid);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected RegisterData(Parcel in) {
		this.countryCode = in.readString();
		this.phone = in.readString();
		this.smsCode = in.readString();
		this.invitationCode = in.readString();
		this.token = in.readString();
		this.name = in.readString();
		// This must match the presence-byte layout written above. Skipping the byte would misalign
		// every later read.
		if (in.readByte() == 0) {
			this.gender = null;
		} else {
			this.gender = in.readInt();
		}
		if (in.readByte() == 0) {
			this.genderTrend = null;
		} else {
			this.genderTrend = in.readInt();
		}
		this.avatar = in.readParcelable(Uri.class.getClassLoader());
		this.birthday = in.readParcelable(Time.class.getClassLoader());
		this.city = in.readString();
		this.regMode = in.readString();

		this.openId = in.readString();
		this.thirdPartToken = in.readString();
		this.wifiSsid = in.readString();
	}

	public static final Parcelable.Creator<RegisterData> CREATOR = new Parcelable.Creator<RegisterData>() {
		@Override
		public RegisterData createFromParcel(Parcel source) {
			return new RegisterData(source);
		}

		@Override
		public RegisterData[] newArray(int size) {
			return new RegisterData[size];
		}
	};
}
