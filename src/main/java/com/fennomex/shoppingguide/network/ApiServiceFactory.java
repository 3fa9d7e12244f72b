/*
 * Builds Retrofit clients for the app's endpoints. Gson parses each response into its entity type,
 * RxJava 2 wraps it as an Observable, and each call takes its query parameters from the caller's
 * map.
 */
package com.fennomex.shoppingguide.network;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.fennomex.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.fennomex.shoppingguide.page.index.home.tmp.CommodityClassificationPageConfigureData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ApiServiceFactory {

    /**
     * When this system property is set (for example to http://127.0.0.1:8080/), every service goes to that
     * address instead of the base URL that its caller names.
     */
    public static final String BASE_URL_PROPERTY = "guide.api.url";

    /**
     * Paths resolve against the base URL, which Retrofit requires to end in "/"; "api" serves two
     * calls that differ only in their query parameters.
     */
    public interface ApiService {
        @GET("api")
        Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

        @GET("category/page-config")
        Observable<CommodityClassificationPageConfigureData> getPageConfig(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<InvitePosterEntity> getInvitePoster(@QueryMap Map<String, String> params);
    }

    public static ApiService create(String baseUrl) {
        // Each call builds a new Retrofit and service, so callers that want one client must keep
        // it; a request runs when its Observable is subscribed.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
