/*
 * Shows two intent extras as text in its inflated layout: the string under "key_str", plus a theme
 * and an inner k1 value taken from the ResultList parcel under "feed_result". The back button
 * returns a fixed message as an RESULT_OK result and closes the page. getBinding throws until
 * layoutView has stored the inflated binding, so initUI and initReact only work after layoutView
 * has run. The tracking hooks report the page name "PageName2" and send two events when a tracker
 * is available.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity;

import android.content.Intent;
import android.view.View;

import app.binding.ActivitySample2Binding;
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity;
import cn.com.cybetix.soda.framework.evolution.activity.EventTracker;
import cn.com.cybetix.soda.framework.evolution.entity.ResultList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

public final class SampleActivity2 extends BaseActivity {
    public ActivitySample2Binding binding;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null, so any use before
     * layoutView fails at once.
     */
    public final ActivitySample2Binding getBinding() {
        ActivitySample2Binding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        throw new UninitializedPropertyAccessException("binding");
    }

    public final void setBinding(ActivitySample2Binding binding) {
        this.binding = binding;
    }

    @Override
    public void initUI() {
        super.initUI();
        String stringExtra = getIntent().getStringExtra("key_str");
        StringBuilder sb = new StringBuilder();
        // A missing "key_str" extra leaves stringExtra null, and the line reads "exStr:null".
        sb.append("exStr:" + stringExtra);
        sb.append("\n");
        ResultList parcelableExtra = (ResultList) getIntent().getParcelableExtra("feed_result");
        List results = parcelableExtra != null ? parcelableExtra.getResults() : null;
        // Takes the element at index 1. A missing parcel or null list yields null and the text
        // "exParcel theme:null", while a list with fewer than two items throws
        // IndexOutOfBoundsException.
        SampleActivity1.FeedRecommentItem item = results != null ? (SampleActivity1.FeedRecommentItem) results.get(1) : null;
        String belong_to_theme = item != null ? item.getBelong_to_theme() : null;
        // No newline follows this part, so the theme and inner_k run together; theme "T" and k1
        // "K" give "exParcel theme:Tinner_k:K".
        StringBuilder append = sb.append("exParcel theme:" + belong_to_theme);
        // Reads the same second item again to reach its inner_obj list, whose entry at index 0
        // supplies k1.
        List innerResults = parcelableExtra != null ? parcelableExtra.getResults() : null;
        SampleActivity1.FeedRecommentItem innerItem = innerResults != null ? (SampleActivity1.FeedRecommentItem) innerResults.get(1) : null;
        List<SampleActivity1.InnerObject> inner_obj = innerItem != null ? innerItem.getInner_obj() : null;
        String innerK = null;
        // A null list or a null first entry leaves innerK null, but an empty list throws on
        // get(0).
        if (inner_obj != null) {
            SampleActivity1.InnerObject innerObject = inner_obj.get(0);
            if (innerObject != null) {
                innerK = innerObject.getK1();
            }
        }
        StringBuilder text = append.append("inner_k:" + innerK);
        // For key_str "abc", the full text is "exStr:abc", a newline, then "exParcel
        // theme:Tinner_k:K".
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

    /**
     * setResult is called before finish so the caller receives RESULT_OK with the "result_req"
     * extra. The click is then recorded through SensorsDataAutoTrackHelper.
     */
    private static final void onBackClicked(SampleActivity2 sampleActivity2, View view) {
        Intent intent = new Intent();
        intent.putExtra("result_req", "back with msg toasted.");
        sampleActivity2.setResult(RESULT_OK, intent);
        sampleActivity2.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String onConfigCurrentPageNameForTrack() {
        return "PageName2";
    }

    @Override
    public View layoutView() {
        // Storing the binding here is what makes later getBinding calls succeed.
        setBinding(ActivitySample2Binding.inflate(getLayoutInflater()));
        return getBinding().getRoot();
    }

    @Override
    public void onConfigEventTrack() {
        // getTracker is checked for null on each call, so with no tracker neither the create event
        // nor the page event is sent.
        EventTracker tracker = getTracker();
        if (tracker != null) {
            tracker.track("PageName2_Create");
        }
        EventTracker tracker2 = getTracker();
        if (tracker2 != null) {
            tracker2.trackPage("page2");
        }
    }
}
