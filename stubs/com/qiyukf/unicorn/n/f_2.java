// Stand-in for a Qiyu chat SDK UI helper called on the fragment before evaluating: accepts the call, does nothing.
package com.qiyukf.unicorn.n;

import androidx.fragment.app.Fragment;

public class f_2 {

    public static void a(Fragment fragment) {
    }
}
