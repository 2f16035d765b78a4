package app.braderex;

import cn.com.cybetix.soda.app.entity.request.ReportRequest;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.framework.network.ApiClient;

import app.api2.AccusationApi;

public abstract class ReportRepository {

    public static hb.i_2 fetchReportReasons(int timestamp) {
        return ApiClient.createApi(AccusationApi.class).getAccusationReasons(timestamp);
    }

    /**
     * Fire-and-forget: the result and error are ignored. A null user sends id -1.
     */
    public static lb.b_2 fetchUserSummary(UserInfo user) {
        return ApiClient.createApi(AccusationApi.class).notInterestRecommendUser(user != null ? user.getId() : -1L)
                .g0(new nb.e_2() {
                               @Override
                               public void a(Object o) {

                               }
                           }, new nb.e_2() {
                               @Override
                               public void a(Object e) {

                               }
                           }
                );
    }

    /**
     * Emits the debug toast text from the response status, so status and debug must both be
     * non-null.
     */
    public static hb.i_2 submitReport(ReportRequest reportRequest) {
        return ApiClient.createApi(AccusationApi.class).postAccusation(GsonProvider.getPrettyGson().toJson(reportRequest))
                .R(response -> ((AllResponse) response).getStatus().getDebug().getToast());
    }
}
