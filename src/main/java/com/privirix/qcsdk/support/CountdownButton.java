/*
 * Keeps a button and its remaining countdown seconds. updateButton disables the button while
 * seconds remain and shows the localized resend label with the count; at zero it re-enables the
 * button and shows the caller's text. startCountdown starts the CountdownStart/CountdownTick chain
 * on the UI thread. Two shared static instances exist.
 */
package com.privirix.qcsdk.support;

import android.widget.Button;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.Locale;

public final class CountdownButton {
    public Button button = null;
    public int remainingSeconds = 0;

    public void updateButton(Button btn, String resendText) {
        this.button = btn;
        if(button == null) {
            return;
        }
        if(remainingSeconds <= 0) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
            // For 5 seconds left this shows "<resend label>(5)" and replaces the text passed in.
            resendText = String.format(Locale.getDefault(), "%s(%d)", ActivityUtil.getLocalizedString(R.string.qc_btn_CAPTCHA_resend), remainingSeconds);
        }

        btn.setText(resendText);
    }

    public void startCountdown(String resendText, int count) {
        ActivityUtil.runOnUIThread(new CountdownStart(this, count, resendText));
    }

    public static CountdownButton captchaInstance = new CountdownButton();
    public static CountdownButton resendInstance = new CountdownButton();
}
