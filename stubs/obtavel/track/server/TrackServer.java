// Stand-in for the tracking backend, a small HTTP server on loopback: GET /open answers the switch
// it was started with; POST /showAd records the posted JSON (code 100, or 400 without an adId).
// It keeps the last request's headers. By hand: see the README's "Tracking SDK" section.
package obtavel.track.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.SwitchBean;

public class TrackServer {
    public final HttpServer server;
    public final List<JsonObject> posts = new CopyOnWriteArrayList<>();
    public volatile Headers lastHeaders;

    public TrackServer(int port, SwitchBean switchBean) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/open", ex -> reply(ex, 100, "ok", switchBean));
        server.createContext("/showAd", ex -> {
            JsonObject post = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (post == null || !post.has("adId")) {
                reply(ex, 400, "no adId", null);
            } else {
                posts.add(post);
                System.out.println("showAd " + post + " from " + ex.getRequestHeaders().getFirst("channel"));
                reply(ex, 100, "ok", post.get("adId").getAsString());
            }
        });
        server.start();
    }

    /** The base URL to give the system property "track.baseUrl". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange ex, int code, String message, Object content) throws IOException {
        lastHeaders = ex.getRequestHeaders();
        BaseTrackResponse<Object> body = new BaseTrackResponse<>();
        body.code = code;
        body.message = message;
        body.content = content;
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: port value splashStatus reportStatus [reportIdStatus]. */
    public static void main(String[] args) throws IOException {
        SwitchBean s = new SwitchBean();
        s.value = args[1];
        s.splashStatus = args[2];
        s.reportStatus = args[3];
        s.reportIdStatus = args.length > 4 ? args[4] : "";
        System.out.println("tracking server at " + new TrackServer(Integer.parseInt(args[0]), s).url());
    }
}
