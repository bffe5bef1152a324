/*
 * Creates the SQLite database file holding a single table of lock flags, each row keyed by _id
 * with a position and a locked value, and the helper opens it on demand.
 */
package zenrerex.ml.lovestickers.offlinestickers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "packs.db";
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * The caller supplies _id as the primary key, so inserting an existing id fails.
	 */
	private static final String CREATE_TABLE_LOCKINFO = "create table LOCKINFOLOVE"
			+ " (_id integer primary key, position INTEGER," +
			"locked INTEGER);";

	
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_LOCKINFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops these tables and recreates only LOCKINFOLOVE, so all stored
		// lock rows are lost.
		db.execSQL("DROP TABLE IF EXISTS SCORE;");
		db.execSQL("DROP TABLE IF EXISTS LOCKINFO;");
		db.execSQL("DROP TABLE IF EXISTS LOCKINFOMODE2;");
		db.execSQL("DROP TABLE IF EXISTS LOCKINFOMODE3;");
		db.execSQL("DROP TABLE IF EXISTS LOCKINFOLOVE;");
		onCreate(db);
	}

	// Does nothing, so the database stays open.
	@Override
	public void close() {
		
	}
}
