// Stand-in for the Qiyu public API's evaluation entry point: no evaluation event listener is set.
package com.qiyukf.unicorn.api.evaluation;

import android.app.Activity;

import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;

public class EvaluationApi {

    private static final EvaluationApi instance = new EvaluationApi();

    public static EvaluationApi getInstance() {
        return instance;
    }

    public OnEvaluationEventListener getOnEvaluationEventListener() {
        return null;
    }

    public interface OnEvaluationEventListener {

        void onEvaluationMessageClick(EvaluationOpenEntry entry, Activity activity);
    }
}
