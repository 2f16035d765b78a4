/*
 * Holds a feedback text and a contact string; the private constructor stops other classes from
 * creating instances with new.
 */
package cn.com.cybetix.soda.app.entity;

public final class H5Feedback {
    @SuppressWarnings("unused")
    public final String feedback;
    @SuppressWarnings("unused")
    public final String contact;

    private H5Feedback(String feedback, String contact) {
        this.feedback = feedback;
        this.contact = contact;
    }
}
