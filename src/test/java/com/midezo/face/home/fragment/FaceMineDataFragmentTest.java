/*
 * Tests the user's list of saved faces: each test seeds FaceStore, launches the app's launcher
 * activity and drives the hosted fragment with synthesised touch gestures. Every gesture ends by
 * idling the main looper, so each assertion sees the finished refresh, load-more or edit-mode
 * change. count() wraps the page's store so that it counts page requests, and the shared fields
 * asked and fail let a test read that count or make each request answer null. count() reads
 * page.faceStore, so it only works after bind(), and again after every recreate.
 */
package com.midezo.face.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.ui.ContainerActivity;
import com.base.core.databinding.FaceMineDataBinding;
import com.evvemex.more.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.store.FaceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class FaceMineDataFragmentTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * A second store on the same application: faces saved through it reach the page, and
     * deleteChecksSelectionAndStore reads the page's deletions back through it.
     */
    final FaceStore store = new FaceStore(app);
    ContainerActivity activity;
    FaceMineDataFragment page;
    FaceMineDataBinding b;
    ActivityController<ContainerActivity> run;
    /**
     * Number of requestMineFaces calls made since count() was installed; while fail is true each
     * of them is answered with null.
     */
    int asked;
    boolean fail;

    /**
     * Faces are saved before setup so the first page load already finds them; bind casts the
     * hosted fragment, so the launcher intent has to open the face-list page in ContainerActivity.
     */
    void start(int faces) {
        save(faces);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run = Robolectric.buildActivity(ContainerActivity.class, launch).setup();
        bind();
    }

    /**
     * Rerun after recreate, because the activity, fragment and binding are then new objects; the
     * idle lets the page-one load finish.
     */
    void bind() {
        activity = run.get();
        page = (FaceMineDataFragment) activity.fragment;
        b = page.binding;
        idle();
    }

    void save(int faces) {
        for (int i = 0; i < faces; i++) {
            // Each face gets its own path and name ("/f0" and "o0", then "/f1" and "o1" and so
            // on), so entries stay distinct.
            store.saveFace(Collections.singletonList("/f" + i), "o" + i, "{}", "u", x -> null, e -> null);
        }
    }

    void count() { // counts the page's requests; fail answers them with nothing
        // The real store is captured before the field is replaced, so requests that are not failed
        // still read the saved faces.
        FaceStore real = page.faceStore;
        page.faceStore = new FaceStore(app) {
            @Override
            public void requestMineFaces(int p, Function1<FaceResponse, Unit> callback) {
                asked++;
                if (fail) {
                    callback.invoke(null);
                } else {
                    real.requestMineFaces(p, callback);
                }
            }
        };
    }

    void idle() {
        // Advances the main looper by one second and runs whatever falls due, so delayed posts and
        // short animations are done before the next assertion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Every event of one gesture shares the down time t and takes the current uptime as its event
     * time, so the real sleeps between moves set the gesture's speed.
     */
    void touch(int action, long down, float x, float y) {
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    void drag(float dy) {
        drag(dy, 300);
    }

    /**
     * A positive dy pulls down from y 100, a negative one pushes up from y 400. Ten moves of dy/10
     * are made, 20 ms apart, and the last is held for hold ms before the lift. For example,
     * drag(-300) passes 370, 340 … 100 and lifts at 100.
     */
    void drag(float dy, long hold) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 100 : 400;
        touch(MotionEvent.ACTION_DOWN, t, 60, y);
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(i < 10 ? 20 : hold); // held still before lifting: no fling; 0 flings
            touch(MotionEvent.ACTION_MOVE, t, 60, y + dy * i / 10);
        }
        touch(MotionEvent.ACTION_UP, t, 60, y + dy);
        idle();
    }

    /**
     * Pushes up until a drag changes the shown count, the list cannot scroll further, or 20 drags
     * have run, so one call adds at most one loaded page.
     */
    void toEnd() {
        int before = shown();
        for (int i = 0; i < 20 && shown() == before && b.recyclerView.canScrollVertically(1); i++) {
            drag(-300);
        }
    }

    void edit() {
        b.titleBar.binding.ivRight.performClick();
        idle();
    }

    /**
     * The index counts attached child views, not adapter positions. Down and up land at the same
     * point, 20 px right of and 80 px below the child's top-left corner.
     */
    void tap(int index) {
        long t = SystemClock.uptimeMillis();
        View item = b.recyclerView.getChildAt(index);
        touch(MotionEvent.ACTION_DOWN, t, item.getX() + 20, item.getY() + 80);
        touch(MotionEvent.ACTION_UP, t, item.getX() + 20, item.getY() + 80);
        idle();
    }

    int shown() {
        return b.recyclerView.getAdapter().getCount();
    }

    /**
     * Resource id that the check-all drawable was created from, as recorded by Robolectric's
     * shadow.
     */
    int icon() {
        return shadowOf(b.checkAllImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsEmptyViewThenPulledFaces() {
        start(0);
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        assertEquals(View.GONE, b.titleBar.binding.ivRight.getVisibility());
        save(3);
        drag(300);
        assertEquals(3, shown());
        assertEquals(View.GONE, b.emptyView.getVisibility());
        assertEquals(View.VISIBLE, b.titleBar.binding.ivRight.getVisibility());
    }

    @Test
    public void scrollLoadsPagesToTheLastAndPullReloadsPageOne() {
        start(45);
        assertEquals(20, shown());
        toEnd();
        assertEquals(40, shown());
        toEnd();
        toEnd();
        assertEquals(45, shown());
        // Scrolls back to the top first, so the final drag acts as a pull.
        while (b.recyclerView.canScrollVertically(-1)) {
            drag(300);
        }
        drag(300);
        assertEquals(20, shown());
    }

    @Test
    public void failedLoadMoreKeepsShownFacesAndIsAskedOncePerDrag() {
        start(45);
        count();
        fail = true;
        toEnd();
        assertEquals(20, shown());
        assertTrue(b.recyclerView.isShown());
        assertEquals(1, asked);
        drag(300);
        drag(-250, 0); // a fling to the end
        assertEquals(2, asked);
        fail = false;
        drag(-300);
        assertEquals(3, asked);
        assertEquals(40, shown());
    }

    @Test
    public void pageOneOnStartAndRecreateThenOnePagePerDrag() {
        start(23);
        assertEquals(20, shown());
        run.recreate();
        bind();
        assertEquals(20, shown());
        toEnd();
        assertEquals(23, shown());
        // Installed only now, so asked counts only requests made after the last page has loaded.
        count();
        drag(-300);
        assertEquals(0, asked);
        while (b.recyclerView.canScrollVertically(-1)) {
            drag(300);
        }
        drag(300);
        assertEquals(20, shown());
        assertEquals(1, asked);
    }

    @Test
    public void editModeChecksCountsAndChecksAll() {
        start(3);
        assertEquals(200, b.editBar.getTranslationY(), 0.1);
        edit();
        assertEquals(0, b.editBar.getTranslationY(), 0.1);
        tap(1);
        edit();
        Spanned text = (Spanned) b.selectedCountText.getText();
        assertEquals("已选择 1 个作品", text.toString());
        ForegroundColorSpan color = text.getSpans(0, 9, ForegroundColorSpan.class)[0];
        assertEquals(3, text.getSpanStart(color));
        assertEquals(0xFFFCE28D, color.getForegroundColor());
        b.checkAllImage.performClick();
        assertEquals(3, b.recyclerView.getCheckList().size());
        assertEquals(R.mipmap.icon_face_edit_item_check, icon());
        b.checkAllImage.performClick();
        assertTrue(b.recyclerView.getCheckList().isEmpty());
        assertEquals(R.mipmap.icon_face_edit_item_uncheck, icon());
        b.cancelButton.performClick();
        idle();
        assertFalse(b.recyclerView.isEditMode());
        assertEquals(200, b.editBar.getTranslationY(), 0.1);
    }

    @Test
    public void deleteChecksSelectionAndStore() {
        start(3);
        edit();
        b.deleteButton.performClick();
        assertEquals("请选择要删除的作品~", ShadowToast.getTextOfLatestToast());
        tap(0);
        // The middle item's id is read before deleting, because the list shrinks afterwards.
        String kept = b.recyclerView.data.get(1).id;
        tap(2);
        b.deleteButton.performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(b.recyclerView.isEditMode());
        assertEquals(kept, store.read(FaceStore.KEY_MINE).get(0).id);
        assertEquals(1, shown());
        edit();
        tap(0);
        store.write(FaceStore.KEY_MINE, Collections.emptyList());
        b.deleteButton.performClick();
        idle();
        assertEquals("删除失败，请重试~", ShadowToast.getTextOfLatestToast());
        assertTrue(b.recyclerView.isEditMode());
    }

    @Test
    public void tapOpensEditorAndBackLeavesEditModeFirst() {
        start(2);
        tap(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceEditFragment.class.getName(), opened.getStringExtra(ContainerActivity.EXTRA_FRAGMENT));
        assertEquals(b.recyclerView.data.get(0).id, ((FaceBean) opened.getParcelableExtra("param_data")).id);
        edit();
        activity.onBackPressed();
        assertFalse(b.recyclerView.isEditMode());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
