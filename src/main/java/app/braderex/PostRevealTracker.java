/*
 * Collects feed reveal records, at most one per feed id, and uploads batches of them as a JSON
 * list through FeedApi.reveal. Records under one second old are held back: recordReveal uploads
 * the older ones once more than ten are pending, removeReveal withdraws a record still inside its
 * first second, and flush uploads the older ones and discards everything else. The pending map is
 * the shared state; recordReveal, removeReveal and flush change it under its own lock.
 */
package app.braderex;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cn.com.cybetix.soda.app.entity.request.PostRecommendFeedReveal;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.app.utils.ListUtils;
import cn.com.cybetix.soda.framework.network.ApiClient;

import app.account.AccountPrefs;
import app.api2.FeedApi;
import cn.com.cybetix.soda.app.utils.Utils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 帖子上报
 */
public final class PostRevealTracker {
    private final Map<Long, PostRecommendFeedReveal> pendingReveals = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once when the singleton is created, so every record from this instance carries that id.
     */
    private final long userId = AccountPrefs.INSTANCE.getUserId(Utils.getApp());
    private static PostRevealTracker instance;

    private PostRevealTracker() {
    }

    public static PostRevealTracker getInstance() {
        if (instance == null) {
            instance = new PostRevealTracker();
        }
        return instance;
    }

    /**
     * Blank text sends nothing; the reply and any error are ignored, and the Disposable is kept in
     * disposables.
     */
    private void uploadReveals(String revealListTxt) {
        if (!StringUtils.isEmpty(revealListTxt)) {
            Disposable disposable = ApiClient.createApi(FeedApi.class).reveal(revealListTxt)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object resp) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {

                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * A second reveal for a feed already pending is ignored, so its first time is kept; any
     * exception is swallowed.
     */
    public void recordReveal(int logType, long feedId) {
        try {
            synchronized (pendingReveals) {
                long time = System.currentTimeMillis();
                if (!pendingReveals.containsKey(feedId)) {

                    PostRecommendFeedReveal reveal = new PostRecommendFeedReveal();
                    reveal.type = logType;
                    reveal.userId = userId;
                    reveal.feedId = feedId;
                    reveal.time = time;

                    pendingReveals.put(feedId, reveal);

                    // Example: the put makes 11 pending and 4 of them, including the new one, are
                    // under a second old, so 7 are removed and uploaded and 4 stay. If none is old
                    // enough, nothing is sent and the map keeps its size.
                    if (pendingReveals.size() > 10) {
                        // clear caches
                        List<PostRecommendFeedReveal> caches = new ArrayList<>();
                        Iterator<PostRecommendFeedReveal> iterator = pendingReveals.values().iterator();
                        while (iterator.hasNext()) {
                            PostRecommendFeedReveal next = iterator.next();
                            long interval = time - next.time;
                            // Inclusive here, while flush needs more than 1000 ms, so a record
                            // exactly one second old is uploaded by this path but discarded by
                            // flush.
                            if (interval >= 1000) {
                                caches.add(next);
                                iterator.remove();
                            }
                        }
                        if (!caches.isEmpty()) {
                            uploadReveals(GsonProvider.getPrettyGson().toJson(caches));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void clear() {
        // Drops every pending record without uploading.
        pendingReveals.clear();
    }

    public void flush() {
        if (pendingReveals.isEmpty()) {
            return;
        }
        String reveals = null;
        long time = System.currentTimeMillis();
        List<PostRecommendFeedReveal> list = new ArrayList<>();
        synchronized (pendingReveals) {
            Collection<PostRecommendFeedReveal> addressMaps = pendingReveals.values();
            for (PostRecommendFeedReveal p : addressMaps) {
                if (time - p.time > 1000) {
                    list.add(p);
                }
            }
            // Clears every record, including the young ones not copied out, before the upload runs
            // outside the lock.
            pendingReveals.clear();
        }

        if (!ListUtils.isEmpty(list)) {
            reveals = GsonProvider.getPrettyGson().toJson(list);
        }

        if (reveals != null) {
            uploadReveals(reveals);
        }
    }

    /**
     * 移除一秒内刚记录的曝光
     * @param feedId
     */
    public void removeReveal(long feedId) {
        long time = System.currentTimeMillis();
        synchronized (pendingReveals) {
            try {
                PostRecommendFeedReveal reveal = pendingReveals.get(feedId);
                if (reveal != null) {
                    long duration = time - reveal.time;
                    if (duration < 1000) {
                        pendingReveals.remove(feedId);
                    }
                }
            } catch (Exception e) {
            }
        }
    }




}
