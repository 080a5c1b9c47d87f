// Stand-in for the Qiyu chat SDK's evaluation dialog: a plain Dialog; the listener and the two switches are accepted, nothing is shown in it.
package com.qiyukf.unicorn.ui.evaluate;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

public class c extends Dialog {

    public c(Context context, String exchange, int from) {
        super(context);
    }

    public void a(b listener) {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean submitting) {
    }

    public interface b {

        void onSubmit(int score, List<String> tags, String remark, String extra, int resolved, long orderId);
    }
}
