// Stand-in for the Qiyu chat SDK's view helper: enables or disables the evaluation text view.
package com.qiyukf.unicorn.n;

import android.widget.TextView;

public class u {

    public static void a(TextView textView, boolean enabled) {
        textView.setEnabled(enabled);
    }
}
