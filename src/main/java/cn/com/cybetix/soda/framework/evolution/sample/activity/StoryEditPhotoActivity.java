/*
 * Inflates the story photo edit layout, then in initReact creates a story edit widget and a story
 * toolbar widget and hands each its click actions through setters. Only the back action touches
 * this activity, finishing it. Every other action is a static INSTANCE object of its own action
 * class. getBinding throws until layoutView has stored the binding, so initReact depends on
 * layoutView having run first.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.com.cybetix.soda.app.widget.story.StoryEditWidget;
import cn.com.cybetix.soda.app.widget.story.StoryToolbarWidget;
import app.binding.ActivityStoryEditPhotoBinding;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;
import cn.com.cybetix.soda.framework.evolution.utils.CursorHelper;

public final class StoryEditPhotoActivity extends BaseActivity {
    public ActivityStoryEditPhotoBinding binding;

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when layoutView has
     * not yet run.
     */
    public final ActivityStoryEditPhotoBinding getBinding() {
        ActivityStoryEditPhotoBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        throw new UninitializedPropertyAccessException("binding");
    }

    public final void setBinding(ActivityStoryEditPhotoBinding binding) {
        this.binding = binding;
    }

    @Override
    public void initReact() {
        StoryEditWidget storyEditWidget = new StoryEditWidget();
        View renderedView = storyEditWidget.getRenderedView();
        // Adapts the back callback to Kotlin's Function0<Unit>. invoke must return Unit.INSTANCE,
        // and it closes the enclosing activity through StoryEditPhotoActivity.this.
        final class FinishAction implements Function0<Unit> {
            @Override
            public Unit invoke() {
                finishActivity();
                return Unit.INSTANCE;
            }

            public final void finishActivity() {
                StoryEditPhotoActivity.this.finish();
            }
        }
        storyEditWidget.setBackAction(new FinishAction());
        storyEditWidget.setCameraClickAction(CameraClickAction.INSTANCE);
        storyEditWidget.setSaveClickAction(SaveClickAction.INSTANCE);
        storyEditWidget.setPublishClickAction(PublishClickAction.INSTANCE);
        StoryToolbarWidget storyToolbarWidget = new StoryToolbarWidget();
        View toolbarRenderedView = storyToolbarWidget.getRenderedView();
        storyToolbarWidget.setEditClickAction(EditClickAction.INSTANCE);
        storyToolbarWidget.setDeleteClickAction(DeleteClickAction.INSTANCE);
        storyToolbarWidget.setTitleClickAction(TitleClickAction.INSTANCE);
        storyToolbarWidget.setShareClickAction(ShareClickAction.INSTANCE);
        storyToolbarWidget.setMoreClickAction(MoreClickAction.INSTANCE);
        // This getBinding call needs the binding stored by layoutView.
        LinearLayout linearLayout = getBinding().rootView;
        CursorHelper.bindViews(linearLayout, new View[]{});
    }

    @Override
    public View layoutView() {
        // Sets the binding before calling getRoot, so getBinding succeeds, and returns the root
        // view.
        setBinding(ActivityStoryEditPhotoBinding.inflate(getLayoutInflater()));
        return getBinding().getRoot();
    }
}
