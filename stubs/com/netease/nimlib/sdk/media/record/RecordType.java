// Stand-in for the NetEase NIM SDK: audio format of a recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
