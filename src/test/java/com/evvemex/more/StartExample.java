/*
 * Seeds app storage with one favourite face set and a number of saved faces, then launches the
 * app's launcher activity the way a device would and renders screenshots into target/. faceSet
 * writes the part images and the two JSON files that describe them. Each png(Activity) call first
 * waits for main-looper and background-pool work to finish before drawing the window. The editor
 * screenshot depends on the first list click, and the edit screenshot depends on the title-bar
 * button having been pressed before the second click.
 */
package com.evvemex.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.base.common.ui.ContainerActivity;
import com.blankj.utilcode.util.ThreadUtils;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.store.FaceStore;
import com.midezo.face.home.fragment.FaceMineDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Saves -Dfaces faces (25) with the example's own face set, starts the launcher as a phone does:
 * target/start-list.png; with faces, start-editor.png after a tap on one and start-edit.png after
 * Edit and a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class StartExample {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The face count comes from the system property "faces" and is 25 when that property is
        // absent.
        int faces = Integer.getInteger("faces", 25);
        new FaceStore(app).addFavorite(faceSet(new File(app.getFilesDir(), "set")));
        for (int i = 0; i < faces; i++) {
            Bitmap image = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
            // Alpha is forced to opaque while the low 24 bits step by 0x0A1F37: face 0 is
            // 0xFF406080 and face 1 is 0xFF4A7FB7. From face 19 on, the sum passes 24 bits, but
            // the OR keeps alpha at 0xFF.
            image.eraseColor(0xFF000000 | i * 0x0A1F37 + 0x406080);
            String path = png(image, app.getFilesDir() + "/" + i + ".png");
            // Each face has a single image path and outId "o", which matches the favourite set
            // above. Both callbacks ignore their argument.
            new FaceStore(app).saveFace(Collections.singletonList(path), "o", "{}", "u", b -> null, e -> null);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class name is read from the resolved activity's targetActivity field, which
        // is the alias target.
        String cls = app.getPackageManager().resolveActivity(launch, 0).activityInfo.targetActivity;
        Activity activity = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), launch).setup().get();
        png(activity, "target/start-list.png");
        // The launcher is a ContainerActivity whose fragment is the mine-faces page, which is why
        // both casts hold.
        FaceMineDataFragment page = (FaceMineDataFragment) ((ContainerActivity) activity).fragment;
        if (faces > 0) {
            page.binding.recyclerView.performItemClick(null, 0, 0);
            // The item click starts the editor, and a ContainerActivity is built from that started
            // intent so its screen can be drawn.
            png(Robolectric.buildActivity(ContainerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get(), "target/start-editor.png");
            page.binding.titleBar.binding.ivRight.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Picks position 1 if at least two faces exist: with 25 faces this is 1, with 1 face
            // it is 0.
            page.binding.recyclerView.performItemClick(null, Math.min(faces - 1, 1), 1);
            png(activity, "target/start-edit.png");
        }
    }

    /**
     * Parts face, eyes and mouth (layers 0-2), each with items (circles) and colours; a PNG for each
     * part, item and colour. Answers a face whose cfJson and imgJson name them.
     */
    static FaceBean faceSet(File dir) throws Exception {
        dir.mkdirs();
        // Each float triple is one circle (x, y, radius) on a 100×100 bitmap. The eye items hold
        // two circles each, and the face and mouth items hold one.
        float[][][] shapes = {{{50, 52, 44}, {50, 56, 36}}, {{33, 44, 6, 67, 44, 6}, {33, 44, 11, 67, 44, 11}}, {{50, 76, 9}, {50, 74, 5}}};
        String[][] colours = {{"#F5C6A0", "#C68642", "#8D5524"}, {"#000000", "#1E88E5"}, {"#D32F2F", "#AD1457"}};
        // The text is built in a relaxed JSON form, with unquoted keys and single-quoted strings.
        // Item ids join the part and item numbers, so part 2, item 1 is 21.
        String cf = "{partList:[", map = "colorMap:{", zero = "zeroConf:{", img = "{";
        for (int p = 1; p <= 3; p++) {
            // A part's thumbnail is the image of its first item in its first colour, for example
            // part 2 uses 21_1.png.
            cf += "{pId:" + p + ",cpId:" + p + ",thumbUrl:'" + dir + "/" + p + "1_1.png',itemList:[";
            map += p + ":[";
            // Each part's zero configuration chooses item p1 with colour 1.
            zero += p + ":{itmId:" + p + "1,cId:1},";
            img += p + ":{";
            for (int i = 1; i <= shapes[p - 1].length; i++) {
                cf += "{itmId:" + p + i + ",thumbUrl:'" + dir + "/" + p + i + "_1.png'},";
                img += p + "" + i + ":{";
                for (int c = 1; c <= colours[p - 1].length; c++) {
                    Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.parseColor(colours[p - 1][c - 1]));
                    float[] s = shapes[p - 1][i - 1];
                    for (int k = 0; k < s.length; k += 3) {
                        new Canvas(image).drawCircle(s[k], s[k + 1], s[k + 2], paint);
                    }
                    // Each image is saved as <part><item>_<colour>.png, and imgJson maps part,
                    // then item, then colour to that file and the part's layer.
                    img += c + ":{layer:" + p + ",url:'" + png(image, dir + "/" + p + i + "_" + c + ".png") + "'},";
                    // Colours are added to colorMap only while item 1 is processed, so each part
                    // lists its colours once rather than once per item.
                    map += i == 1 ? "{cId:" + c + ",color:'" + colours[p - 1][c - 1] + "'}," : "";
                }
                img += "},";
            }
            cf += "]},";
            map += "],";
            img += "},";
        }
        FaceBean face = new FaceBean();
        face.outId = "o";
        // Each loop leaves a comma before every closing bracket, and the replacements strip them.
        // Files.writeString returns the written path, so cfJson and imgJson hold file paths, not
        // JSON text.
        face.cfJson = Files.writeString(new File(dir, "cf.json").toPath(), (cf + "]," + map + "}," + zero + "}}").replace(",]", "]").replace(",}", "}")).toString();
        face.imgJson = Files.writeString(new File(dir, "img.json").toPath(), (img + "}").replace(",}", "}")).toString();
        return face;
    }

    static void png(Activity activity, String path) throws Exception {
        // Runs at least five rounds of a 50 ms sleep and 200 ms of main-looper time, and keeps
        // going while the cached thread pool reports active threads.
        for (int i = 0; i < 5 || ((ThreadPoolExecutor) ThreadUtils.getCachedPool()).getActiveCount() > 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        View decor = activity.getWindow().getDecorView();
        // The screenshot has the decor view's laid-out size, which here comes from the xhdpi
        // qualifier of the Robolectric device.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        png(shot, path);
    }

    static String png(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }
}
