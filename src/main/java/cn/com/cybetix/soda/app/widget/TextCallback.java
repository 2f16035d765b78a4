/*
 * Callback that hands a single string result back to its caller.
 */
package cn.com.cybetix.soda.app.widget;

public interface TextCallback {
    void onResult(String text);
}
