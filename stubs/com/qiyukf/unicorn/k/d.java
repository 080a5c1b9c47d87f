// Stand-in for the Qiyu chat SDK's session core: it is not started here, so b() gives none; no session is open or closed.
package com.qiyukf.unicorn.k;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.g.n;

import java.util.List;

public abstract class d {

    public static d b() {
        return null;
    }

    public static String j(String exchange) {
        return null;
    }

    public static boolean k(String exchange) {
        return false;
    }

    public abstract Evaluator e();

    public abstract Status d(String exchange);

    public abstract n b(String exchange);

    public interface Evaluator {

        void b(Activity activity, IMMessage message);

        void a(String exchange, int score, String remark, List<String> tags, int resolved, RequestCallbackWrapper callback);
    }

    public static class Status {

        public int g;
    }
}
