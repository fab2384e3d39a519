/*
 * Opens the local places database through SQLiteOpenHelper and creates the pois table the first
 * time it is opened. One shared instance is built lazily from the DataModel's context. replaceAll
 * swaps the whole table contents inside one transaction, so an exception part-way leaves the
 * earlier rows in place.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.location.DataModel;

/**
 * The local places database: one table pois(name, street, city, postalCode, info, lat, lon).
 */
public final class PoiDatabase extends SQLiteOpenHelper {
    public static final String NAME = "pois.db";
    public static PoiDatabase instance;

    public final Context context;
    public final SQLiteDatabase db;

    public PoiDatabase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
        // Opening the database writable in the constructor runs onCreate here on first use.
        this.db = getWritableDatabase();
    }

    /**
     * The method is synchronized so that concurrent first calls build only one instance. DataModel
     * must already be initialised.
     */
    public static synchronized PoiDatabase getInstance() {
        if (instance == null)
            instance = new PoiDatabase(DataModel.getInstance().context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pois (name TEXT, street TEXT, city TEXT, postalCode TEXT, info TEXT, lat REAL, lon REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces all rows with the given ones, in one transaction. */
    public void replaceAll(Iterable<ContentValues> rows) {
        db.beginTransaction();
        try {
            db.delete("pois", null, null);
            for (ContentValues row : rows)
                db.insert("pois", null, row);
            // Without this call, endTransaction rolls back the delete and every insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
