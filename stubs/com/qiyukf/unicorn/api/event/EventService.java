// Stand-in for the Qiyu public API's event service: a request for a human agent is accepted and logged.
package com.qiyukf.unicorn.api.event;

import android.util.Log;

public class EventService {

    public static void requestStaff(boolean humanOnly) {
        Log.i("Unicorn", "requestStaff humanOnly=" + humanOnly);
    }
}
