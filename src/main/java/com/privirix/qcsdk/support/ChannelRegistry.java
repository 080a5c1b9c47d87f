/*
 * Holds one static, shared store of string lists; of those lists only entries is filled by the add
 * method shown here, which keeps non-empty values unique while still appending empty strings every
 * time.
 */
package com.privirix.qcsdk.support;

import java.util.ArrayList;

public class ChannelRegistry {

    public static StringListStore store = new StringListStore();

    public static class StringListStore {

        public ArrayList<String> entries = new ArrayList<>(2);

        public ArrayList<String> backupEntries = new ArrayList<>(2);

        public ArrayList<String> extraEntries = new ArrayList<>(1);

        // Empty strings are always added; other values only once.
        public synchronized void add(String str) {
            if ("".equals(str)) {
                this.entries.add(str);
            } else if (!this.entries.contains(str)) {
                this.entries.add(str);
            }
        }
    }
}
