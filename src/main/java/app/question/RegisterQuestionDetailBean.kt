/*
 * Wraps one registration question, which may be null, and exposes its fields with fallbacks so
 * callers never deal with a missing question. A missing question gives an empty list, 0 or an
 * empty string, except source and answerIndex, which stay nullable. It parcels the wrapped
 * question behind a presence flag of 0 or 1, and its creator reads that flag before reading the
 * question.
 */
package app.question

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.response.RegisterQuestion

data class RegisterQuestionDetailBean(private val question: RegisterQuestion? = null) : Parcelable {

    val options: List<String> get() = question?.options ?: emptyList()
    val id: Long get() = question?.id ?: 0L
    val avatar: String get() = question?.avatar ?: ""
    val name: String get() = question?.name ?: ""
    val title: String get() = question?.title ?: ""
    val source: Int? get() = question?.source
    val categoryId: Long get() = question?.categoryId ?: 0L
    val answerIndex: Int? get() = question?.answerIndex

    override fun describeContents() = 0

    /**
     * RegisterProgress calls this method directly for each bean, so this layout must stay in step
     * with createFromParcel below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        question.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterQuestionDetailBean> = RegisterQuestionDetailCreator()
    }

    class RegisterQuestionDetailCreator : Parcelable.Creator<RegisterQuestionDetailBean> {

        override fun createFromParcel(parcel: Parcel): RegisterQuestionDetailBean {
            val question = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readParcelable<RegisterQuestion>(RegisterQuestion::class.java.classLoader)
            }
            return RegisterQuestionDetailBean(question)
        }

        override fun newArray(size: Int): Array<RegisterQuestionDetailBean?> {
            return Array<RegisterQuestionDetailBean?>(size) { null }
        }
    }
}
