/*
 * Process-wide countdown for resending an SMS code. requestSmsCode starts the timer when the code
 * request emits, using the reply's refreshTime plus 300 ms and ticking each second; each tick and
 * the finish are broadcast to registered listeners and stored in remainingTime. A new reply
 * cancels any running timer first, and reset cancels it, drops every listener and sets
 * remainingTime to -1.
 */
package app.braderex;

import android.os.CountDownTimer;

import cn.com.cybetix.soda.app.entity.response.SMSResponse;
import cn.com.cybetix.soda.framework.network.ApiClient;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.api2.SmsCodeApi;

public final class SmsCountdown {
    private static final SmsCountdown instance = new SmsCountdown();
    private CountDownTimer timer;
    private List<TickListener> listeners;
    /**
     * 0 after the timer finishes, -1 after reset, and also 0 before any timer has run since the
     * field starts at its default.
     */
    private long remainingTime;

    private SmsCountdown() {

    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public static SmsCountdown getInstance() {
        return instance;
    }

    private void startTimer(SMSResponse response) {

        if (timer != null) {
            timer.cancel();
        }

        timer = null;


        final long interval = 1000L;
        // E.g. refreshTime 60000 gives a 60300 ms countdown, ticking about once a second until
        // onFinish reports 0.
        final long time = response.refreshTime + 300;
        timer = new CountDownTimer(time,interval) {
            @Override
            public void onFinish() {
                remainingTime = 0;
                if (listeners != null) {
                    for (TickListener listener : listeners) {
                        listener.onTick(0);
                    }
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                if (listeners != null) {
                    for (TickListener listener : listeners) {
                        listener.onTick(millisUntilFinished);
                    }
                }
            }
        }.start();
    }

    public void addListener(TickListener listener) {
        if (listener == null) {
            return;
        }

        if (this.listeners == null) {
            this.listeners = new ArrayList<>(1);
        }

        this.listeners.add(listener);
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
        }

        timer = null;

        if (listeners != null) {
            listeners.clear();
        }

        listeners = null;
        remainingTime = -1;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void removeListener(TickListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    public Observable<SMSResponse> requestSmsCode(String phone, int type) {
        return ApiClient.createApi(SmsCodeApi.class).getCode(phone, type)
            .doOnNext(response -> startTimer(response));
    }
}
