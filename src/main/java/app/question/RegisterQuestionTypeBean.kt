/*
 * Pairs a question category with display state for a category list: a level name and two flags.
 * The category is required. The derived properties read colour, id and level from it, and a
 * missing level becomes an empty string. The parcel holds the category, then the name, then the
 * two flags written as 1 or 0.
 */
package app.question

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.QuestionCategory
import cn.com.cybetix.soda.app.evolution.entity.SDColor

data class RegisterQuestionTypeBean(
    val questionCategory: QuestionCategory,
    val categoryLevelName: String?,
    var isFirst: Boolean,
    var isShowUnderLine: Boolean
) : Parcelable {

    val backgroundColor: SDColor? get() = questionCategory.backgroundColor
    val categoryId: Long get() = questionCategory.id
    val level: String get() = questionCategory.level ?: ""


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(questionCategory, flags)
            writeString(categoryLevelName)
            writeInt(if (isFirst) 1 else 0)
            writeInt(if (isShowUnderLine) 1 else 0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterQuestionTypeBean> = RegisterQuestionTypeCreator()
    }

    class RegisterQuestionTypeCreator: Parcelable.Creator<RegisterQuestionTypeBean> {
        override fun createFromParcel(parcel: Parcel): RegisterQuestionTypeBean {
            with(parcel) {
                val category: QuestionCategory? = readParcelable(RegisterQuestionTypeBean::class.java.classLoader)
                // Kotlin evaluates arguments left to right, so readString and the two readInt
                // calls follow the write order. The category is asserted non-null because
                // writeToParcel always writes the non-null field.
                return RegisterQuestionTypeBean(category!!, readString(), readInt() != 0, readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<RegisterQuestionTypeBean?> {
            return Array<RegisterQuestionTypeBean?>(size){ null }
        }
    }
}
