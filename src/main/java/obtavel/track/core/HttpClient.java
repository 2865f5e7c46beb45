package obtavel.track.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the tracking server. The base URL is the system property "track.baseUrl"
 * (loopback by default); every request carries the HeadConfig's fields as headers.
 */
public class HttpClient {
    public static final String BASE_URL_KEY = "track.baseUrl";

    public <T> T create(Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(TrackManager.getInstance().getHeadConfig()).getAsJsonObject().entrySet()) {
                request.header(e.getKey(), e.getValue().getAsString());
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_KEY, "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
