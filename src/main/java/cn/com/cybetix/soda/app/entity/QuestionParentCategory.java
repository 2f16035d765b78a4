/*
 * Groups question categories under one level code and level name, mapped from JSON and parcelled
 * for passing between components. The getters turn null fields into empty values, so callers need
 * no null checks. The categories travel through the parcel as a typed list rebuilt with
 * QuestionCategory.CREATOR.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class QuestionParentCategory implements Parcelable {
	@SerializedName("category_level")
	private final String categoryLevel;
	@SerializedName("category_level_name")
	private final String categoryLevelName;
	@SerializedName("category_volist")
	private final List<QuestionCategory> categoryVOList;

	public QuestionParentCategory(String categoryLevel, String categoryLevelName, List<QuestionCategory> categoryVOList) {
		this.categoryLevel = categoryLevel;
		this.categoryLevelName = categoryLevelName;
		this.categoryVOList = categoryVOList;
	}

	public String getCategoryLevel() {
		return categoryLevel == null ? "" : categoryLevel;
	}

	public String getCategoryLevelName() {
		return categoryLevelName == null ? "" : categoryLevelName;
	}

	/**
	 * A null list yields a fresh empty ArrayList that is not stored, so items added to it are lost
	 * on the next call.
	 */
	public List<QuestionCategory> getCategoryVOList() {
		if (categoryVOList == null) {
			return new ArrayList<>();
		}
		return categoryVOList;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.categoryLevel);
		dest.writeString(this.categoryLevelName);
		// A null list is written as a null marker and read back as null, which getCategoryVOList
		// then covers with an empty list.
		dest.writeTypedList(this.categoryVOList);
	}

	/**
	 * Reads the two strings and then the list, in the same order writeToParcel writes them.
	 */
	protected QuestionParentCategory(Parcel in) {
		this.categoryLevel = in.readString();
		this.categoryLevelName = in.readString();
		this.categoryVOList = in.createTypedArrayList(QuestionCategory.CREATOR);
	}

	public static final Parcelable.Creator<QuestionParentCategory> CREATOR = new Parcelable.Creator<QuestionParentCategory>() {
		@Override
		public QuestionParentCategory createFromParcel(Parcel source) {
			return new QuestionParentCategory(source);
		}

		@Override
		public QuestionParentCategory[] newArray(int size) {
			return new QuestionParentCategory[size];
		}
	};
}
