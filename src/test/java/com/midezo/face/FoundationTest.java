/*
 * Checks the face app's foundations: its view bindings, its container activity that hosts a
 * fragment, and FaceStore. FaceStore persists saved faces and favourites across instances and
 * pages them newest first. Store results arrive through callbacks only after the main looper is
 * idled, so page and the delete checks idle it before reading. got is a one-slot array because the
 * lambdas cannot assign to a local variable.
 */
package com.midezo.face;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.common.ui.ContainerActivity;
import com.evvemex.more.R;
import com.evvemex.more.databinding.FaceMineBinding;
import com.evvemex.more.databinding.LayoutTitleBarBinding;
import com.evvemex.more.databinding.LayoutHandFormBinding;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.common.store.FaceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    final Context app = RuntimeEnvironment.getApplication();
    final Object[] got = new Object[1];

    /**
     * A minimal fragment to host: it inflates the title-bar layout and counts back presses.
     */
    public static class PageFragment extends BaseHandFragment<LayoutTitleBarBinding> {
        int backs;

        @Override
        public LayoutTitleBarBinding inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return LayoutTitleBarBinding.inflate(inflater, container, false);
        }

        @Override
        public boolean onBackPressed() {
            // Returns true only on the first press, because backs is still 0. The container keeps
            // the first back and finishes on the second.
            return backs++ == 0;
        }
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        FrameLayout parent = new FrameLayout(app);
        LayoutInflater inflater = LayoutInflater.from(app);
        // Only bindings inflated with attach set to true join the parent: the title and mine
        // layouts are attached, while the form layout is left without a parent.
        LayoutTitleBarBinding title = LayoutTitleBarBinding.inflate(inflater, parent, true);
        LayoutHandFormBinding form = LayoutHandFormBinding.inflate(inflater, parent, false);
        FaceMineBinding mine = FaceMineBinding.inflate(inflater, parent, true);
        assertEquals(2, parent.getChildCount());
        assertSame(parent, title.getRoot().getParent());
        assertNull(form.getRoot().getParent());
        assertSame(mine.root, parent.getChildAt(1));
        assertEquals(R.id.switch_button, form.switchButton.getId());
        // The two included forms in the mine layout each have their own nested title binding.
        assertNotSame(mine.formMine.binding.title, mine.formAbout.binding.title);
    }

    @Test
    public void layoutMissingAViewIsNamed() {
        LayoutTitleBarBinding title = LayoutTitleBarBinding.inflate(LayoutInflater.from(app), null, false);
        // With the statusView removed, bind fails and names the missing id in its message.
        title.root.removeView(title.root.findViewById(R.id.statusView));
        try {
            LayoutTitleBarBinding.bind(title.root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.evvemex.more:id/statusView", e.getMessage());
        }
    }

    @Test
    public void containerOpensFragmentWithExtrasAndBackGoesToIt() {
        FaceBean face = new FaceBean();
        face.outId = "o1";
        // The lambda adds extras to the launch intent before it is started. It returns null
        // because its result is not used.
        ContainerActivity.startActivity(app, new PageFragment(), intent -> {
            intent.putExtra("param_data", face);
            return null;
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ContainerActivity activity = controller.get();
        PageFragment page = (PageFragment) activity.fragment;
        assertTrue(page.binding.getRoot().isAttachedToWindow());
        assertEquals("o1", ((FaceBean) page.getActivity().getIntent().getParcelableExtra("param_data")).getOutId());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeSavesPagesDeletesAndFavourites() {
        FaceStore store = new FaceStore(app);
        FaceBean made = new FaceBean();
        made.outId = "o1";
        made.cfJson = "file:///cf.json";
        store.addFavorite(made);
        // Saves PAGE_SIZE + 1 faces. Because the newest face is /img20.png, PAGE_SIZE is 20 here,
        // so page 1 is full and not last, and page 2 holds one face.
        for (int i = 0; i <= FaceStore.PAGE_SIZE; i++) {
            store.saveFace(Collections.singletonList("/img" + i + ".png"), "o1", "{\"3\":{\"itmId\":7,\"cId\":2}}", "u",
                    bean -> null, error -> null);
        }
        FaceStore again = new FaceStore(app);
        assertTrue(again.isFavorite("o1"));
        FaceResponse first = page(again, 1);
        assertFalse(first.isLastPage());
        FaceBean newest = first.getData().get(0);
        assertEquals("/img20.png", newest.image);
        // The saved face got its cfJson from the favourite with the same outId. Its detail JSON is
        // parsed into entries keyed by part, so part "3" has item 7.
        assertEquals("file:///cf.json", newest.getCfJson());
        assertEquals(7, newest.getDetailData().get("3").getItmId());
        FaceResponse second = page(again, 2);
        assertTrue(second.isLastPage());
        assertEquals(1, second.getData().size());

        // Ids are passed as one comma-joined string. The callback gets true once the deletes
        // succeed.
        again.deleteFaces(newest.getId() + "," + second.getData().get(0).getId(), ok -> {
            got[0] = ok;
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, got[0]);
        // After two of the 21 faces are deleted, 19 remain, which fit on one page.
        assertTrue(page(store, 1).isLastPage());
        assertEquals(FaceStore.PAGE_SIZE - 1, page(store, 1).getData().size());
        again.removeFavorite(made);
        // A favourite removed through one store instance is gone from the other, because both read
        // the same persisted data.
        assertFalse(store.isFavorite("o1"));
    }

    @Test
    public void storeRefusesWhatItCannotDo() {
        FaceStore store = new FaceStore(app);
        // Deleting an id that does not exist reports false.
        store.deleteFaces("nope", ok -> {
            got[0] = ok;
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, got[0]);
        // A detail string that is not JSON sends a Throwable to the error callback, and no face is
        // stored.
        store.saveFace(Collections.singletonList("/a.png"), "o2", "not json", "u", bean -> null, error -> {
            got[0] = error;
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got[0] instanceof Throwable);
        assertTrue(page(store, 1).getData().isEmpty());
    }

    /**
     * Collects the callback's response after idling the main looper. out.get(0) throws if no
     * response was delivered by then.
     */
    FaceResponse page(FaceStore store, int page) {
        List<FaceResponse> out = new ArrayList<>();
        store.requestMineFaces(page, response -> {
            out.add(response);
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out.get(0);
    }
}
