/*
 * Wraps a private SharedPreferences file named by the constructor key and opened through the
 * activity held by FkSdk. Entries are read back as a map. They are written from "key:value"
 * strings or from a JSON object's order_id and params fields, and each write is committed
 * asynchronously with apply.
 */
package com.welraro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

public class SharedPreferencesActivity {
    private SharedPreferences sharedPreferences = null;
    private SharedPreferences.Editor editor = null;
    public SharedPreferencesActivity(String key) {

        // The field is always null here, so the file is opened on every construction; FkSdk.init
        // must have run before this.
        if (sharedPreferences == null) {

            sharedPreferences = FkSdk.getInstance().getContext().getSharedPreferences(key,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns every stored entry, or null if reading throws.
     */
    public Map<String, ?> readTxt() {
        Map<String, ?> getboo = null;
        try {
            getboo = sharedPreferences.getAll();
        } catch (Exception e) {
        }
        return getboo;
    }

    /*[key:value]*/
    public void writeTxt(String[] txt) {
        try {
            editor = sharedPreferences.edit();// Get to edit
            // Each entry is split at every colon and only the first two pieces are used, so
            // "a:b:c" stores a→b. An entry with no colon throws and stops the loop, but the
            // entries already put are still applied in the finally block.
            for (int i = 0; i < txt.length; i++) {
                String[] temp = txt[i].split(":");
                editor.putString(temp[0], temp[1]);
            }
        } catch (Exception e) {

        } finally {
            editor.apply();
        }
    }



    public void writeTxt(JSONObject txt) {
        try {
            editor = sharedPreferences.edit();
            // Stores params under the order_id value; if either key is missing, the getter throws
            // before the put, so apply commits nothing new.
            editor.putString(txt.getString("order_id"), txt.getString("params"));
        } catch (Exception e) {

        } finally {
            editor.apply();
        }

    }
}
