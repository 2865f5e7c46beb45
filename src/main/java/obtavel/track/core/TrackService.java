/*
 * Retrofit endpoints relative to the base URL: open GETs a wrapped SwitchBean, and showAd POSTs a
 * raw body and gets a wrapped String.
 */
package obtavel.track.core;

import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.SwitchBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The tracking server's calls.
 */
public interface TrackService {
    @GET("open")
    Call<BaseTrackResponse<SwitchBean>> open();

    @POST("showAd")
    Call<BaseTrackResponse<String>> showAd(@Body RequestBody body);
}
