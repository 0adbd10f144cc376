// Stand-in for OkGo 3.x com.lzy.okgo.db.CacheManager: the store of cached bodies, one row per
// cache key in the table "cache" of the SQLite database "okgo.db" in the app's database folder.
// The body is kept as a serialized Java object, so only Serializable bodies can be cached.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.utils.OkLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheManager {

    private static final String DB_NAME = "okgo.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "cache";
    private static final String KEY = "key";
    private static final String LOCAL_EXPIRE = "localExpire";
    private static final String DATA = "data";

    private SQLiteOpenHelper helper;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(OkGo.getInstance().getContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (" + KEY + " TEXT PRIMARY KEY, "
                            + LOCAL_EXPIRE + " INTEGER, " + DATA + " BLOB)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The entry under key, or null when there is none or its body can no longer be read. */
    @SuppressWarnings("unchecked")
    public <T> CacheEntity<T> get(String key) {
        if (key == null) return null;
        Cursor cursor = db().query(TABLE, new String[]{LOCAL_EXPIRE, DATA}, KEY + "=?",
                new String[]{key}, null, null, null);
        try {
            if (!cursor.moveToFirst()) return null;
            CacheEntity<T> entity = new CacheEntity<>();
            entity.setKey(key);
            entity.setLocalExpire(cursor.getLong(0));
            entity.setData((T) toObject(cursor.getBlob(1)));
            return entity;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return null;
        } finally {
            cursor.close();
        }
    }

    /** The entry under key with its body cast to clazz; null when there is none. */
    public <T> CacheEntity<T> get(String key, Class<T> clazz) {
        CacheEntity<T> entity = get(key);
        if (entity != null && entity.getData() != null && !clazz.isInstance(entity.getData())) {
            return null;
        }
        return entity;
    }

    /** Saves entity under key (stamped with the current time), replacing an earlier one. */
    public <T> CacheEntity<T> replace(String key, CacheEntity<T> entity) {
        entity.setKey(key);
        entity.setLocalExpire(System.currentTimeMillis());
        try {
            ContentValues values = new ContentValues();
            values.put(KEY, key);
            values.put(LOCAL_EXPIRE, entity.getLocalExpire());
            values.put(DATA, toByteArray(entity.getData()));
            db().replace(TABLE, null, values);
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
        return entity;
    }

    public boolean remove(String key) {
        if (key == null) return false;
        return db().delete(TABLE, KEY + "=?", new String[]{key}) > 0;
    }

    public boolean clear() {
        return db().delete(TABLE, null, null) > 0;
    }

    private static byte[] toByteArray(Object data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(data);
        out.close();
        return bytes.toByteArray();
    }

    private static Object toObject(byte[] blob) throws Exception {
        if (blob == null) return null;
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
