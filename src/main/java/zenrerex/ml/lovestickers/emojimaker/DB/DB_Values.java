/*
 * Holds the database name, table name and column names as string constants that SQL_DB uses for
 * table creation, inserts and updates, so each query spells them the same way.
 */
package zenrerex.ml.lovestickers.emojimaker.DB;

public class DB_Values {

    public static final String dbName = "LoveStickers";
    public static final String tbName = "varila";

    public static final String id = "Ids";
    public static final String packId = "PackId";
    public static final String name = "name";
    public static final String publisher = "Publisher";
    public static final String trayImageFile = "TrayImageFile";
    public static final String trayImageUrl = "TrayImageUrl";
    public static final String stickercount = "Stickercount";
    public static final String stickerStringArray = "Stickerstringarray";


}
