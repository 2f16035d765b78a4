// Stand-in for the Sina Weibo SDK: a share made of text and/or image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public TextObject textObject;
}
