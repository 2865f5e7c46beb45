package valsaLin.iJR8NmzkBOMDXMyZOjUF.dazRA1cYHhtuyAXRyLD2;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gives the File of a URL: an http(s) URL is downloaded into the cache folder, a file URL or path
 * is that file.
 */
public class tv8Odkq612zorYPLyI7B {
    public final Context context;
    public String url;

    public tv8Odkq612zorYPLyI7B(Context context) {
        this.context = context;
    }

    public static tv8Odkq612zorYPLyI7B XWW0FYDhfEbh0CicFEBB(Context context) {
        return new tv8Odkq612zorYPLyI7B(context.getApplicationContext());
    }

    public tv8Odkq612zorYPLyI7B HeTxPWQtp5HCRC16vKM7() {
        return this;
    }

    public tv8Odkq612zorYPLyI7B R(String url) {
        this.url = url;
        return this;
    }

    public tv8Odkq612zorYPLyI7B U() {
        return this;
    }

    public File get() throws IOException {
        Uri uri = Uri.parse(url);
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "download_" + Integer.toHexString(url.hashCode()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
