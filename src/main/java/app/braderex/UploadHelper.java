/*
 * Uploads local images to OSS with temporary STS credentials and reports one UploadPhotoResponse
 * per image. uploadPics first fetches a token from FeedApi. Then, for each path in order, it
 * compresses the image, builds an OSS client and a put request, and hands the put to an UploadTask
 * that runs on subscription. Timings and sizes are written into the shared TimeLog along the way.
 */
package app.braderex;

import android.graphics.BitmapFactory;

import cn.com.cybetix.soda.app.entity.ImageSTSToken;
import cn.com.cybetix.soda.app.entity.STSToken;
import cn.com.cybetix.soda.app.entity.TimeLog;
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse;
import cn.com.cybetix.soda.app.utils.Utils;
import cn.com.cybetix.soda.framework.network.ApiClient;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.api2.FeedApi;
import app.util.ImageCompressor;
import app.util.StringUtils;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class UploadHelper {

    static Observable uploadImage(ImageSTSToken token, TimeLog.Pic picRecord) {
        return uploadToOss(token, picRecord);
    }

    private static UploadPhotoResponse buildPhotoResponse(String objName, File file) {

        // 解析图片宽高
        String exif = ImageCompressor.readExifJson(file);
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating
        // a bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        UploadPhotoResponse response = new UploadPhotoResponse(width, height, objName, exif);
        return response;
    }

    private static Observable uploadToOss(ImageSTSToken token, TimeLog.Pic picRecord) {

        // 校验token的合法性
        STSToken stsToken = token.getToken();
        // All four credential fields must be present. Otherwise the stream still emits one value,
        // a response built from two empty strings, rather than an error.
        if ((stsToken == null)
                || StringUtils.isEmpty(stsToken.getAccessKeyId())
                || StringUtils.isEmpty(stsToken.getAccessKeySecret())
                || StringUtils.isEmpty(stsToken.getSecurityToken())
                || StringUtils.isEmpty(stsToken.getFolder())) {
            return Observable.just(new UploadPhotoResponse("", ""));
        }

        // Taken before compression, so the Pic time set later in UploadCallback includes
        // compression.
        long firstTime = System.currentTimeMillis();
        // 获取图片资源
        File file = ImageCompressor.compressImage(token.getPath());
        if (file == null || !file.exists()) {
            return Observable.just(new UploadPhotoResponse("", ""));
        }

        String filePath = file.getPath();
        // The key is the folder, then the full local path of the compressed file, then ".png". For
        // example, folder "u/" and path "/cache/a.jpg" give "u//cache/a.jpg.png".
        String objectKey = stsToken.getFolder() + filePath + ".png";
        // oss客户端配置
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(30 * 1000); // 设置全局网络连接超时时间
        configuration.setSocketTimeout(30 * 1000);    // 设置全局socket超时时间
        configuration.setMaxConcurrentRequest(8);    // 设置最大并发请求数
        configuration.setMaxErrorRetry(3);         // 设置失败请求重试次数

        String endpoint;
        // A token without an endpoint falls back to a fixed regional endpoint.
        if (StringUtils.isEmpty(stsToken.getEndPoint())) {
            endpoint = "http://oss-cn-shanghai.aliyuncs.com";
        } else {
            endpoint = stsToken.getEndPoint();
        }

        // A new client with its own configuration is created for every image.
        OSSClient client = new OSSClient(Utils.getContext(), endpoint, credentialProvider, configuration);

        PutObjectRequest objectRequest = new PutObjectRequest(stsToken.getBucket(), objectKey, filePath);
        // Asks the SDK to verify the upload with a CRC64 checksum.
        objectRequest.setCRC64(OSSRequest.CRC64Config.YES);

        // size records the compressed file, not the original.
        picRecord.size = file.length();
        // Dimensions and EXIF come from the original path, not the compressed file. They describe
        // the source image, while the object key points at the compressed copy.
        UploadPhotoResponse response = buildPhotoResponse(objectKey, new File(token.getPath()));
        UploadTask task = new UploadTask(client, objectRequest, picRecord, firstTime, response);
        // Observable.create defers the put: nothing is sent until subscription, when
        // UploadTask.subscribe calls asyncPutObject.
        Observable uploadTask = Observable.create(task);

        return uploadTask;
    }

    // 获取上传凭证后逐个上传图片，并收集非空结果
    public static Observable uploadPics(final List<String> paths, final int stsType, final TimeLog postLog) {
        // Marks the start of the token request, which the doOnNext below measures against.
        final long start = System.currentTimeMillis();
        return ((FeedApi)ApiClient.createApi(FeedApi.class)).getStsToken(stsType)
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object Stoken) {
                        recordToken((STSToken) Stoken);
                    }

                    public void recordToken(STSToken Stoken) {
                        // postLog.token holds only the time taken to obtain the token.
                        postLog.token = System.currentTimeMillis() - start;
                    }
                })
                .flatMap(new Function() {
            public ObservableSource apply(final STSToken token) {
                // observeOn(Schedulers.io()) moves compression and client setup off the
                // subscribing thread. concatMap runs one upload at a time and keeps the order of
                // paths.
                return Observable.fromIterable(paths)
                        .observeOn(Schedulers.io())
                        .concatMap(new Function() {
                            public ObservableSource apply (String path) throws FileNotFoundException {
                                // A missing file throws, which errors the whole stream and stops
                                // all remaining uploads rather than skipping that one path.
                                if (!new File(path).exists()) {
                                    throw new FileNotFoundException("the " + path + " is not exist");
                                } else {
                                    TimeLog.Pic picTime = new TimeLog.Pic();
                                    // One Pic record is added per existing file, in path order,
                                    // before its upload runs.
                                    postLog.pics.add(picTime);
                                    return uploadImage(new ImageSTSToken(path, token), picTime);
                                }
                            }

                            // The raw Function interface calls this untyped apply, which casts and
                            // forwards to the typed overload. The same bridging pattern is used at
                            // the other untyped overrides.
                            @Override
                            public Object apply(Object path) throws FileNotFoundException {
                                return apply((String) path);
                            }
                        }).collect(new Callable<ArrayList<UploadPhotoResponse>>() {
                    public ArrayList<UploadPhotoResponse> call() {
                        // Presized to the number of paths. The final list may be shorter.
                        return new ArrayList(paths.size());
                    }
                }, new BiConsumer() {
                    public void accept(ArrayList list, UploadPhotoResponse response) {
                        // Null and empty responses, such as those from invalid tokens or failed
                        // compression, are left out, so list positions need not match the
                        // positions of paths.
                        if (response != null && !response.isEmpty()) {
                            list.add(response);
                        }

                    }

                    @Override
                    public void accept(Object list, Object response) {
                        accept((ArrayList) list, (UploadPhotoResponse) response);
                    }
                }).toObservable();
            }

            @Override
            public Object apply(Object token) {
                return apply((STSToken) token);
            }
        });
    }
}
