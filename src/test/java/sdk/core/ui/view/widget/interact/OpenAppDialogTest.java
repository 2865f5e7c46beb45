/*
 * Tests OpenAppDialog, which asks whether to open an installed app by package name and starts its
 * launcher activity from the open button. A launcher entry is registered with Robolectric's
 * package manager so the open button can resolve an activity. The other test covers the title
 * without a name, cancel, and a non-Activity context, for which show() does not display the
 * dialog.
 */
package sdk.core.ui.view.widget.interact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.core.ui.util.DisplayUtil;

@RunWith(RobolectricTestRunner.class)
public class OpenAppDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void openDismissesAndLaunchesTheInstalledApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Main";
        // Registered for a MAIN/LAUNCHER intent limited to the package, which is how the launch is
        // expected to resolve.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.camera"), info);

        OpenAppDialog dialog = new OpenAppDialog(activity, "相机", "com.example.camera");
        dialog.show();
        assertTrue(dialog.dialog.isShowing());
        // The title quotes the app name given to the constructor.
        assertEquals("您已安装\"相机\"现在要打开吗?", dialog.contentView.titleView.getText().toString());
        // Dialog width is the screen width less 16 dp on each side.
        assertEquals(DisplayUtil.getScreenWidth(activity) - 2 * DisplayUtil.dp(activity, 16),
                dialog.dialog.getWindow().getAttributes().width);
        assertFalse(shadowOf(dialog.dialog).isCancelableOnTouchOutside());

        // Opening dismisses the dialog and starts the registered activity,
        // com.example.camera.Main.
        dialog.contentView.openButton.performClick();
        assertFalse(dialog.dialog.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.camera.Main", started.getComponent().getClassName());
    }

    @Test
    public void emptyNameGivesGenericTextCancelDismissesAndNonActivityShowsNothing() {
        // An empty app name gives a two-line title without any name.
        OpenAppDialog dialog = new OpenAppDialog(activity, "", "com.example.none");
        TextView title = dialog.contentView.titleView;
        assertEquals("您已安装\n现在要打开吗", title.getText().toString());
        dialog.show();
        dialog.contentView.cancelButton.performClick();
        assertFalse(dialog.dialog.isShowing());
        // Cancel dismisses and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With an application context, show() leaves the dialog hidden.
        OpenAppDialog appDialog = new OpenAppDialog(activity.getApplicationContext(), "相机", "com.example.none");
        appDialog.show();
        assertFalse(appDialog.dialog.isShowing());
    }
}
