/*
 * Thin wrappers over AccusationApi: reasons come back as a raw Observable, a user-level request is
 * sent fire-and-forget, and a report is serialized to JSON and reduced to the toast text of the
 * reply.
 */
package app.braderex;

import cn.com.cybetix.soda.app.entity.Reason;
import cn.com.cybetix.soda.app.entity.request.ReportRequest;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.framework.network.ApiClient;

import app.api2.AccusationApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class ReportRepository {

    public static Observable<List<Reason>> fetchReportReasons(int timestamp) {
        return ApiClient.createApi(AccusationApi.class).getAccusationReasons(timestamp);
    }

    public static Disposable fetchUserSummary(UserInfo user) {
        // Subscribes at once to notInterestRecommendUser with the user's id, or -1 when user is
        // null; both handlers are empty and the caller gets only the Disposable.
        return ApiClient.createApi(AccusationApi.class).notInterestRecommendUser(user != null ? user.getId() : -1L)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) {

                               }
                           }
                );
    }

    public static Observable submitReport(ReportRequest reportRequest) {
        return ApiClient.createApi(AccusationApi.class).postAccusation(GsonProvider.getPrettyGson().toJson(reportRequest))
                .map(response -> ((AllResponse) response).getStatus().getDebug().getToast());
    }
}
