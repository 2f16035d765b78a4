/*
 * Carries only a toast string, as a public final field.
 */
package cn.com.cybetix.soda.app.entity.response;

public final class FeedbackResponse {

  public final String toast;

  private FeedbackResponse(String toast) {
    this.toast = toast;
  }
}
