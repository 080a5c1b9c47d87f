/*
 * Builds and drives a modal birthday prompt. create picks a running Activity, inflates the layout
 * into a Dialog, and wires three picker triggers through bindWayButtons. The caller then attaches
 * setConfirmListener and setDisagreeListener and calls showDialog. Tapping a trigger opens a
 * year-month-day picker through the static show, and its AgeVerifyDialogListener stores the picked
 * date in birthday and fills the year, month and day views. Confirm accepts only a non-empty
 * birthday no later than today, then dismisses and passes the yyyy-MM-dd string to its Callback2.
 * Disagree cancels and runs its Runnable.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class AgeVerifyDialog {

    /**
     * Today's date, filled in by setConfirmListener. currentMonth is 1-based (1 to 12) to match
     * the "MM" text parsed on confirm.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    public Dialog dialog;
    public View view;
    public Button confirmButton;
    public Button disagreeButton;
    public Activity activity;

    public TextView yearText,monthText,dayText;

    /**
     * onSuccess receives the yyyy-MM-dd birthday from the confirm button. In this class, onCancel
     * is called only by create, just before it returns null.
     */
    public interface Callback2 {
        void onSuccess(String birthday);
        void onCancel();
    }

    public static AgeVerifyDialog create(Activity activity,
                                         final Callback2 ageVerDailogCallback)
    {
        // A null activity or a failed inflate both report onCancel and return null, so callers
        // must check the result before chaining.
        if (activity == null) {
            if (ageVerDailogCallback != null)
                ageVerDailogCallback.onCancel();
            return null;
        }

        // A finishing activity is replaced by the game's main activity only if that one is still
        // running. Otherwise the finishing one is kept, and showDialog later declines to show.
        if (activity.isFinishing()) {
            Activity mainActivity = QCPlatformEx.getInstance().getGameMainActivity();
            if (mainActivity != null && !mainActivity.isFinishing()) {
                activity = mainActivity;
            }
        }

        final View view = activity.getLayoutInflater().inflate(R.layout.qc_age_ver_dialog, null);
        if (view == null) {
            if (ageVerDailogCallback != null)
                ageVerDailogCallback.onCancel();
            return null;
        }

        TextView tv_title = view.findViewById(R.id.alert_title);
        TextView textView = view.findViewById(R.id.content_text);

        Dialog dialog = new Dialog(activity);
        SdkSettings.getInstance();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Creating the dialog also records the current screen size in pixels in SdkSettings'
        // static fields.
        SdkSettings.screenWidth = displayMetrics.widthPixels;
        SdkSettings.screenHeight = displayMetrics.heightPixels;

        AgeVerifyDialog helper = new AgeVerifyDialog();
        helper.dialog = dialog;
        helper.view = view;
        helper.activity = activity;
        // bindWayButtons reads view, so the helper's fields must be assigned before it runs.
        helper.bindWayButtons(activity);
        return helper;
    }

    public AgeVerifyDialog bindWayButtons(Activity activity)
    {
        // These views are cached for AgeVerifyDialogListener, which writes the picked year, month
        // and day into them.
        yearText = view.findViewById(R.id.tv_year);
        monthText = view.findViewById(R.id.tv_month);
        dayText = view.findViewById(R.id.tv_day);

        // All three trigger views open the same date picker, preset to the current birthday.
        view.findViewById(R.id.spWay1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(AgeVerifyDialog.this, activity);
            }
        });

        view.findViewById(R.id.spWay2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(AgeVerifyDialog.this, activity);
            }
        });

        view.findViewById(R.id.spWay3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(AgeVerifyDialog.this, activity);
            }
        });
        return this;
    }

    public AgeVerifyDialog setConfirmListener(final Callback2 callback)
    {
        // If the layout has no btn_confirm view, nothing is wired and no birthday can be
        // confirmed.
        confirmButton = view.findViewById(R.id.btn_confirm);
        if (confirmButton == null)
            return this;
        Calendar ca = Calendar.getInstance();
        // clear followed by setTime leaves ca at the current instant in the default time zone.
        // Today is captured once here, not on each confirm click.
        ca.clear();
        ca.setTime(ca.getInstance().getTime());
        currentYear = ca.get(Calendar.YEAR);
        currentMonth = ca.get(Calendar.MONTH) + 1;
        currentDay = ca.get(Calendar.DAY_OF_MONTH);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // birthday stays null until the picker reports a date. Confirming before picking
                // only shows the first toast and leaves the dialog open.
                if (TextUtils.isEmpty(birthday)) {
                    ActivityUtil.showToast("正しい生年月日を入力してください。");
                }else {
                    Date d = IapHelper.parseDate(birthday, "yyyy-MM-dd");
                    String year = IapHelper.formatDate(d, "yyyy");
                    String month = IapHelper.formatDate(d, "MM");
                    String day = IapHelper.formatDate(d, "dd");



                    // The checks compare year, then month, then day against today. Example: with
                    // today at month 5, day 10 of currentYear, a birthday at month 5, day 11 fails
                    // the third test. A birthday at month 4, day 30 passes because its month is
                    // lower.
                    if (Integer.parseInt(year) > currentYear) {
                        ActivityUtil.showToast("本日までの日付をご入力ください。");
                    } else if (Integer.parseInt(year) == currentYear && Integer.parseInt(month) > currentMonth) {
                        ActivityUtil.showToast("本日までの日付をご入力ください。");
                    }else if (Integer.parseInt(year) == currentYear && Integer.parseInt(month) == currentMonth
                            && Integer.parseInt(day) > currentDay) {
                        ActivityUtil.showToast("本日までの日付をご入力ください。");
                    } else {
                        // The dialog is dismissed before onSuccess runs. The callback receives the
                        // same yyyy-MM-dd string that the picker stored.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onSuccess(birthday);
                        }
                    }
                }
            }
        });
        return this;
    }

    public AgeVerifyDialog setDisagreeListener(final Runnable action)
    {
        disagreeButton = view.findViewById(R.id.btn_disagree);
        if (disagreeButton == null)
            return this;
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled and then the Runnable runs. A null action just closes
                // the dialog.
                dialog.cancel();
                if (action != null)
                    action.run();
            }
        });
        return this;
    }
    public boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Holds the picked yyyy-MM-dd date, written by AgeVerifyDialogListener. While it is null, the
     * picker opens at 1980-01-01 and confirm refuses.
     */
    public String birthday = null;
    /**
     * Static, with the instance passed as Dialog. The picker is held in DialogManager's static
     * loadingDialog, and the host Activity in a WeakReference. Each call replaces both.
     */
    public static void show(final AgeVerifyDialog Dialog, Activity activity)
    {
        DialogManager manager = DialogManager.getInstance();
        String defDate = "1980-01-01";
        if (Dialog.birthday != null)
            defDate = Dialog.birthday;
        DatePickerTarget predr = new AgeVerifyDialogListener(Dialog);
        DialogManager.activityRef = new WeakReference<>(activity);
        // The range passed spans 1900-01-01 00:00 to the current minute, with defDate as the
        // starting selection.
        DialogManager.loadingDialog = new Action(activity, new DatePickerListener(manager, predr), 80,
                "1900-01-01 00:00", IapHelper.formatCurrentDate("yyyy-MM-dd HH:mm"), defDate);
        DialogManager.loadingDialog.setType(Action.DateType.YMD);
        DialogManager.loadingDialog.titleText.setText("選択生年月日");
        DialogManager.loadingDialog.confirmText.setText("確認");
        DialogManager.loadingDialog.show();
    }

    public void showDialog()
    {
        // The content view is set on every call, before the liveness check, so it is attached even
        // when the dialog is not shown.
        this.dialog.setContentView(this.view);

        boolean isActive = true;
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (activity.isFinishing())
            isActive = false;
        else if (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
            isActive = false;

        if (isActive) {
            dialog.show();
            // Back presses and touches outside do not close the dialog, so the confirm and
            // disagree buttons are the user's way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            int width = display.getWidth();
            int height = display.getHeight();
            // Width is 60% of the screen in landscape and 86% in portrait or square, truncated. A
            // 1080-pixel-wide portrait display gives 928 pixels, and a 2340-wide landscape one
            // gives 1404.
            if (width > height)
                lp.width = (int)(display.getWidth() * 0.6);
            else
                lp.width = (int)(display.getWidth() * 0.86);//設置寛度
            dialog.getWindow().setAttributes(lp);
            // Replaces the theme's window background so that only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        } else {
            Log.e("QCAgeVerDialog", "QCAgeVer Dialog show err: activity is not running");
        }
    }
}
