/*
 * Opens FaceEditFragment in a ContainerActivity over face data built from one-pixel red, blue and
 * green PNGs. It then checks the edit view's centre pixel after taps on part tabs, items, colours
 * and bottom-bar buttons. Image loading runs on the utility thread pool and the main looper, so
 * each step calls settle before reading pixels, dialogs or toasts. The save and ad checks then
 * read the latest dialog or toast that the previous step left behind.
 */
package com.midezo.face.home.fragment;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.EditText;

import com.base.common.ui.ContainerActivity;
import com.blankj.utilcode.util.*;
import com.evvemex.more.common.util.AdConfig;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.store.FaceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceEditFragmentTest {
    // part 2 (layer 1) has a clear item; part 7, item 22 lack thumbnails
    static final String CF = "{partList:[{pId:5,cpId:1,thumbUrl:'@R',itemList:[{itmId:11,thumbUrl:'@R'}]},{pId:2,cpId:2,thumbUrl:'@G',"
            + "itemList:[{itmId:0,isClear:true,thumbUrl:'@R'},{itmId:21,thumbUrl:'@G'},{itmId:22}]},{pId:7,itemList:[{itmId:71,thumbUrl:'@R'}]}],"
            + "colorMap:{1:[{cId:1,color:'red'},{cId:2,color:'blue'}],2:[{cId:3,color:'green'}]},zeroConf:{5:{itmId:11,cId:1},2:{itmId:0,cId:3}}}";
    final Application app = RuntimeEnvironment.getApplication();
    File dir;

    FaceBean face(String cf) throws Exception {
        dir = Files.createTempDirectory("face").toFile();
        // Writes 1×1 PNGs named R, B and G, filled with red, blue and green in that order, so "@R"
        // in the JSON refers to the red image.
        for (int i = 0; i < 3; i++) {
            Bitmap bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bm.eraseColor(new int[]{RED, BLUE, GREEN}[i]);
            ImageUtils.save(bm, new File(dir, "RBG".substring(i, i + 1)), Bitmap.CompressFormat.PNG);
        }
        FaceBean face = new FaceBean();
        face.outId = "o1";
        face.cfJson = "file://" + write("cf", cf);
        face.imgJson = write("img", "{5:{11:{1:{url:'@R'},2:{url:'@B'}}},2:{21:{3:{url:'@G',layer:1}}}}");
        return face;
    }

    String write(String name, String text) throws Exception {
        // Each "@" becomes the temp directory path followed by a slash, so "@R" becomes <dir>/R.
        return Files.writeString(new File(dir, name).toPath(), text.replace("@", dir + "/")).toString();
    }

    static void settle() throws Exception {
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        // Runs at least 5 and at most 500 rounds, each 50 ms of looper time plus a 10 ms sleep.
        // Rounds continue while pool threads are active or the looper still has work.
        for (int i = 0; i < 500 && (i < 5 || ((ThreadPoolExecutor) ThreadUtils.getCachedPool()).getActiveCount() > 0 || !l.isIdle()); i++) {
            l.idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    FaceEditFragment open(FaceBean face) throws Exception {
        FaceEditFragment.startActivity(app, face);
        ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return (FaceEditFragment) a.fragment;
    }

    static int face(FaceEditFragment f) {
        View v = f.binding.faceEditView;
        // Renders the edit view and reads its centre pixel, which shows the colour of the topmost
        // drawn layer.
        return ConvertUtils.view2Bitmap(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    static void tap(View v) throws Exception {
        v.performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void save(FaceEditFragment f, int item) throws Exception {
        f.binding.bottomBar.btnSave.performClick();
        // Picks an entry from the save dialog's list: item 0 saves to the photo album, and item 1
        // asks for a name and saves to "mine".
        shadowOf(dialog()).clickOnItem(item);
        settle();
    }

    @Test
    public void opensDrawsAndEditsPartsItemsColours() throws Exception {
        FaceEditFragment f = open(face(CF));
        var b = f.binding;
        // CF lists three parts but only two tabs are shown, and part 2's list has two items out of
        // three. As the comment above CF notes, part 7 and item 22 lack thumbnails.
        assertEquals(2, b.partTabView.getChildCount());
        assertTrue(b.partTabView.getChildAt(0).isSelected());
        // The user configuration starts with one entry, although zeroConf names both part 5 and
        // part 2.
        assertEquals(1, f.userZeroConf.size());
        assertEquals(RED, face(f));

        tap(b.partTabView.getChildAt(1));
        assertEquals(2, b.partListView.getChildCount());
        tap(b.partListView.getChildAt(1));
        // Item 21 is on layer 1, so its green covers part 5's red at the centre. Choosing the
        // clear item at index 0 shows red again.
        assertEquals(GREEN, face(f)); // layer 1 over 0
        tap(b.partListView.getChildAt(0));
        assertEquals(RED, face(f));

        tap(b.partTabView.getChildAt(0));
        // Colour index 1 of part 5 is cId 2, blue. Reset brings back the zeroConf colour, red.
        tap(b.colorListView.getChildAt(1));
        assertEquals(BLUE, face(f));
        tap(b.bottomBar.btnReset);
        assertEquals(RED, face(f));

        // a part with no colours after one with two: no colours are left shown
        b = open(face(CF.replace("cpId:2,", ""))).binding;
        tap(b.partTabView.getChildAt(1));
        assertEquals(0, b.colorListView.getChildCount());
    }

    @Test
    public void favouriteMakeSaveReopenFromMineAndBack() throws Exception {
        FaceEditFragment f = open(face(CF));
        var b = f.binding;
        var store = new FaceStore(app);
        b.bottomBar.btnFavorite.performClick();
        assertTrue(store.isFavorite("o1"));
        // Once favourited, the favourite icon's corner pixel becomes 0xFFF44336.
        assertEquals(0xFFF44336, ((BitmapDrawable) b.bottomBar.ivFavorite.getDrawable()).getBitmap().getPixel(0, 0));
        b.bottomBar.btnMake.performClick();
        // The make button starts a container activity whose "container_fragment" extra names
        // FaceMiddleFragment.
        assertEquals(FaceMiddleFragment.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("container_fragment"));

        File pictures = new File(PathUtils.getExternalPicturesPath());
        save(f, 0);
        assertTrue(pictures.listFiles()[0].delete());
        pictures.delete();
        // The pictures directory is replaced by a link to /proc, and saving still shows the
        // saved-to-album toast with one insert recorded in the content resolver.
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
        save(f, 0);
        assertEquals("已保存到系统相册中", toast());
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());

        tap(b.colorListView.getChildAt(1));
        for (String text : new String[]{"", "hi"}) {
            save(f, 1);
            ((EditText) shadowOf(dialog()).getView()).setText(text);
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            // The name sets how many faces are saved: "" gives 0 == 0 * 2, and "hi" gives 2 == 1 *
            // 2, so only a named save is stored.
            assertEquals(text.length(), store.read("mine").size() * 2);
        }
        assertEquals("保存成功, 请到我的捏脸处查看~ ", toast());
        FaceEditFragment mine = open(store.read("mine").get(0));
        // Reopening the saved face shows blue, the colour chosen before saving.
        assertEquals(BLUE, face(mine)); // the saved choices
        mine.binding.titleBar.binding.ivBack.performClick();
        assertTrue(mine.getActivity().isFinishing());
    }

    static boolean firstShown() {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("onFirstShowFinished"));
    }

    static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void adsAfterFirstDrawRandomAndEveryNEdits() throws Exception {
        // These AdConfig fields are static and shared by every test, so the finally block restores
        // them.
        AdConfig.enableFirstInsertAd = true;
        AdConfig.clickInsertScreenAd = 2;
        try {
            FaceEditFragment f = open(face(CF));
            // The first insert ad is shown before "onFirstShowFinished" is logged, and closing it
            // logs that message.
            assertFalse(firstShown());
            closeAd();
            assertTrue(firstShown());
            tap(f.binding.bottomBar.btnRandom);
            // Random fills both zeroConf parts and is followed by an ad.
            assertEquals(2, f.userZeroConf.size());
            closeAd();
            tap(f.binding.colorListView.getChildAt(1));
            // With the ad every 2 edits, the first colour tap shows a progress dialog and the
            // second shows an ad.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            tap(f.binding.colorListView.getChildAt(0));
            closeAd();
        } finally {
            AdConfig.enableFirstInsertAd = false;
            AdConfig.clickInsertScreenAd = 0;
        }
    }

    @Test
    public void noFaceOrBadDataToasts() throws Exception {
        // A null face finishes the activity with a toast.
        assertTrue(open(null).getActivity().isFinishing());
        assertEquals("数据异常", toast());
        // A cfJson that fails to parse shows a load-error toast.
        open(face("{partList:[")); // harmless mistake: a JSON that fails to parse
        assertEquals("加载数据异常，请重试~", toast());
        FaceBean face = face(CF);
        // Deleting image R, which several thumbnails and part 5's colour 1 use, shows a different
        // load-error toast.
        new File(dir, "R").delete();
        open(face);
        assertEquals("数据加载异常，请重试!", toast());
    }
}
