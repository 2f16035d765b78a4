/*
 * Activity that overrides nothing, so it behaves exactly like AppCompatActivity.
 */
package cn.com.cybetix.soda.app.evolution.main;

import androidx.appcompat.app.AppCompatActivity;

public final class NotificationActionActivity extends AppCompatActivity {

}
