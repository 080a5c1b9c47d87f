/*
 * Builds and shows the SDK's modal message dialog from the qc_alert_dialog layout. create inflates
 * the view and fills either an icon, or a title plus the message. It wraps the view in a
 * non-cancelable translucent fullscreen AlertDialog and, for a QCBaseActivity host, records itself
 * as that activity's alertDialog. Callers then optionally attach cancel and confirm buttons and
 * finally call show, which attaches the content view to the dialog window, dims the background and
 * applies immersive flags. Any dismissal puts the host activity back into full-screen mode.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.util.ActivityUtil;

public class QCAlertDialog {
    public View contentView;
    public Button confirmButton;
    public Button cancelButton;
    public AlertDialog dialog;
    public Activity activity;
    /**
     * Stays true until setCancelButton finds its button; while true, show turns the dialog into a
     * single green confirm or close button with the cancel button hidden.
     */
    public boolean showDefaultClose = true;

    /**
     * Returns null when activity is null or the layout cannot be inflated; shouldShowIcon replaces
     * the title with an ok or warning icon chosen by isSuccess, and center picks centered or
     * left-aligned message text.
     */
    public static QCAlertDialog create(Activity activity, String title, String msg, boolean isSuccess, boolean shouldShowIcon, boolean center) {
        //设置crash检测，防止当前activity已不在运行栈中的情况下调用activity显示ui的API
        if (activity == null) {
            return null;
        }

        // A finishing activity is swapped for the game's main activity when that one is still
        // running; otherwise the finishing one is kept and show later declines to display.
        if (activity.isFinishing()) {
            Activity gameMainActivity = QCPlatformEx.getInstance().getGameMainActivity();
            if (gameMainActivity != null && !gameMainActivity.isFinishing()) {
                //使用game main activity
                activity = gameMainActivity;
            }
        }

        final View alertDialogView = activity.getLayoutInflater().inflate(R.layout.qc_alert_dialog, null);

        if (alertDialogView == null) {
            return null;
        }

        ImageView iconView = (ImageView) alertDialogView.findViewById(R.id.alert_image);
        TextView titleView = (TextView) alertDialogView.findViewById(R.id.alert_title);

        //控制图标与标题显示
        if (shouldShowIcon) {
            // In icon mode the title view is hidden even when a title string is given.
            iconView.setImageResource(isSuccess ? R.drawable.qc_img_toast_ok : R.drawable.qc_img_toast_waring);
            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }

            //标题显示
            titleView.setText(!TextUtils.isEmpty(title) ? title : "");
        }

        //内容显示
        final TextView contentTextView = (TextView) alertDialogView.findViewById(R.id.content_text);
        contentTextView.setGravity(center? Gravity.CENTER : Gravity.LEFT);
        contentTextView.setText(!TextUtils.isEmpty(msg) ? msg : "");
        // String.valueOf logs a null message as "null", while the view shows an empty string.
        Log.i("Alert", String.valueOf(msg));

        //创建对话框
        final Activity dialogActivity = activity;
        AlertDialog.Builder adb = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Back presses cannot close the dialog, so it closes through its buttons or a direct
        // dismiss.
        adb.setCancelable(false);

        AlertDialog dialog = adb.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Uses the activity captured at creation, possibly the substituted main activity,
                // to restore full-screen mode.
                ActivityUtil.fullScreenMode(dialogActivity);
            }
        });
        QCAlertDialog qcAlertDialog = new QCAlertDialog();
        qcAlertDialog.dialog = dialog;
        qcAlertDialog.contentView = alertDialogView;
        qcAlertDialog.activity = activity;

        if (activity instanceof QCBaseActivity) {
            QCBaseActivity baseActivity = (QCBaseActivity) activity;
            // Writes the activity's alertDialog field while holding the activity's monitor; a
            // later create on the same activity overwrites it.
            synchronized (baseActivity) {
                Log.i("BaseActivity", "addAlertDialog " + qcAlertDialog.toString());
                ((QCBaseActivity) activity).alertDialog = qcAlertDialog;
            }
        }

        return qcAlertDialog;
    }

    public static QCAlertDialog createWithContent(final Activity activity, String title, String msg) {
        return create(activity, title, msg, false, false, true);
    }

    public static QCAlertDialog createWithIcon(final Activity activity, String msg, boolean isSuccess) {
        return create(activity, "", msg, isSuccess, true, true);
    }

    /**
     * 设置取消按钮
     */
    public QCAlertDialog setCancelButton(String text, Runnable listener) {
        cancelButton = (Button) contentView.findViewById(R.id.btn_disagree);
        if (cancelButton == null) {
            return this;
        }

        String strClose = TextUtils.isEmpty(text) ? ActivityUtil.getLocalizedString(R.string.qc_btn_cancel) : text;
        cancelButton.setText(strClose);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel closes the dialog as well, then the optional listener runs.
                dialog.cancel();
                if (listener != null) {
                    listener.run();
                }
            }
        });

        // Records that the caller supplied a cancel button, so show keeps both buttons as
        // configured.
        showDefaultClose = false;

        return this;
    }

    /**
     * 设置确认按钮
     */
    public QCAlertDialog setConfirmButton(String text, Runnable listener) {
        confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
        if (confirmButton == null) {
            return this;
        }

        String strAgree = TextUtils.isEmpty(text) ? ActivityUtil.getLocalizedString(R.string.qc_btn_confirm) : text;
        confirmButton.setText(strAgree);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.run();
                }
            }
        });

        return this;
    }

    public void show() {
        // Example: create followed directly by show yields one green button labelled with the
        // close string, with the cancel button hidden; if setConfirmButton was called but
        // setCancelButton was not, the caller's confirm label is kept but still painted green.
        if (showDefaultClose) {
            if (confirmButton == null) {
                setConfirmButton(ActivityUtil.getLocalizedString(R.string.qc_btn_close), null);
            }

            if(confirmButton != null) {
                confirmButton.setBackgroundResource(R.drawable.qc_drawable_dialog_green_btn);
            }

            cancelButton = (Button) contentView.findViewById(R.id.btn_disagree);
            if(cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
        }
        boolean running;
        int sdkVer = Build.VERSION.SDK_INT;
        // A finishing or destroyed host gets no dialog; only an error is logged.
        running = !activity.isFinishing() && !activity.isDestroyed();
        if (running) {
            dialog.show();

            // The dialog window SHOULD only be modified after the call to show(); any modifications made before this will not work.
            dialog.setContentView(contentView);
            try {
                Window window = dialog.getWindow();
                if(window != null) {
                    int color = ActivityUtil.getColor(R.color.qc_color_bg_half_dark_transparent);
                    Drawable bg = new ColorDrawable(color);
                    window.setBackgroundDrawable(bg);
                    // From API 28 the window may extend into the short-edge display cutout, and
                    // the existing system UI flags are merged with immersive-sticky fullscreen
                    // flags that hide the status and navigation bars.
                    if(sdkVer >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams a = window.getAttributes();
                        a.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(a);
                        final View decorView = window.getDecorView();
                        final int flags = decorView.getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        decorView.setSystemUiVisibility(flags);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("QCAlertDialog","QCAlert Dialog show err: activity is not running");
        }
    }

}
