/*
 * Wraps an already inflated LinearLayout that holds a question-type icon and two title texts. Only
 * bind is offered, so the caller must provide the view. bind resolves the three ids in a fixed
 * order and returns a binding only when all three exist. Otherwise it throws with the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once in the private constructor. Since that constructor is reached only through bind, a
     * returned instance never holds a null field.
     */
    @NonNull
    public final ImageView ivQuestionType;

    @NonNull
    public final TextView tvEnTitle;

    @NonNull
    public final TextView tvQuestionTitle;

    private QuestionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestionType,
            @NonNull TextView tvEnTitle, @NonNull TextView tvQuestionTitle) {
        this.rootView = rootView;
        this.ivQuestionType = ivQuestionType;
        this.tvEnTitle = tvEnTitle;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps id set to the first required view that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_question_type;
            // Lookups search below rootView and cast each result. A view under iv_question_type
            // that is not an ImageView raises ClassCastException.
            ImageView ivQuestionType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionType == null) {
                break missingId;
            }

            id = R.id.tv_en_title;
            TextView tvEnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnTitle == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            TextView tvQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the three lookups succeed.
            return new QuestionItemBinding((LinearLayout) rootView, ivQuestionType, tvEnTitle,
                    tvQuestionTitle);
        }
        // Example: with tv_en_title missing, iv_question_type has already been found, but id holds
        // R.id.tv_en_title, which is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
