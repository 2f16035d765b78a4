// Stands in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Gives a plain date dialog, not the library's wheel picker; a null date opens on today.
     */
    public TimePickerView build() {
        TimePickerView view = new TimePickerView(context, listener);
        view.setDate(date);
        return view;
    }
}
