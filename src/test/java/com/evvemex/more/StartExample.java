package com.evvemex.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.base.common.ui.ContainerActivity;
import com.midezo.face.common.store.FaceStore;
import com.midezo.face.home.fragment.FaceMineDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Saves -Dfaces faces (25), starts the launcher as a phone does: target/start-list.png, then
 * start-edit.png after Edit and a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < Integer.getInteger("faces", 25); i++) {
            Bitmap image = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF000000 | i * 0x0A1F37 + 0x406080);
            String path = png(image, app.getFilesDir() + "/" + i + ".png");
            new FaceStore(app).saveFace(Collections.singletonList(path), "o" + i, "{}", "u", b -> null, e -> null);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String cls = app.getPackageManager().resolveActivity(launch, 0).activityInfo.targetActivity;
        Activity activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), launch).setup().get();
        png(activity, "target/start-list.png");
        FaceMineDataFragment page = (FaceMineDataFragment) ((ContainerActivity) activity).fragment;
        page.binding.titleBar.binding.ivRight.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.binding.recyclerView.performItemClick(null, 1, 1);
        png(activity, "target/start-edit.png");
    }

    static void png(Activity activity, String path) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        png(shot, path);
    }

    static String png(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }
}
