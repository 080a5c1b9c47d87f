/*
 * Drives an evaluate entry for a fragment. It keeps an evaluation state for one session key and
 * restyles the registered TextViews whenever that state is recomputed. On a click it decides
 * whether evaluation may open and how: the click must pass a one-second debounce and a chain of
 * availability checks. It then either hands an EvaluationOpenEntry to a listener registered on
 * EvaluationApi, forwards the stored evaluation message, or shows its own dialog and submits the
 * result with a callback. a(boolean) or b() must run before clicks are accepted, since the state
 * stays 0 until then and a zero state refuses evaluation.
 */
package com.qiyukf.unicorn.ui.evaluate.a;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.k;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.g.n;
import com.qiyukf.unicorn.h.a.c.e;
import com.qiyukf.unicorn.h.a.f.u;
import com.qiyukf.unicorn.k.d;
import com.qiyukf.unicorn.n.f_2;
import com.qiyukf.unicorn.n.m;
import com.qiyukf.unicorn.n.p;
import com.qiyukf.unicorn.ui.evaluate.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage evaluate function
 */

public final class a {

    // evaluate dialog
    c d_3;
    /**
     * Session key passed to every lookup below and used as the exchange on open entries. It can be
     * replaced through a(String), which does not refresh the state until b() runs.
     */
    String b;
    Fragment a_4;
    /**
     * Evaluation state: 0 refuses evaluation and shows the plain label, and 2 means already
     * evaluated and only proceeds when config.i() is true. Any other value enables a fresh
     * evaluation.
     */
    private int e = 0;
    /**
     * Flag set through a(boolean); while it is false, b() forces the state to 0.
     */
    private boolean c_3;
    /**
     * Created on the first registration; a view added twice is updated twice.
     */
    private List<TextView> f;

    /**
     * Time in milliseconds of the last click that got past the debounce.
     */
    private long g = 0L;

    public a(Fragment a_4, String b1) {
        this.a_4 = a_4;
        this.b = b1;
    }

    public final void a(String b1) {
        this.b = b1;
    }

    public final void a(TextView textView) {
        if (f == null) {
            f = new ArrayList<>();
        }
        f.add(textView);
    }

