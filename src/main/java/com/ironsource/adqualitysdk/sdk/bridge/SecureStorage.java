package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import java.util.*;
import org.json.*;
import com.ironsource.adqualitysdk.sdk.*;

// Stands in for the ad-quality library's lost SecureStorage: members as its callers in this tree use them.
public class SecureStorage {
    private Context context;
    private String name;
    private String secretKey;

    public SecureStorage(Context context, String name, String secretKey) {
        this.context = context;
        this.name = name;
        this.secretKey = secretKey;
    }
    public int getInt(String p0) {
        throw new UnsupportedOperationException("SecureStorage.getInt: not resolvable");
    }
    public String getString(String p0) {
        throw new UnsupportedOperationException("SecureStorage.getString: not resolvable");
    }
    public HashMap<String, String> getStrings(String p0, int p1) {
        throw new UnsupportedOperationException("SecureStorage.getStrings: not resolvable");
    }
    public void putString(String p0, String p1) {
        throw new UnsupportedOperationException("SecureStorage.putString: not resolvable");
    }
    public void remove(String p0) {
        throw new UnsupportedOperationException("SecureStorage.remove: not resolvable");
    }
}
