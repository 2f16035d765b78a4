// Stand-in for the Aliyun short-video demo common module: its HTTP client set-up (the stand-ins
// make no HTTP calls).
package com.aliyun.common.httpfinal;

public final class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
