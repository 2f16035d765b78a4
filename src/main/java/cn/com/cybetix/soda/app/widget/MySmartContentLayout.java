/*
 * RelativeLayout that reports each setTranslationY call to its registered TranslationListeners in
 * the order they were added, after the translation is applied. A listener added twice is called
 * twice.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MySmartContentLayout extends RelativeLayout {

    public MySmartContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final List listeners = new ArrayList();
    public interface TranslationListener {
        public void onTranslationChanged(float y);
    }

    public void addTranslationListener(TranslationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // The raw list is cast back to the listener type; only TranslationListener objects are
        // ever added.
        for (TranslationListener listener : (List<TranslationListener>) listeners) {
            listener.onTranslationChanged(translationY);
        }
    }
}
