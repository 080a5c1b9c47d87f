/*
 * Builds a cancelable share dialog from the share_pop_dialo layout and docks it at the bottom of
 * the screen. The constructor inflates the view, looks up the title, Facebook, Twitter and cancel
 * views, and sends clicks on all three clickable views to one shared listener. Facebook and
 * Twitter taps are passed to ShareListener together with the dialog, which leaves dismissal to
 * that listener. The cancel view cancels the dialog itself.
 */
package com.privirix.qcsdk.support;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatform;
import com.privirix.qcsdk.abroad.R;

public class ShareDialog2 {
    public int dialogHeight = 500;
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Both share targets reach the same callback, and the listener tells them apart by the
            // view's id.
            if (id == R.id.share_facebook_view || id == R.id.share_twitter_view) {
                ShareListener shareListener = ShareDialog2.this.listener;
                if (shareListener != null) {
                    shareListener.onShareClick(ShareDialog2.this.dialog, view);
                }
            } else if (id == R.id.btn_cancel) {
                Dialog dialog = ShareDialog2.this.dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        }
    };
    public Dialog dialog;
    public View dialogView;
    public LinearLayout facebookLayout;
    public LinearLayout llPop;
    public ShareListener listener;
    public TextView tvCancel;
    public TextView tvTitle;
    public LinearLayout twitterLayout;
    public LinearLayout upLayout;

    public interface ShareListener {
        void onShareClick(Dialog dialog, View view);
    }

    public ShareDialog2(Context context, String str, ShareListener shareListener) {
        this.listener = shareListener;
        this.dialog = new Dialog(context, R.style.share_dialog);
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.share_pop_dialo, null);
        this.llPop = (LinearLayout) this.dialogView.findViewById(R.id.popListView);
        this.upLayout = (LinearLayout) this.dialogView.findViewById(R.id.upLayout);
        this.tvTitle = (TextView) this.dialogView.findViewById(R.id.share_title_view);
        this.facebookLayout = (LinearLayout) this.dialogView.findViewById(R.id.share_facebook_view);
        this.twitterLayout = (LinearLayout) this.dialogView.findViewById(R.id.share_twitter_view);
        this.tvCancel = (TextView) this.dialogView.findViewById(R.id.btn_cancel);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(str)) {
            this.tvTitle.setText(str);
        }
        this.facebookLayout.setOnClickListener(this.clickListener);
        this.twitterLayout.setOnClickListener(this.clickListener);
        this.tvCancel.setOnClickListener(this.clickListener);
        this.dialog.setContentView(this.dialogView);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        Window window = this.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 80 is Gravity.BOTTOM, which docks the dialog window at the bottom edge.
            attributes.gravity = 80;
            // The width is set to the full display width in pixels, as read by getDialogWidth.
            attributes.width = getDialogWidth(context);
        }
    }

    public final int getDialogWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
