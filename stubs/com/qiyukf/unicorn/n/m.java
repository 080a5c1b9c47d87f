// Stand-in for the Qiyu chat SDK's size helper: dp to pixels.
package com.qiyukf.unicorn.n;

import android.content.res.Resources;

public class m {

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
