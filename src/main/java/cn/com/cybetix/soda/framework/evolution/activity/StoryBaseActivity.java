/*
 * Base activity that registers with the default EventBus in onCreate and unregisters in onDestroy,
 * so subclasses receive events only while they are created. EventBus.register throws when the
 * class has no @Subscribe method, so every subclass needs at least one.
 */
package cn.com.cybetix.soda.framework.evolution.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class StoryBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
