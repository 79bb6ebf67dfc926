package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for Hawk 1.x's builder and its SQLite storage. */
public class HawkBuilder {
    public enum EncryptionMethod {
        MEDIUM, NO_ENCRYPTION
    }

    private final Context context;
    private Storage storage;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This stub ignores the method and stores values as plain text, while Hawk encrypts them
     * unless NO_ENCRYPTION is chosen.
     */
    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    /**
     * This stub ignores the log level and never logs, while Hawk logs its work at FULL.
     */
    public HawkBuilder setLogLevel(LogLevel level) {
        return this;
    }

    public void build() {
        Hawk.storage = storage != null ? storage : newSqliteStorage(context);
    }

    public static Storage newSqliteStorage(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "Hawk2", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE hawk (hawk_key TEXT PRIMARY KEY, hawk_value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return new Storage() {
            @Override
            public boolean put(String key, String value) {
                ContentValues values = new ContentValues();
                values.put("hawk_key", key);
                values.put("hawk_value", value);
                return helper.getWritableDatabase().replace("hawk", null, values) != -1;
            }

            @Override
            public String get(String key) {
                try (Cursor cursor = helper.getReadableDatabase().query("hawk", new String[]{"hawk_value"},
                        "hawk_key = ?", new String[]{key}, null, null, null)) {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                }
            }
        };
    }
}
