/*
 * Bridges an OSS put-object completion back into an RxJava stream. On success it records the
 * elapsed time on the task's Pic record and emits the task's prepared UploadPhotoResponse. On
 * failure it turns the OSS exceptions into onError. Each outcome ends the emitter with one
 * terminal signal.
 */
package app.braderex;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.ObservableEmitter;

class UploadCallback implements OSSCompletedCallback {
    final  UploadTask uploadTask;
    final ObservableEmitter emitter;

    UploadCallback(UploadTask uploadTask, ObservableEmitter emitter) {
        this.uploadTask = uploadTask;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(OSSRequest OSSrequest, ClientException clientException, ServiceException serviceException) {
        // The cast holds because UploadTask registers this callback only with asyncPutObject on a
        // PutObjectRequest.
        PutObjectRequest request = (PutObjectRequest)OSSrequest;
        onPutError(request, clientException, serviceException);
    }

    @Override
    public void onSuccess(OSSRequest OSSrequest, OSSResult OSSresult) {
        PutObjectRequest request = (PutObjectRequest)OSSrequest;
        PutObjectResult result = (PutObjectResult)OSSresult;
        onPutSuccess(request, result);
    }

    public void onPutSuccess(PutObjectRequest request, PutObjectResult result) {
        // startTime is taken in UploadHelper before compression, so this duration covers
        // compression, client setup and the transfer.
        uploadTask.pic.time = System.currentTimeMillis() - uploadTask.startTime;
        // The response is built before the upload starts, so the emitted value does not depend on
        // result.
        emitter.onNext(uploadTask.response);
        emitter.onComplete();
    }

    public void onPutError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Starts empty, so a failure that carries neither exception still produces an error, with
        // an empty message.
        String error = "";
        if (clientException != null) {
            clientException.printStackTrace();
            error = clientException.toString();
        }

        // the service error takes precedence over the client error
        if (serviceException != null) {
            error = serviceException.toString();
        }

        emitter.onError(new Throwable(error));
    }

}
