package app.api;

import com.valrobex.androidscanner.ad.bean.ad.AdsConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The ad-config server: which ad units each page of this app, channel and version shows. */
public interface AdApiService {

    @GET("/ad/config")
    Observable<AdsConfig> getADConfig(@Query("package") String packageName, @Query("channel") String channel,
                                      @Query("version") String versionName);
}
