/*
 * Tracks a user's progress through a list of registration questions and carries it between Android
 * components as a Parcelable. Questions are read at position, which markCorrect, skip and advance
 * each move forward by one, while counters record how each step ended. writeToParcel and
 * RegisterProgressCreator must handle the fields in exactly the same order. Each nullable part is
 * preceded by a presence flag of 0 or 1.
 */
package app.question

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.QuestionAnswer
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.entity.SDColor

class RegisterProgress(
    private var questionList: List<RegisterQuestionDetailBean>? = null,
    var index: Int = 0,
    var position: Int = 0,
    var skipCount: Int = 0,
    private var correctCount: Int = 0,
    var total: Int = 0,
    val questionAnswers: MutableList<QuestionAnswer> = arrayListOf(),
    var loginResponse: LoginResponse? = null,
    var color: SDColor? = null
) : Parcelable {

    /**
     * Null when no list is set or position has run past the end, for example position 5 on a
     * 5-item list.
     */
    val currentQuestion: RegisterQuestionDetailBean? get() = questionList?.getOrNull(position)

    /**
     * Category of the first question, or 0 when the list is null or empty.
     */
    val firstCategoryId: Long
        get() {
            return questionList?.getOrNull(0)?.categoryId ?: 0L
        }

    val questions: List<RegisterQuestionDetailBean> get() = questionList ?: emptyList()

    /**
     * total takes the new list's size, but passing null clears the list and keeps the old total.
     */
    fun setQuestions(value: List<RegisterQuestionDetailBean>?) {
        questionList = value
        questionList?.let { total = it.size }
    }

    /**
     * Counts a correct answer, then moves on as skip does: at position 2 this gives position 3.
     */
    fun markCorrect() {
        correctCount++
        advance()
    }

    fun skip() {
        skipCount++
        advance()
    }

    fun advance() {
        position++
    }

    fun addAnswer(questionAnswer: QuestionAnswer) {
        questionAnswers += questionAnswer
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout is flag 1, item count, then each item written with no class name, so the reader
        // must call RegisterQuestionDetailBean.CREATOR directly.
        questionList.let { list ->
            if (list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { it.writeToParcel(out, flags) }
            }
        }

        out.writeInt(index)
        out.writeInt(position)
        out.writeInt(skipCount)
        out.writeInt(correctCount)
        out.writeInt(total)
        out.writeInt(questionAnswers.size)
        questionAnswers.forEach { it.writeToParcel(out, flags) }
        // writeParcelable records null and the object's class itself, which is why only this read
        // needs a class loader.
        out.writeParcelable(loginResponse, flags)
        color.let { c ->
            if (c == null) out.writeInt(0)
            else {
                out.writeInt(1)
                c.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterProgress> = RegisterProgressCreator()
    }

    class RegisterProgressCreator : Parcelable.Creator<RegisterProgress> {

        override fun createFromParcel(parcel: Parcel): RegisterProgress {
            val nullableList = with(parcel) {
                when (readInt()) {
                    0 -> null
                    else -> {
                        val size = readInt()
                        List(size) { RegisterQuestionDetailBean.CREATOR.createFromParcel(parcel) }
                    }
                }
            }

            val index = parcel.readInt()
            val position = parcel.readInt()
            val skipCount = parcel.readInt()
            val correctCount = parcel.readInt()
            val total = parcel.readInt()
            val answers = List(parcel.readInt()) { QuestionAnswer.CREATOR.createFromParcel(parcel) }

            val loginResponse: LoginResponse? = parcel.readParcelable(RegisterProgress::class.java.classLoader)

            val stateColor = when (parcel.readInt()) {
                0 -> null
                else -> SDColor.CREATOR.createFromParcel(parcel)
            }

            // answers is rebuilt as a mutable list because addAnswer appends to questionAnswers.
            return RegisterProgress(nullableList, index, position, skipCount, correctCount, total, answers.toMutableList(), loginResponse, stateColor)
        }

        override fun newArray(size: Int): Array<RegisterProgress?> {
            return Array<RegisterProgress?>(size) { null }
        }
    }
}
