/*
 * Invitation-code payload whose field names match its JSON keys; only private_code is public,
 * while avatar URL, public code and version stay private.
 */
package cn.com.cybetix.soda.app.entity.response;

public final class InvitationCodeResponse {

  private final String avatar_url;
  public final String private_code;
  private final String public_code;
  private final int version;

  private InvitationCodeResponse(String avatar_url, String private_code, String public_code, int version) {
    this.avatar_url = avatar_url;
    this.private_code = private_code;
    this.public_code = public_code;
    this.version = version;
  }
}
