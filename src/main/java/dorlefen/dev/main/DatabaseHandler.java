/*
 * Loads every row of the englishcommon table in the "enlish" SQLite database into a list of
 * Contact objects. onCreate and onUpgrade do nothing, so the table must already exist in the
 * database file, or the query fails.
 */
package dorlefen.dev.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "enlish";

	private static final String TABLE_CONTACTS = "englishcommon";

	private static final String KEY_ID = "_id";
	private static final String KEY_NAME = "name";
	private static final String KEY_CAT = "category";
	private static final String KEY_READ = "read";
	private static final String KEY_VICONTENT = "vicontent";
	private static final String KEY_ALPHA = "alpha";
	private static final String KEY_ISREAD = "isread";
	private static final String KEY_USE = "isuse";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Getting All Contacts
	public List<Contact> getAllContacts() {
		// Rows come back in whatever order SQLite returns them, because the query has no ORDER BY.
		List<Contact> contactList = new ArrayList<Contact>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		try {
			// On an empty table moveToFirst is false, and the method returns an empty list.
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					// Columns are read by position, not by the KEY_ names, so the table's columns
					// must be in the order _id, name, category, read, vicontent, alpha, isread,
					// isuse.
					contact.set_id(Integer.valueOf(cursor.getString(0)));
					contact.setName(cursor.getString(1));
					contact.setCategory(cursor.getString(2));
					contact.setRead(cursor.getString(3));
					contact.setVicontent(cursor.getString(4));
					// Integer.valueOf throws NumberFormatException on a null or non-numeric value
					// such as a NULL alpha. The exception leaves the method after the finally
					// block closes the cursor.
					contact.setAlpha(Integer.valueOf(cursor.getString(5)));
					contact.setIsread(Integer.valueOf(cursor.getString(6)));
					contact.setIsuse(cursor.getString(7));

					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}
		} finally {
			// Closed on the error path too, when a row fails to parse.
			cursor.close();
		}

		// return contact list
		return contactList;
	}

	/**
	 * Creates nothing, so a new database file will have no englishcommon table.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

}
