/*
 * Shows a modal prompt asking whether to open an installed app, with Cancel and Open buttons; Open
 * closes the prompt and passes a package name to AppLauncher. The outer class wraps a ContentView
 * in a platform Dialog, sizes the window and wires both buttons to its own dismiss(). ContentView
 * only lays out the text and buttons. Its listener setters do nothing until init has created the
 * buttons. Showing and dismissing only take effect when the context is an Activity that is not
 * finishing.
 */
package sdk.core.ui.view.widget.interact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.core.ui.util.AppLauncher;
import sdk.core.ui.util.DialogBackgrounds;
import sdk.core.ui.util.DisplayUtil;

/*
 * 打开APP提醒弹窗
 */
public class OpenAppDialog {
    /**
     * The fields are public and mutable, and show() and dismiss() read dialog and context on every
     * call.
     */
    public Dialog dialog;
    public ContentView contentView;
    public Context context;
    /**
     * The Open listener captures the constructor argument of the same name, not this field, so
     * reassigning the field later does not change what is launched.
     */
    public String packageName;

    /**
     * displayName only goes into the message text. packageName is what Open passes to
     * AppLauncher.launch.
     */
    public OpenAppDialog(Context context, String displayName, String packageName) {
        this.context = context;
        this.packageName = packageName;
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, which the platform enforces.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new ContentView(context, displayName);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(DialogBackgrounds.getBackground(context));
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // In portrait the width is the screen width, otherwise the screen height, minus 16
                // dp on each side. For example, if getScreenWidth returns 1080 and dp(16) returns
                // 48, the window is 1080 - 96 = 984 px wide.
                if (DisplayUtil.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    params.width = DisplayUtil.getScreenWidth(context) - 2 * DisplayUtil.dp(context, 16);
                } else {
                    params.width = DisplayUtil.getScreenHeight(context) - 2 * DisplayUtil.dp(context, 16);
                }
                window.setAttributes(params);
            }
        }
        // Outside taps do not close the dialog, but the back key keeps the Dialog default.
        dialog.setCanceledOnTouchOutside(false);

        contentView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.setOpenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The launch runs even if dismiss() left the dialog open because the context is
                // not a running Activity.
                AppLauncher.launch(packageName);
            }
        });
    }

    public void show() {
        // The call is silently skipped if the dialog is already visible, or the context is not an
        // Activity or is finishing.
        if (dialog != null && !dialog.isShowing()) {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        // Unlike show(), there is no isShowing check. With a non-Activity or finishing context the
        // dialog is left as it is.
        if (dialog != null) {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    public static class ContentView extends LinearLayout {
        public TextView titleView;
        public LinearLayout buttonRow;
        public TextView cancelButton;
        public TextView openButton;
        public String message;

        /**
         * Built this way or through the three-argument constructor, the view has no children and
         * every view field stays null, because only the appName constructor calls init.
         */
        public ContentView(Context context) {
            this(context, null, 0);
        }

        public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ContentView(Context context, String appName) {
            this(context);
            // A null or empty name gives a generic two-line prompt, and otherwise the name is
            // quoted inside a one-line prompt. message must be set before init, because init
            // copies it into titleView.
            if (TextUtils.isEmpty(appName)) {
                message = "您已安装\n现在要打开吗";
            } else {
                message = String.format("您已安装\"%s\"现在要打开吗?", appName);
            }
            init(context);
        }

        public final void init(Context context) {
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams selfLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            selfLP.gravity = Gravity.CENTER_HORIZONTAL;
            selfLP.leftMargin = selfLP.rightMargin = DisplayUtil.dp(context, 16);
            setLayoutParams(selfLP);

            titleView = new TextView(context);
            buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            cancelButton = new TextView(context);
            openButton = new TextView(context);

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor("#171616"));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            int padding = DisplayUtil.dp(context, 26.67f);
            titleView.setPadding(padding, DisplayUtil.dp(context, 32), padding, DisplayUtil.dp(context, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(message);
            // Long names wrap to at most two lines, ending in an ellipsis.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
            addView(buttonRow);

            // Both buttons share this weight-1 params object, so they split the row width left
            // beside the 1 dp divider equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            padding = DisplayUtil.dp(context, 17.3f);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cancelButton.setTextColor(Color.parseColor("#666666"));
            cancelButton.setIncludeFontPadding(false);
            cancelButton.setText("取消");
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setPadding(0, padding, 0, padding);
            buttonRow.addView(cancelButton, lp);

            View view = new View(context);
            view.setBackgroundColor(Color.parseColor("#E9EAF1"));
            LayoutParams lp2 = new LinearLayout.LayoutParams(DisplayUtil.dp(context, 1), DisplayUtil.dp(context, 20));
            lp2.gravity = Gravity.BOTTOM;
            // The divider is pinned to the bottom of the row and raised 16 dp.
            lp2.bottomMargin = DisplayUtil.dp(context, 16);
            buttonRow.addView(view, lp2);

            openButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            openButton.setTextColor(Color.parseColor("#456FFF"));
            openButton.setIncludeFontPadding(false);
            openButton.setText("打开");
            openButton.setGravity(Gravity.CENTER);
            openButton.setPadding(0, padding, 0, padding);
            buttonRow.addView(openButton, lp);
        }

        public void setOpenListener(OnClickListener listener) {
            // The listener is dropped if init has not created the button yet.
            if (openButton != null) {
                openButton.setOnClickListener(listener);
            }
        }

        public void setCancelListener(OnClickListener listener) {
            if (cancelButton != null) {
                cancelButton.setOnClickListener(listener);
            }
        }
    }
}
