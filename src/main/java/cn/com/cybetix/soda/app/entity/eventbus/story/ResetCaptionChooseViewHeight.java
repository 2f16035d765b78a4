/*
 * Has no fields, and no behaviour beyond an empty constructor.
 */
package cn.com.cybetix.soda.app.entity.eventbus.story;

public class ResetCaptionChooseViewHeight {
    public ResetCaptionChooseViewHeight() {
    }
}
