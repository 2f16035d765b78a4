/*
 * Holds an access and refresh token pair with an open id and an auth type code, passed between
 * components as a Parcelable. The AUTH_TYPE constants name the type codes, and the Auth annotation
 * marks places that hold one.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Token implements Parcelable {
	public static final int AUTH_TYPE_THIRD_PART_REGISTER = 11;
	public static final int AUTH_TYPE_REGISTER = 0;
	public static final int AUTH_TYPE_LOGIN = 1;
	public static final int AUTH_TYPE_REFRESH = 2;
	public static final int AUTH_TYPE_LOGOUT = 3;
	public static final int AUTH_TYPE_KICKOUT = 4;
	public static final int AUTH_TYPE_BAN = 5;
	public static final int AUTH_TYPE_RE_LOGIN = 21;

	public final String accessToken;
	public final String refreshToken;
	public final String openId;
	public final int type;

	/**
	 * Sets openId to null and type to AUTH_TYPE_REGISTER (0). Other openId or type values come
	 * through the parcel constructor.
	 */
	public Token(String accessToken, String refreshToken) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.openId = null;
		this.type = Token.AUTH_TYPE_REGISTER;
	}

	/**
	 * Reads in the same order writeToParcel writes: the two token strings, then openId, then type.
	 */
	protected Token(Parcel in) {
		accessToken = in.readString();
		refreshToken = in.readString();
		openId = in.readString();
		type = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accessToken);
		dest.writeString(refreshToken);
		dest.writeString(openId);
		dest.writeInt(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Token> CREATOR = new Creator<Token>() {
		@Override
		public Token createFromParcel(Parcel in) {
			return new Token(in);
		}

		@Override
		public Token[] newArray(int size) {
			return new Token[size];
		}
	};

	/**
	 * Source-only retention: the marker is dropped after compilation and lists no allowed values
	 * itself.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
	public @interface Auth {
	}
}
