/*
 * Event carrying one int mode, meant to be a MODE constant.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class QuestionDetailActivityEvent {
    public static final int MODE_FINISH_ACTIVITY = 0X01;
    public static final int MODE_CONTINE_QUESTION = 0X02;
    public static final int MODE_TO_QUESTION_TYPE_LIST = 0X03;
    private int eventMode;
    /**
     * Stores any int as given; it does not check the value against the three constants.
     */
    public QuestionDetailActivityEvent(int eventMode) {
        this.eventMode = eventMode;
    }

    public int getEventMode() {
        return eventMode;
    }
}
