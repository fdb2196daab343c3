/*
 * Manages a prebuilt SQLite file copied from the assets into the app's databases folder, imports
 * JSON arrays into its handbook and category tables, and queries them. The constructor must run
 * first, since it sets the static DB_PATH that every path is built from. Each import, update or
 * query opens or reuses one read-write connection to that file through openDataBase. Imports run
 * inside a transaction and add one to count on success or to counte on failure, then log both
 * totals.
 */
package dorlefen.dev.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lint suppression covers the hard-coded /data/data path built in the constructor.
 */
@SuppressLint("SdCardPath")
public class DBHelper1 extends SQLiteOpenHelper {

    // đường dẫn đến thư mục cơ sở dữ liệu của hệ thống
    private static String DB_PATH = "";

    // tên file dữ lệu, các bạn copy file vào thư mục assets rồi đặt tên vào đây
    private static String DB_NAME = "handbook.sqlite";
    private static String TABLE_HANDBOOK = "handbook";

    private static final String KEY_ID = "_id";
    private static final String KEY_CAT_ID = "cat_id";
    private static final String KEY_VN = "v";
    private static final String KEY_EN = "e";
    private static final String KEY_FAV = "fav";

    /**
     * This is the key passed to SimpleCrypto for every encrypted v value, and it is never
     * reassigned in this class.
     */
    private static String strKeyED = "";

    private SQLiteDatabase myDataBase;

    /**
     * Static, so the context from the most recently constructed helper is the one that every
     * instance uses for assets and paths.
     */
    private static Context myContext;
    private SQLiteDatabase db;

    /**
     * Hàm tạo
     *
     * @param context
     */
    public DBHelper1(Context context) {
        // A null name makes SQLiteOpenHelper manage an in-memory database, so getReadableDatabase
        // never touches the asset file, which openDataBase opens directly.
        super(context, null, null, 1);
        this.myContext = context;
        DB_PATH = "/data/data/" + myContext.getPackageName() + "/databases/";
    }

