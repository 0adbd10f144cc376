/*
 * Wraps each SQLite call in a shared lock and a try block, so failures are logged and turned into
 * an empty list, -1 or false instead of thrown. Subclasses supply the table name and the
 * conversions between rows and entities; the query overloads all end in one method, and the batch
 * writes run in a transaction.
 */
package lib.http.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of the table DAOs: rows are read with parseCursor and written with toValues. Calls come
 * from worker threads, so every DAO goes through one lock. The boolean results tell whether the
 * statement ran, not how many rows it touched.
 */
public abstract class BaseDao<T> {

    private static final String TAG = "BaseDao";
    /**
     * Static, so one DAO's call waits for any other DAO's call, whatever the table; being
     * reentrant, it does not block a thread that already holds it.
     */
    private static final Lock LOCK = new ReentrantLock();

    protected final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract T parseCursor(Cursor cursor);

    public abstract String getTableName();

    public abstract ContentValues toValues(T entity);

    private SQLiteDatabase database() {
        // Reads also go through the writable database, which SQLiteOpenHelper opens once and
        // caches.
        return helper.getWritableDatabase();
    }

    public List<T> queryAll() {
        return query(null, null);
    }

    public List<T> query(String selection, String[] selectionArgs) {
        return query(null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * The first row matching the selection, or null.
     */
    public T queryFirst(String selection, String[] selectionArgs) {
        // The limit "1" makes SQLite return at most one row.
        List<T> list = query(null, selection, selectionArgs, null, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy,
                         String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        LOCK.lock();
        Cursor cursor = null;
        try {
            cursor = database().query(getTableName(), columns, selection, selectionArgs, groupBy,
                    having, orderBy, limit);
            while (cursor.moveToNext()) {
                list.add(parseCursor(cursor));
            }
        } catch (Exception e) {
            // On an error the rows parsed so far are still returned, so an empty list means either
            // no match or a failure.
            Log.e(TAG, "query " + getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            LOCK.unlock();
        }
        return list;
    }

    /**
     * The new row's id, or -1 if it could not be written.
     */
    public long insert(T entity) {
        LOCK.lock();
        try {
            // SQLiteDatabase.insert itself returns -1 when the row is not written.
            return database().insert(getTableName(), null, toValues(entity));
        } catch (Exception e) {
            Log.e(TAG, "insert " + getTableName(), e);
            return -1;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Writes all rows in one transaction: all of them or none.
     */
    public boolean insertAll(List<T> entities) {
        LOCK.lock();
        try {
            SQLiteDatabase db = database();
            db.beginTransaction();
            try {
                for (T entity : entities) {
                    if (db.insert(getTableName(), null, toValues(entity)) == -1) {
                        // Returning before setTransactionSuccessful lets endTransaction roll back
                        // the rows already inserted. An empty list commits nothing and returns
                        // true.
                        return false;
                    }
                }
                db.setTransactionSuccessful();
                return true;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Log.e(TAG, "insertAll " + getTableName(), e);
            return false;
        } finally {
            LOCK.unlock();
        }
    }

    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        LOCK.lock();
        try {
            // The count of changed rows is dropped, so true comes back even when the where clause
            // matched nothing.
            database().update(getTableName(), values, whereClause, whereArgs);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "update " + getTableName(), e);
            return false;
        } finally {
            LOCK.unlock();
        }
    }

    public boolean update(T entity, String whereClause, String[] whereArgs) {
        return update(toValues(entity), whereClause, whereArgs);
    }

    /**
     * Deletes the rows of every (where clause, arguments) pair in one transaction.
     */
    public boolean delete(List<Pair<String, String[]>> wheres) {
        LOCK.lock();
        try {
            SQLiteDatabase db = database();
            db.beginTransaction();
            try {
                for (Pair<String, String[]> where : wheres) {
                    // Each pair's first element is the where clause and its second the arguments;
                    // a pair that matches no row still counts as success.
                    db.delete(getTableName(), where.first, where.second);
                }
                db.setTransactionSuccessful();
                return true;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Log.e(TAG, "delete " + getTableName(), e);
            return false;
        } finally {
            LOCK.unlock();
        }
    }

    public boolean deleteAll() {
        LOCK.lock();
        try {
            // A null where clause deletes every row of the table.
            database().delete(getTableName(), null, null);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "deleteAll " + getTableName(), e);
            return false;
        } finally {
            LOCK.unlock();
        }
    }
}
