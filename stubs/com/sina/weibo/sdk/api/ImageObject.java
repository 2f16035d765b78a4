// Stand-in for the Sina Weibo SDK (not served by the registry): image part of a share.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