    /**
     * Returns true only when the file exists at DB_PATH + DB_NAME. Its size and contents are not
     * checked, so an empty file also counts.
     */
    public boolean checkDataBase() {
        boolean check = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File file = new File(myPath);
            if (file.exists()) {
                check = true;
            } else {
                check = false;
            }

        } catch (SQLiteException e) {
        }
        return check;
    }

    /**
     * Copies the asset byte for byte in 1024-byte chunks and overwrites any file already there.
     * mkdir creates only the last directory level. A failure deletes the file and is rethrown.
     */
    public void copyDataBase() throws IOException {
        try {
            InputStream myInput = myContext.getAssets().open(DB_NAME);
            String outFileName = DB_PATH + DB_NAME;
            File file = new File(DB_PATH);
            if (!file.exists()) {
                file.mkdir();

            }

            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            try {
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                myOutput.close();
                myInput.close();
            }
        } catch (Exception e) {
            // A failed copy leaves no file behind and reaches the caller, so it is not taken for
            // a finished one.
            new File(DB_PATH + DB_NAME).delete();
            throw e;
        }

    }

    /**
     * Copies the asset only when the file is missing, so rows already imported into an existing
     * file are kept.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            this.getReadableDatabase();
            try {

                copyDataBase();
            } catch (IOException e) {
                // A failed copy ends as an Error, which callers that catch Exception do not catch,
                // and any other exception is ignored.
                throw new Error("Error copying database");
            } catch (Exception e) {
            }
        }
    }

    /**
     * These are never reset, so each logged pair shows totals since this helper was built.
     */
    int counte = 0;
    int count = 0;

    /**
     * One connection is kept and reused, instead of a new one on every call.
     */
    private void openDataBase() {
        if (myDataBase == null || !myDataBase.isOpen())
            myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Expects a JSON array of objects with string fields id, cat_id, e and v, so that
     * [{"id":"1","cat_id":"2","e":"x","v":"y"}] adds one row. A missing field or malformed JSON
     * throws, and the whole array is rolled back rather than partly inserted.
     */
    public void handbook(String data) {
        try {
            openDataBase();
            myDataBase.beginTransaction();

            JSONArray obj = new JSONArray(data);
            for (int i = 0; i < obj.length(); i++) {
                JSONObject jsonObject = obj.getJSONObject(i);
                ContentValues cv = new ContentValues();
                cv.put(KEY_ID, jsonObject.getString("id"));
                cv.put(KEY_CAT_ID, jsonObject.getString("cat_id"));
                cv.put(KEY_EN, jsonObject.getString("e"));
                String vn = jsonObject.getString("v");
                // v is stored encrypted, while vclean keeps an accent-free plain copy for
                // searching.
                String encrypted = SimpleCrypto.encrypt(strKeyED, vn);
                cv.put(KEY_VN, encrypted);
                // Every imported row starts as not a favourite.
                cv.put(KEY_FAV, 0);
                String clean = AccentRemover.removeAccent(vn);
                cv.put("vclean", clean);
                // insert returns -1 instead of throwing when a row breaks a constraint such as a
                // duplicate _id, so that row is skipped and the rest of the batch still commits.
                myDataBase.insert(TABLE_HANDBOOK, null, cv);
            }
            // Incremented once per array, not once per row.
            count = count + 1;
            myDataBase.setTransactionSuccessful();
            myDataBase.endTransaction();
        } catch (Exception e) {
            // Ended without success, so none of the rows stay and the database is not left locked.
            if (myDataBase != null && myDataBase.inTransaction())
                myDataBase.endTransaction();
            counte = counte + 1;
        }

        Log.i("count", count + "_" + counte);
    }

    /**
     * Follows the same flow as handbook for the category table, but v is stored as given and no
     * vclean is written. updateCategory is the method that sets that column.
     */
    public void category(String data) {
        try {
            openDataBase();
            myDataBase.beginTransaction();

            JSONArray obj = new JSONArray(data);
            for (int i = 0; i < obj.length(); i++) {
                JSONObject jsonObject = obj.getJSONObject(i);
                ContentValues cv = new ContentValues();
                cv.put(KEY_ID, jsonObject.getString("id"));
                cv.put(KEY_EN, jsonObject.getString("e"));
                cv.put(KEY_VN, jsonObject.getString("v"));
                myDataBase.insert("category", null, cv);
            }
            count = count + 1;
            myDataBase.setTransactionSuccessful();
            myDataBase.endTransaction();
        } catch (Exception e) {
            // Ended without success, so none of the rows stay and the database is not left locked.
            if (myDataBase != null && myDataBase.inTransaction())
                myDataBase.endTransaction();
            counte = counte + 1;
        }

        Log.i("category", count + "_" + counte);
    }

    /**
     * Runs copyDataBase on a background thread. An IOException is only printed and the result is
     * always an empty string. As an inner class it holds a reference to its helper.
     */
    class loadData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Nothing is created here, because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Expects the cursor's column 0 to hold the integer _id and column 2 non-null text. Each row's
     * text, with every - + . ^ : and , removed, is written to that category row's vclean, so
     * "a-b.c" becomes "abc". The cursor is only read, never closed.
     */
    public void updateCategory(Cursor cursor) {
        openDataBase();
        myDataBase.beginTransaction();
        String clean = "";
        if (cursor.moveToFirst()) {
            do {

                int idanh = cursor.getInt(0);
                ContentValues values = new ContentValues();
                String v = cursor.getString(2);
                clean = v.replaceAll("[-+.^:,]", "");
                values.put("vclean", clean);
                // Because rows are matched by _id, an id with no category row updates nothing and
                // raises no error.
                myDataBase.update("category", values, KEY_ID + "=?", new String[]{String.valueOf(idanh)});

            } while (cursor.moveToNext());
        }
        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }

    public Cursor getAllCategory(String keyword) {
        // sqlEscapeString wraps the pattern in single quotes and doubles any quote inside it, so
        // "ca" becomes 'ca%', a prefix match.
        String Q = DatabaseUtils.sqlEscapeString(keyword + "%");
        Cursor cursor = null;
        String countQuery;
        try {
            openDataBase();
            // A blank or whitespace-only keyword lists every category. A null keyword throws here,
            // and the method returns null.
            if (keyword.trim().equals("")) {
                countQuery = "select * from category";
            } else {
                countQuery = "select * from category where e like " + Q;
            }
            Cursor result = myDataBase.rawQuery(countQuery, null);
            if (result.getCount() <= 0) {
                // fall back to the accent-free column
                result.close();
                String countQueryvclean = "select * from category where vclean like " + Q;
                result = myDataBase.rawQuery(countQueryvclean, null);
            }
            // The caller gets whichever cursor ran last and must close it. Any failure returns
            // null instead.
            cursor = result;
        } catch (Exception e) {
        }
        return cursor;
    }

    public Cursor getAllhandBook(int object) {
        Cursor cursor = null;
        String countQuery;
        try {
            openDataBase();
            // The int is concatenated, so no quoting is needed: 3 gives select * from handbook
            // where cat_id=3. Any failure is swallowed and null is returned.
            countQuery = "select * from handbook where cat_id=" + object;
            cursor = myDataBase.rawQuery(countQuery, null);
        } catch (Exception e) {
        }
        return cursor;
    }
}
