/*
 * Reads and writes rows of the lock table through a DatabaseHandler, using insert, update, delete
 * and queries by row id or position. open must run first, because it builds the helper and the
 * writable database in mDb that the data methods use. close does nothing, so the connection stays
 * open. The query methods hand cursors back to the caller, who must close them.
 */
package zenrerex.ml.lovestickers.offlinestickers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LockInfoDB {


    private DatabaseHandler mDbHandler;
    private SQLiteDatabase mDb;

    Context m_Context;
    private static final String DATABASE_TABLE = "LOCKINFOLOVE";
    public static final String ROW_ID = "_id";
    public static final String POSITION = "position";
    public static final String LOCKED = "locked";



    public LockInfoDB(Context context){
        this.m_Context = context;
    }


    public LockInfoDB open() throws SQLException {
        mDbHandler = new DatabaseHandler(m_Context);
        mDb = mDbHandler.getWritableDatabase();
        return this;
    }

    // Does nothing, so the database stays open.
    public void close() {
    }

    /**
     * Returns the new row id, or -1 when the insert fails, such as when the _id already exists.
     */
    public long createLockInfo(int _id, int position, int locked) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(ROW_ID, _id);
        initialValues.put(POSITION, position);
        initialValues.put(LOCKED, locked);

        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * Collects only the locked column, one entry per row in query order, without position. It
     * gives an empty list when the table is empty, and a partial list when the read throws part
     * way, since the exception is logged and not rethrown.
     */
    public List<Integer> getAllLevelStatus() {
        ArrayList<Integer> lockedValues = new ArrayList<>();
        mDb = mDbHandler.getReadableDatabase();
        if (mDb != null) {
            try {
                Cursor cursor = mDb.rawQuery("select * from " + DATABASE_TABLE, null);
                while (cursor.moveToNext()) {
                    lockedValues.add(cursor.getInt(cursor.getColumnIndexOrThrow(LOCKED)));
                }
                cursor.close();
            } catch (Exception ex) {
                Log.d("ListException", ex.toString());
                ex.printStackTrace();
            }
        }
        return lockedValues;
    }

    public boolean deleteLockInfo(long rowId) {
        // Gives true only when at least one row with that id was removed.
        return mDb.delete(DATABASE_TABLE, ROW_ID+ "=" + rowId, null) > 0;
    }

    /**
     * Returns every row with all three columns and no ordering; the caller must close the cursor.
     */
    public Cursor getAllLockInfo() {
        return mDb.query(DATABASE_TABLE, new String[] {
                ROW_ID, POSITION,LOCKED}, null, null, null, null, null);
    }

    public Cursor getLockInfoByID(int _id) throws SQLException {

        Cursor mCursor =
                mDb.rawQuery("SELECT _id, position, locked FROM " + DATABASE_TABLE + " WHERE _id = ?", new String[]{String.valueOf(_id)});
        if (mCursor != null) {
            // Moves the cursor to the first match so the caller can read columns at once. When
            // nothing matches the cursor is empty, so the caller should check getCount before
            // reading.
            mCursor.moveToFirst();
        }

        return mCursor;
    }

    public Cursor getLockInfoByLevel(int position) throws SQLException {

        Cursor mCursor =
                mDb.rawQuery("SELECT _id, position, locked FROM " + DATABASE_TABLE + " WHERE position = ?", new String[]{String.valueOf(position)});
        if (mCursor != null) {
            // Works like getLockInfoByID, but several rows may share a position, and only the
            // first is positioned.
            mCursor.moveToFirst();
        }

        return mCursor;
    }


    public boolean updateLockInfo(int _id, int position,int locked) {
        ContentValues args = new ContentValues();
        args.put(ROW_ID, _id);
        args.put(POSITION, position);
        args.put(LOCKED, locked);

        // Rewrites all three columns of the row with that _id, and returns false when no such row
        // exists.
        return mDb.update(DATABASE_TABLE, args, ROW_ID + "=" + _id, null) > 0;
    }

}
