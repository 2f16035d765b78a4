package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.databinding.ActivitySample2Binding;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;
import cn.com.cybetix.soda.framework.evolution.activity.EventTracker;
import cn.com.cybetix.soda.framework.evolution.entity.ResultList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public final class SampleActivity2 extends BaseActivity {
    public ActivitySample2Binding binding;

    public final ActivitySample2Binding getBinding() {
        ActivitySample2Binding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        c.f.b.i.b("binding");
        throw null;
    }

    public final void setBinding(ActivitySample2Binding binding) {
        c.f.b.i.d(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void initUI() {
        super.initUI();
        String stringExtra = getIntent().getStringExtra("key_str");
        StringBuilder sb = new StringBuilder();
        sb.append(c.f.b.i.a("exStr:", (Object) stringExtra));
        sb.append("\n");
        ResultList parcelableExtra = (ResultList) getIntent().getParcelableExtra("feed_result");
        List results = parcelableExtra != null ? parcelableExtra.getResults() : null;
        SampleActivity1.FeedRecommentItem item = results != null ? (SampleActivity1.FeedRecommentItem) results.get(1) : null;
        String belong_to_theme = item != null ? item.getBelong_to_theme() : null;
        StringBuilder append = sb.append(c.f.b.i.a("exParcel theme:", (Object) belong_to_theme));
        List innerResults = parcelableExtra != null ? parcelableExtra.getResults() : null;
        SampleActivity1.FeedRecommentItem innerItem = innerResults != null ? (SampleActivity1.FeedRecommentItem) innerResults.get(1) : null;
        List<SampleActivity1.InnerObject> inner_obj = innerItem != null ? innerItem.getInner_obj() : null;
        String innerK = null;
        if (inner_obj != null) {
            SampleActivity1.InnerObject innerObject = inner_obj.get(0);
            if (innerObject != null) {
                innerK = innerObject.getK1();
            }
        }
        StringBuilder text = append.append(c.f.b.i.a("inner_k:", (Object) innerK));
        getBinding().contentText.setText(text.toString());
    }

    @Override
    public void initReact() {
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SampleActivity2.onBackClicked(SampleActivity2.this, view);
            }
        });
    }

    private static final void onBackClicked(SampleActivity2 sampleActivity2, View view) {
        c.f.b.i.d(sampleActivity2, "");
        Intent intent = new Intent();
        intent.putExtra("result_req", "back with msg toasted.");
        sampleActivity2.setResult(-1, intent);
        sampleActivity2.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String onConfigCurrentPageNameForTrack() {
        return "PageName2";
    }

    @Override
    public View layoutView() {
        ActivitySample2Binding inflate = ActivitySample2Binding.inflate(getLayoutInflater());
        c.f.b.i.b(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        LinearLayout root = getBinding().getRoot();
        c.f.b.i.b(root, "binding.root");
        return root;
    }

    @Override
    public void onConfigEventTrack() {
        EventTracker tracker = getTracker();
        if (tracker != null) {
            // mask 2: the second argument takes its default value
            EventTracker.track$default(tracker, "PageName2_Create", null, 2, null);
        }
        EventTracker tracker2 = getTracker();
        if (tracker2 != null) {
            // mask 6: the second and third arguments take their default values
            EventTracker.trackPage$default(tracker2, "page2", false, null, 6, null);
        }
    }
}
