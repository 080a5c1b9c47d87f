package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponse {
    private EventInfo info;
    private String payload;
    private long timestamp;

    public HttpResponse(String payload, int infoCode, String infoMessage, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
        this.info = new EventInfo(infoCode, infoMessage);
    }

    public final String getPayload() {
        return payload;
    }

    public final JSONObject toJsonObject() throws JSONException {
        return !TextUtils.isEmpty(payload) ? new JSONObject(payload) : new JSONObject();
    }

    public final EventInfo getInfo() {
        return info;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public static final class EventInfo {
        private int code;
        private String message;

        public EventInfo(int code2, String message2) {
            this.code = code2;
            this.message = message2;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}