    public final void a() {
        // Clicks within 1000 ms of the last accepted one are dropped; for example, after a click
        // accepted at 5000, one at 5600 is ignored and one at 6100 goes through. The timestamp is
        // updated before any other check, so a click that is later refused still restarts the
        // window.
        if (System.currentTimeMillis() - g < 1000L) {
            return;
        }

        g = System.currentTimeMillis();

        if (a_4 == null) {
            return;
        }

        // d.b() and its e() must be non-null and a config must exist for the key. Each refusal
        // below reports a string resource through p.b and returns without opening anything.
        if (d.b() == null || d.b().e() == null) {
            p.b(R.string.ysf_state_cannot_evaluation);
            return;
        }

        final e config = com.qiyukf.unicorn.k.a.b(b);
        if (config == null) {
            p.b(R.string.ysf_state_cannot_evaluation);
            return;
        }

        // Proceeds for any nonzero state except 2 with config.i() false. For example, e=1 always
        // passes here, while e=2 with i() false falls to the final refusal.
        if (e != 0
                && (e != 2 || config.i())) {
            f_2.a(a_4);

            // The session may be evaluated if its entry has g equal to 1, if the n entry has its f
            // flag set, or otherwise if d.j(b) is non-null and d.k(b) is false. Failing all three
            // gives the session-closed message.
            boolean isSessionResolved = d.b().d(b) != null
                    && d.b().d(b).g == 1;
            boolean isServiceExist = false;
            n sessionInfo = d.b().b(b);
            if (sessionInfo != null && sessionInfo.f) {
                isServiceExist = true;
            }

            if (!isSessionResolved && !isServiceExist) {
                boolean isSessionClosed = d.j(b) != null
                        && !d.k(b);
                if (!isSessionClosed) {
                    p.b(R.string.ysf_session_close_cannot_evaluation);
                    return;
                }
            }

            if (e == 2) {
                // State 2 reopens the message looked up from the session key; its attachment must
                // be a u, whose fields seed the open entry.
                IMMessage evaluateMsg = k.b(com.qiyukf.unicorn.d.c.o(b));
                u attachment = null;
                if (evaluateMsg != null && evaluateMsg.getAttachment() instanceof u) {
                    attachment = (u) evaluateMsg.getAttachment();
                }

                if (attachment == null) {
                    p.b(R.string.ysf_state_cannot_evaluation);
                    return;
                }

                // A config.c() of 2 hands evaluation to the listener registered on EvaluationApi,
                // or reports ysf_custom_evaluation_page when none is registered. Any other value
                // passes the activity and the message to d.b().e().b.
                if (config.c() == 2) {

                    if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                        EvaluationOpenEntry openEntry = new EvaluationOpenEntry();
                        openEntry.setEvaluatorScenes(1);
                        openEntry.setExchange(evaluateMsg.getSessionId());
                        openEntry.setLastRemark(attachment.e());
                        openEntry.setLastSource(attachment.c());
                        openEntry.setSessionId(attachment.d());
                        openEntry.setEvaluationEntryList(config.k());
                        openEntry.setTitle(config.e());
                        openEntry.setType(config.d());
                        openEntry.setResolvedEnabled(config.f());
                        openEntry.setResolvedRequired(config.g());
                        EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(openEntry, a_4.getActivity());
                    } else {
                        p.b(R.string.ysf_custom_evaluation_page);
                    }
                } else {
                    d.b().e().b(a_4.getActivity(), evaluateMsg);
                }

            } else {

                // This fresh-evaluation path mirrors the one above, but the session id comes from
                // com.qiyukf.unicorn.d.c.j(b) and no earlier remark or source is set.
                if (config.c() == 2) {

                    if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                        EvaluationOpenEntry openEntry = new EvaluationOpenEntry();
                        openEntry.setEvaluatorScenes(1);
                        openEntry.setEvaluationEntryList(config.k());
                        openEntry.setType(config.d());
                        openEntry.setTitle(config.e());
                        openEntry.setExchange(b);
                        openEntry.setSessionId(com.qiyukf.unicorn.d.c.j(b));
                        openEntry.setResolvedEnabled(config.f());
                        openEntry.setResolvedRequired(config.g());
                        EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(openEntry, a_4.getActivity());
                    } else {
                        p.b(R.string.ysf_custom_evaluation_page);
                    }
                } else {
                    if (a_4 != null) {
                        // The dialog is kept in d_3 so the submit callback can restyle, close or
                        // clear it.
                        d_3 = new c(a_4.getContext(), b, 1);
                        d_3.setCanceledOnTouchOutside(false);
                        d_3.a(new c.b() {

                            @Override
                            public void onSubmit(int score, List<String> tags, String remark,String extr, int resolved, long orderId) {
                                if (a_4 != null) {
                                    // These two flags are flipped before the request and restored
                                    // by the failure branch, so the dialog returns to its earlier
                                    // settings when submission fails.
                                    d_3.a(false);
                                    d_3.b(true);
                                    d.b().e().a(b, score, remark, tags, resolved, new
                                            RequestCallbackWrapper() {

                                                @Override
                                                public void onResult(int code, Object result, Throwable exception) {
                                                    // Code 200 closes and drops the dialog. Any other
                                                    // code restores the flags and shows
                                                    // ysf_network_error only while the dialog is still
                                                    // showing, so a result arriving after dismissal does
                                                    // nothing.
                                                    if (code == 200 && d_3 != null) {
                                                        d_3.cancel();
                                                        d_3 = null;
                                                    } else if (code != 200) {
                                                        if (d_3 != null && d_3.isShowing()) {
                                                            d_3.a(true);
                                                            d_3.b(false);
                                                            p.a(a_4.getString(R
                                                                    .string.ysf_network_error));
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        d_3.show();
                    }
                }
            }
        } else {
            p.b(R.string.ysf_state_cannot_evaluation);
        }
    }


    public final void a(boolean c_3) {
        this.c_3 = c_3;
        b();
    }

    public final void b() {
        // The state is fetched from com.qiyukf.unicorn.d.c.n(b) only while the flag is set; c()
        // always runs afterwards to restyle the views.
        if (c_3) {
            e = com.qiyukf.unicorn.d.c.n(b);
        } else {
            e = 0;
        }
        c();
    }

    private void c() {

        if (f == null) {
            return;
        }

        // The first pass hands every view a boolean that is true for any nonzero state; the second
        // pass picks the icon and label.
        for (TextView textView : f) {
            com.qiyukf.unicorn.n.u.a(textView, e != 0);
        }

        for (int i = 0; i < f.size(); i++) {
            TextView textView = f.get(i);
            Drawable drawable;
            // A missing fragment stops styling partway through the list, after the first pass has
            // already run.
            if (a_4 == null) {
                return;
            }

            // State 2 shows the selected star with the already-evaluated text and 0 shows the
            // complete-dark star. Any other value shows the enabled star, and both of these use
            // the plain evaluation text.
            if (e == 2) {
                drawable = a_4.getResources().getDrawable(R.drawable.ysf_ic_evaluator_star_select);
                textView.setText(R.string.ysf_already_evaluation_str);
            } else if (e == 0) {
                drawable = a_4.getResources().getDrawable(R.drawable
                        .ysf_evaluation_star_complete_dark);
                textView.setText(R.string.ysf_evaluation);
            } else {
                drawable = a_4.getResources().getDrawable(R.drawable.ysf_evaluation_star_enabled_dark1);
                textView.setText(R.string.ysf_evaluation);
            }
            // The icon is bounded to a square of m.a(20.0F) on each side and placed to the left of
            // the text.
            drawable.setBounds(0, 0, m.a(20.0F), m.a(20.0F));
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
