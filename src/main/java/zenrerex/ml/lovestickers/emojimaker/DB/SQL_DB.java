/*
 * Keeps sticker packs in a SQLite database named by DB_Values, as one table whose columns are all
 * text apart from an auto-assigned integer key. onCreate builds the table when the database file
 * is first created. WriteData inserts through a handle the caller opens and keeps. ReadData,
 * DeleteData and UpdateData each open their own handle from this helper.
 */
package zenrerex.ml.lovestickers.emojimaker.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQL_DB extends SQLiteOpenHelper {

    Context context;
    public SQL_DB(Context context) {
        // Schema version 5: raising it makes SQLiteOpenHelper call onUpgrade on existing installs
        // instead of onCreate, so edits to the create statement reach only new installs.
        super(context, DB_Values.dbName, null, 5);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves a present table alone; PackId is NOT NULL and nothing besides Ids
        // is unique, so several rows may share a PackId or a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DB_Values.tbName + " (" + DB_Values.id + " INTEGER PRIMARY KEY AUTOINCREMENT, " + DB_Values.packId + " TEXT NOT NULL, " + DB_Values.name + " TEXT, " + DB_Values.publisher + " TEXT , " + DB_Values.trayImageFile + " TEXT, " + DB_Values.trayImageUrl  + " TEXT, " + DB_Values.stickercount  +  " TEXT, " + DB_Values.stickerStringArray +  " TEXT " +  ");");

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Adds one row using the caller's open database and leaves closing it to the caller; insert
     * signals a rejected row, such as one with a null packId, by returning -1 instead of throwing.
     */
    public void WriteData(String packId, String name, String publisher , String trayImageFile , String trayImageUrl , String totalStickers , String stringSticker , SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(DB_Values.packId,packId);
        cv.put(DB_Values.name,name);
        cv.put(DB_Values.publisher,publisher);
        cv.put(DB_Values.trayImageFile,trayImageFile);
        cv.put(DB_Values.trayImageUrl , trayImageUrl);

        cv.put(DB_Values.stickercount , totalStickers);
        cv.put(DB_Values.stickerStringArray , stringSticker);
        db.insert(DB_Values.tbName,null,cv);
    }
    /**
     * Runs the SQL text exactly as given, with no bind arguments, and hands the open Cursor to the
     * caller, who must close it.
     */
    public  Cursor ReadData(String selectquery){
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectquery , null);
    }
    /**
     * A null name returns at once; otherwise every row with that name is removed, so two packs
     * sharing a name are both deleted.
     */
    public void DeleteData(String name){
        if(name !=null){
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(DB_Values.tbName," name=? " ,new String[]{name});
            db.close();
        }

    }
    /**
     * Overwrites all seven data columns of every row whose PackId equals packId, writing packId
     * back unchanged, then closes the handle it opened.
     */
    public void UpdateData(String packId, String name, String publisher , String trayImageFile , String trayImageUrl , String totalStickers , String stringSticker , SQLiteDatabase db){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();


        cv.put(DB_Values.packId,packId);
        cv.put(DB_Values.name,name);
        cv.put(DB_Values.publisher,publisher);
        cv.put(DB_Values.trayImageFile,trayImageFile);
        cv.put(DB_Values.trayImageUrl , trayImageUrl);

        cv.put(DB_Values.stickercount , totalStickers);
        cv.put(DB_Values.stickerStringArray , stringSticker);
        // the row is matched on the PackId column using the packId argument
        database.update(DB_Values.tbName,cv," "+ DB_Values.packId +"=? "  , new String[]{packId});
        database.close();
    }

}
