package com.midezo.face.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.base.common.ui.ContainerActivity;
import com.evvemex.more.common.util.AdConfig;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.store.FaceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2.HeTxPWQtp5HCRC16vKM7_2;
import valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2.ijde4JaAX2gfKi8euxbK_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceEditFragmentTest {
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;
    final Application app = RuntimeEnvironment.getApplication();
    File dir;

    // a face: part 5 (layer 0, red or blue), part 2 (layer 1, green centre; a clear item), part 7 without thumbnail
    FaceBean face(String cf) throws Exception {
        dir = Files.createTempDirectory("face").toFile();
        String r = png("r", RED, 0), b = png("b", BLUE, 0), g = png("g", GREEN, 2);
        FaceBean face = new FaceBean();
        face.outId = "o1";
        face.cfJson = "file://" + write("cf", cf.replace("R", r).replace("G", g));
        face.imgJson = write("img", ("{5:{11:{1:{url:'R'},2:{url:'B'}}},2:{21:{3:{url:'G',layer:1}}}}")
                .replace("R", r).replace("B", b).replace("G", g));
        return face;
    }

    static final String CF = "{partList:[{pId:5,cpId:1,defItmId:11,thumbUrl:'R',itemList:[{itmId:11,thumbUrl:'R'}]},"
            + "{pId:2,cpId:2,thumbUrl:'G',itemList:[{itmId:0,isClear:true,thumbUrl:'R'},{itmId:21,thumbUrl:'G'},{itmId:22}]},"
            + "{pId:7,itemList:[{itmId:71,thumbUrl:'R'}]}],colorMap:{1:[{cId:1,color:'#FF0000'},{cId:2,color:'#0000FF'}],"
            + "2:[{cId:3,color:'#00FF00'}]},zeroConf:{5:{itmId:11,cId:1},2:{itmId:0,cId:3}}}";

    String png(String name, int color, int inset) {
        Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = inset; x < 8 - inset; x++)
            for (int y = inset; y < 8 - inset; y++) bm.setPixel(x, y, color);
        File f = new File(dir, name + ".png");
        HeTxPWQtp5HCRC16vKM7_2.tv8Odkq612zorYPLyI7B(bm, f, Bitmap.CompressFormat.PNG);
        return f.getPath();
    }

    String write(String name, String text) throws Exception {
        return Files.writeString(new File(dir, name + ".json").toPath(), text).toString();
    }

    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    FaceEditFragment open(FaceBean face) throws Exception {
        FaceEditFragment.startActivity(app, face);
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return (FaceEditFragment) a.fragment;
    }

    // the face's pixel at the centre of its square, or near its corner
    static int at(FaceEditFragment f, boolean centre) {
        View v = f.binding.faceEditView;
        int s = Math.min(v.getWidth(), v.getHeight());
        return ijde4JaAX2gfKi8euxbK_2.tv8Odkq612zorYPLyI7B(v).getPixel(v.getWidth() / 2 - (centre ? 0 : s / 2 - 2), v.getHeight() / 2 - (centre ? 0 : s / 2 - 2));
    }

    static void tap(ViewGroup list, int i) throws Exception {
        list.getChildAt(i).performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensDrawsAndEditsPartsItemsColours() throws Exception {
        FaceEditFragment f = open(face(CF));
        View decor = f.getActivity().getWindow().getDecorView();
        HeTxPWQtp5HCRC16vKM7_2.tv8Odkq612zorYPLyI7B(ijde4JaAX2gfKi8euxbK_2.tv8Odkq612zorYPLyI7B(decor), new File("target/face_edit.png"), Bitmap.CompressFormat.PNG);
        assertEquals(2, f.binding.partTabView.getChildCount());
        assertTrue(f.binding.partTabView.getChildAt(0).isSelected());
        assertEquals(1, f.userZeroConf.size());
        assertEquals(RED, at(f, true));

        tap(f.binding.partTabView, 1);
        assertEquals(2, f.binding.partListView.getChildCount());
        tap(f.binding.partListView, 1);
        assertEquals(GREEN, at(f, true)); // the eyes' layer over the face, in the part's first colour
        assertEquals(RED, at(f, false));
        tap(f.binding.partListView, 0);
        assertEquals(RED, at(f, true));

        tap(f.binding.partTabView, 0);
        tap(f.binding.colorListView, 1);
        assertEquals(BLUE, at(f, false));
        f.binding.bottomBar.btnReset.performClick();
        settle();
        assertEquals(RED, at(f, false));
    }
}
