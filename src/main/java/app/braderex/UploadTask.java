/*
 * Holds everything one OSS upload needs and starts the upload when an RxJava observer subscribes.
 * It passes itself and the emitter to an UploadCallback, which finishes the stream.
 */
package app.braderex;

import cn.com.cybetix.soda.app.entity.TimeLog;
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UploadTask implements ObservableOnSubscribe {
    final OSS oss;
    final PutObjectRequest request;
    final UploadPhotoResponse response;
    final TimeLog.Pic pic;
    final long startTime;

    UploadTask(OSS oss, PutObjectRequest request, TimeLog.Pic pic, long startTime,
               UploadPhotoResponse response) {
        this.oss = oss;
        this.request = request;
        this.pic = pic;
        this.startTime = startTime;
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Each subscription starts a new asyncPutObject, so subscribing twice uploads the file
        // twice.
        oss.asyncPutObject(request, new UploadCallback(this, emitter));
    }
}
