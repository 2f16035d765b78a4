package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c.f.b.i;
import c.f.b.j;
import c.v;

import cn.com.cybetix.soda.app.widget.story.StoryEditWidget;
import cn.com.cybetix.soda.app.widget.story.StoryToolbarWidget;
import cn.com.cybetix.soda.databinding.ActivityStoryEditPhotoBinding;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;
import cn.com.cybetix.soda.framework.evolution.utils.CursorHelper;

public final class StoryEditPhotoActivity extends BaseActivity {
    public ActivityStoryEditPhotoBinding binding;

    public final ActivityStoryEditPhotoBinding getBinding() {
        ActivityStoryEditPhotoBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        i.b("binding");
        throw null;
    }

    public final void setBinding(ActivityStoryEditPhotoBinding binding) {
        i.d(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void initReact() {
        StoryEditWidget storyEditWidget = new StoryEditWidget();
        View renderedView = storyEditWidget.getRenderedView();
        final class FinishAction extends j implements c.f.a.a_2 {
            FinishAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                finishActivity();
                return v.a;
            }

            public final void finishActivity() {
                StoryEditPhotoActivity.this.finish();
            }
        }
        storyEditWidget.setBackAction(new FinishAction());
        storyEditWidget.setCameraClickAction(EmptyLogAction1.INSTANCE);
        storyEditWidget.setSaveClickAction(EmptyLogAction2.INSTANCE);
        storyEditWidget.setPublishClickAction(EmptyLogAction3.INSTANCE);
        StoryToolbarWidget storyToolbarWidget = new StoryToolbarWidget();
        View renderedView2 = storyToolbarWidget.getRenderedView();
        storyToolbarWidget.setEditClickAction(EmptyLogAction4.INSTANCE);
        storyToolbarWidget.setDeleteClickAction(EmptyLogAction5.INSTANCE);
        storyToolbarWidget.setTitleClickAction(EmptyLogAction6.INSTANCE);
        storyToolbarWidget.setShareClickAction(EmptyLogAction7.INSTANCE);
        storyToolbarWidget.setMoreClickAction(EmptyLogAction8.INSTANCE);
        LinearLayout linearLayout = getBinding().rootView;
        i.b(linearLayout, "binding.rootView");
        CursorHelper.bindViews((ViewGroup) linearLayout, new View[]{});
    }

    @Override
    public View layoutView() {
        ActivityStoryEditPhotoBinding inflate = ActivityStoryEditPhotoBinding.inflate(getLayoutInflater());
        i.b(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        LinearLayout root = getBinding().getRoot();
        i.b(root, "binding.root");
        return root;
    }
}
