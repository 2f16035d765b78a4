// Stand-in for the Sina Weibo SDK: a Weibo access token (never issued here, see IWBAPI).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
