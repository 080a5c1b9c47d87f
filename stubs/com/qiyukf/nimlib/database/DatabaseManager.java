// Stand-in for the Qiyu/NIM chat SDK's database: no database is open here, so a query gives no cursor.
package com.qiyukf.nimlib.database;

import android.database.Cursor;

public class DatabaseManager {

    private static final DatabaseManager instance = new DatabaseManager();
    private final Database mainDatabase = new Database();

    public static DatabaseManager getInstance() {
        return instance;
    }

    public Database getMainDatabase() {
        return mainDatabase;
    }

    public static class Database {

        public Cursor rawQuery(String sql) {
            return null;
        }
    }
}
