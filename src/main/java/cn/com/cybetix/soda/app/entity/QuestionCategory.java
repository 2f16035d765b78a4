/*
 * Immutable question category, read from JSON by its SerializedName keys and passed between
 * Android components as a Parcelable. The parcel constructor reads the six fields in exactly the
 * order writeToParcel writes them.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.app.evolution.entity.SDColor;

import com.google.gson.annotations.SerializedName;

public final class QuestionCategory implements Parcelable {

	public final long id;
	@SerializedName("category_back_color")
	public final SDColor backgroundColor;
	@SerializedName("category_level")
	public final String level;
	@SerializedName("category_name")
	public final String name;
	@SerializedName("category_name_en")
	public final String nameEn;
	@SerializedName("category_pic")
	public final String categoryPicUrl;

	/**
	 * Field order here must mirror writeToParcel. Reordering either side shifts every later value
	 * into the wrong field.
	 */
	protected QuestionCategory(Parcel in) {
		id = in.readLong();
		// SDColor's class loader is passed so its Parcelable creator can be found when
		// unparcelling.
		backgroundColor = in.readParcelable(SDColor.class.getClassLoader());
		level = in.readString();
		name = in.readString();
		nameEn = in.readString();
		categoryPicUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeParcelable(backgroundColor, flags);
		dest.writeString(level);
		dest.writeString(name);
		dest.writeString(nameEn);
		dest.writeString(categoryPicUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * QuestionParentCategory also uses this creator to rebuild its list of categories from a
	 * parcel.
	 */
	public static final Creator<QuestionCategory> CREATOR = new Creator<QuestionCategory>() {
		@Override
		public QuestionCategory createFromParcel(Parcel in) {
			return new QuestionCategory(in);
		}

		@Override
		public QuestionCategory[] newArray(int size) {
			return new QuestionCategory[size];
		}
	};
}
