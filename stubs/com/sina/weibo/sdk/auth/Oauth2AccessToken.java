// Stand-in for the Sina Weibo SDK: a Weibo access token (issued by authorize, see WBAPIFactory).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
