/*
 * Wraps one SnappyDB key-value store, opened when the object is constructed, and offers put, get
 * and delete of objects by string key; the typed *Db classes build the keys and call these
 * methods. Every SnappyDB exception is logged and swallowed, so failures reach callers only as a
 * null result, a skipped write or a skipped delete.
 */
package ag.app.android.Control.Database;

import android.content.Context;
import android.util.Log;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public final class Database<T> {
    public DB snappyDB;

    public Database(Context context) {
        try {
            this.snappyDB = DBFactory.open(context, "AeroGuest.Database");
        } catch (SnappydbException e) {
            Log.d("Database", "DatabaseHandler: " + e.getMessage());
        }
    }

    public final void clearData(String key) {
        try {
            if (this.snappyDB != null) {
                this.snappyDB.del(key);
            }
        } catch (SnappydbException e) {
            Log.d("Database", "DatabaseHandler: " + e.getMessage());
        }
    }

    public final Object getData(Class type, String key) {
        try {
            return this.snappyDB.getObject(key, type);
        } catch (SnappydbException e) {
            Log.d("Database", "DatabaseHandler: " + e.getMessage());
            return null;
        }
    }

    public final void putData(Object value, String key) {
        try {
            if (this.snappyDB != null) {
                this.snappyDB.put(key, value);
            }
        } catch (SnappydbException e) {
            Log.d("Database", "DatabaseHandler: " + e.getMessage());
        }
    }
}
