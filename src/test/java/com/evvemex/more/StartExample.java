package com.evvemex.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/**
 * Saves -Dfaces faces (25 unless told), starts the launcher as a phone does, and saves
 * target/start-list.png and, after Edit and two taps, target/start-edit.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "face");
        dir.mkdirs();
        for (int i = 0; i < Integer.getInteger("faces", 25); i++) {
            Bitmap image = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF000000 | (i * 0x0A1F37 + 0x406080));
            File file = new File(dir, i + ".png");
            image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            new FaceStore(app).saveFace(Collections.singletonList(file.getPath()), "o" + i, "{}", "u", b -> null, e -> null);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        Class<? extends Activity> cls = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(activity, "target/start-list.png");
        FaceMineDataFragment page = (FaceMineDataFragment) ((ContainerActivity) activity).fragment;
        page.binding.titleBar.binding.ivRight.performClick();
        for (int i = 0; i < 2 && i < page.binding.recyclerView.getChildCount(); i++) {
            page.binding.recyclerView.performItemClick(page.binding.recyclerView.getChildAt(i), i, i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(activity, "target/start-edit.png");
    }

    static void save(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path));
    }
}
