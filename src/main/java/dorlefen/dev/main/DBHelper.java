/*
 * Ships a prebuilt SQLite file in the app's assets, copies it into the app's databases directory
 * once, and then serves every read and write against that copy: word lists, phrase lookups,
 * autocomplete, favourites, a recent-search history, and grammar tests grouped into numbered
 * lessons. Most methods use the shared myDataBase handle and reopen it through openDataBase
 * whenever it is null or closed, while others go through SQLiteOpenHelper's getWritableDatabase;
 * both use the same file name. createDataBase has to run before any query, because onCreate and
 * onUpgrade do nothing and every table apart from history comes from the copied asset. Rows are
 * mapped into value objects mostly by fixed column positions, so the asset's column order is part
 * of what these methods rely on. Several methods close myDataBase before returning, and the
 * null-or-closed check at the start of later calls reopens it.
 */
package dorlefen.dev.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import dorlefen.dev.utils.AccentRemover;
import dorlefen.dev.utils.SimpleCrypto;
import dorlefen.dev.vo.ContentVO;
import dorlefen.dev.vo.DescriptionVO;
import dorlefen.dev.vo.GrammarBookDetailsVO;
import dorlefen.dev.vo.GrammarVO;
import dorlefen.dev.vo.GrrammarBookVO;
import dorlefen.dev.vo.LestionVO;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Column names used by the favourites table ("save") and by the word-table queries; KEY_ID is
     * also the row-id column for history, keys, description, test and category.
     */
    private static final String KEY_ID = "_id";
    private static final String KEY_SWORD = "sword";
    private static final String KEY_SPHONETIC = "sphonetic";
    private static final String KEY_SMEANINGS = "smeanings";
    private static final String KEY_SSUMMARY = "ssummary";
    private static final String KEY_FOV = "fov";

    /**
     * The word table is reached under two fields, TABLE_CONTACTS here and TABLE_WORD further down;
     * both hold "word".
     */
    private String TABLE_CONTACTS ="word";
    private String TABLE_TEST ="test";
    private String TABLE_CATEGORY ="category";


    private String TABLE_FAV ="save";

    /**
     * keys and phrase2 are the two lookup tables chosen by the ved flag in getListComplete and
     * getFind: ved 0 selects keys, any other value selects phrase2.
     */
    private static final String TABLE_VE ="phrase2";
    private static final String TABLE_EE ="keys";
    private static final String TABLE_EE_CONTENT ="description";

    private final Context myContext;
    private String TABLE_WORD="word";
    /**
     * Instance counters for updateDB: counte counts rows whose update threw, count counts rows
     * visited; neither is reset between calls on the same instance.
     */
    int counte=0;
    int count=0;


    /**
     * The same name serves as the asset name and the on-device file name; DB_PATH is static and
     * only set in the constructor, so an instance must exist before any path is built from it.
     */
    private static String DB_NAME = "TestGrammar1.sqlite";
    private static String DB_PATH = "";
    private SQLiteDatabase myDataBase;

    /**
     * Registers the helper at version 1 and sets DB_PATH to the app's databases directory; nothing
     * is opened or copied here.
     */
    public DBHelper(Context context){
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        if(android.os.Build.VERSION.SDK_INT >= 4.2){
            // The trailing slash lets later code form the full path as DB_PATH + DB_NAME.
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

    }

    /**
     * Opens myDataBase and creates the history table only if it is absent, so repeated calls are
     * harmless. Any failure, including a missing database file, is caught and dropped. The
     * AUTOINCREMENT _id gives the insertion order that GetHistoryData sorts on.
     */
    public void CreateTableHistory(){
        try{
            openDataBase();
            String sql="CREATE TABLE IF NOT EXISTS history ("+KEY_ID+" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , code INTEGER NOT NULL , string TEXT)";
            myDataBase.execSQL(sql);
        } catch (Exception e) {
            String message = e.getMessage();

        }
    }


    /**
     * Appends one history row with code = ID and string = SWORD. insert returns -1 on failure,
     * which is ignored here, and exceptions are swallowed, so the caller gets no signal. The
     * history table exists only after CreateTableHistory has run at least once.
     */
    public void insertHistory(int ID,String SWORD) {
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }


        try {

            ContentValues values = new ContentValues();
            values.put("code", ID);
            values.put("string", SWORD);



            myDataBase.insert("history", null,
                    values);

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    public Cursor getIDByString(String keyword) {
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so it
        // can be concatenated as a literal; it's becomes 'it''s'.
        String strkey = DatabaseUtils.sqlEscapeString(keyword);
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        // Exact match on the keys table's string column; the cursor is returned open and the
        // caller must close it.
        String selectALLQuery = "SELECT  * FROM " + TABLE_EE + " WHERE string = " + strkey;

        return myDataBase.rawQuery(selectALLQuery, null);

    }

    /**
     * Returns at most the ten most recent history rows, newest first because _id only grows. If
     * the query throws (for example because the history table was never created), null is
     * returned, so callers must check for it.
     */
    public Cursor GetHistoryData(){
        Cursor h_Result = null;
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        try{
            String selectQuery = "select * from history ORDER BY _id DESC  limit 10";
            h_Result =myDataBase.rawQuery(selectQuery, null);
        }
        catch(Exception e){

        }
        return h_Result;
    }




    /**
     * Removes every history row but keeps the table. Because of AUTOINCREMENT, ids keep growing
     * after a clear instead of starting again at 1, so the DESC ordering still gives recency.
     */
    public void ClearDataRecent() {
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        try {
            myDataBase.execSQL("delete from history");
        } catch (Exception e) {

        }
    }

    /**
     * Copies the asset only when checkDataBase cannot open an existing file, so an existing file
     * is never overwritten. getReadableDatabase first has the helper create an empty database at
     * its path, which makes sure the directory exists before copyDataBase writes over the file. An
     * IOException from the copy is rethrown as an Error.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if(dbExist){

        }else{
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }



    /**
     * Detects the file by trying to open it read-write. An SQLiteException means it is absent or
     * unopenable and yields false. The probe handle is closed at once and is never stored in
     * myDataBase.
     */
    public boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch(SQLiteException e){   }
        if(checkDB != null){
            checkDB.close();

        }
        return checkDB != null;
    }
    /**
     * Streams the asset to DB_PATH + DB_NAME in 1 KB chunks until read stops returning a positive
     * count.
     */
    private void copyDataBase() throws IOException{
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } catch (Exception e) {
            String message = e.getMessage();

        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Replaces myDataBase with a new read-write handle opened directly by path rather than through
     * the helper. It throws if the file is absent, so createDataBase must come first. Most methods
     * call it lazily when myDataBase is null or closed.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes both the direct handle and the helper's own connection, because the class uses both.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the schema and data come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty: with version fixed at 1 and no steps here, an upgrade changes nothing in the
     * file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * i picks one of four fixed queries on word: 1 gives the first 100 rows, 2 gives rows with _id
     * above 102, 3 gives the first 100 with sisoxfordlist = 1, and 4 gives the same filter with
     * SQLite's "limit 100,3500", meaning skip 100 and take up to 3500.
     */
    public List<ContentVO> getAllContacts(int i) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        String selectQuery = null;
        if(i==1){
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS+ " limit 100";
        }
        if(i==2){
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS+ " where _id>102";
        }
        if(i==3){
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS+ " where sisoxfordlist=1 limit 100";
        }
        if(i==4){
            selectQuery = "SELECT  * FROM " + TABLE_CONTACTS+ " where sisoxfordlist=1 limit 100,3500";
        }
        // This query goes through the helper's connection, not myDataBase.
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                // Columns 0, 5 and 6 are read as text and parsed with Integer.valueOf, so a
                // non-numeric value there throws NumberFormatException; sword is read by name and
                // the rest by position.
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(cursor.getColumnIndex(KEY_SWORD)));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Shuffles every test row and assigns them to lessons, writing the lesson number into each
     * row's category through update1 and adding a category row per lesson through updater2. i
     * counts rows and is reset at 10. Trace: rows 1 to 9 get lesson 1; at row 10 i hits 10, so
     * lession becomes 2 before the write and i resets, which puts rows 10 to 19 in lesson 2, rows
     * 20 to 29 in lesson 3, and so on. The returned list is never filled.
     */
    public List<GrammarVO> updateGrammarTest(){
        List<GrammarVO> contactList = new ArrayList<GrammarVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String selectQuery = "SELECT  * FROM "+TABLE_TEST +" ORDER BY RANDOM()";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int i=0;
            int value=0;
            int lession=1;
            do {

                value++;
                i++;
                // Lesson 1's category row is added on the very first row only; each later lesson
                // gets its row at the moment i reaches 10.
                if(lession==1) {
                    if (i == 1) {
                        updater2(lession);
                    }
                }

                if(i==10){
                    lession++;
                    updater2(lession);
                    i=0;
                }

                // Column 0 of test is taken as its _id.
                update1(cursor.getInt(0),lession);
                Log.i("updatedb","value ="+value);



            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Sets category on one test row. Both values are ints, so the concatenated SQL holds plain
     * numbers and needs no escaping.
     */
    public void update1(int id,int category){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String sql="update "+TABLE_TEST+" set category ="+category+" where _id="+id;
        myDataBase.execSQL(sql);
    }
    /**
     * Stores a lesson's score in category.percent for the given _id. The double goes in through
     * Java's string form, so 0.75 is written as 0.75.
     */
    public void updatePercent(int id,double category){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String sql="update "+TABLE_CATEGORY+" set percent ="+category+" where _id="+id;
        myDataBase.execSQL(sql);
    }
    /**
     * Inserts a category row whose _id and cate both equal the lesson number. If that _id already
     * exists, insert fails on the key and returns -1, so running updateGrammarTest again keeps the
     * existing lesson rows and their percent values.
     */
    public void updater2(int cate){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }


        try {

            ContentValues values = new ContentValues();
            values.put(KEY_ID, cate);
            values.put("cate", cate);

            myDataBase.insert(TABLE_CATEGORY, null,
                    values);

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Returns up to 50 l_from values starting with keyword, from keys when ved is 0 and from
     * phrase2 otherwise. myDataBase is closed before returning, so the next call reopens it.
     */
    public Vector<String> getListComplete(String keyword, int ved) {

        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Vector<String> listString;
        if (ved == 0) {
            // Appending % turns the escaped keyword into a prefix pattern, for example ab gives
            // 'ab%'. Only quotes are escaped, so a % or _ in the keyword still acts as a wildcard,
            // and SQLite's LIKE ignores ASCII case by default.
            String strkey = DatabaseUtils.sqlEscapeString(keyword + '%');
            listString = new Vector<String>();
            String[] columns;

            columns = new String[]{"_id", "l_from"};

            // The limit is carried inside the selection. With group, having and order all null,
            // query() puts the WHERE clause last, giving ... WHERE l_from like 'ab%' limit 50.
            String selection = "l_from like " + strkey + " limit 50";
            Cursor cursor = null;
            try {
                cursor = myDataBase.query(TABLE_EE, columns, selection, null, null, null, null);
            } catch (Exception e) {
                String message = e.getMessage();
            }
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The column is looked up by its name l_from rather than by position, although
                    // columns lists it second.
                    listString.add(cursor.getString(cursor.getColumnIndex(COLUMN_I_FROM)));
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } else {
            listString = new Vector<String>();
            String strkey = DatabaseUtils.sqlEscapeString(keyword + '%');
            String[] columns;

            columns = new String[]{"_id", "l_from"};

            String selection = "l_from like " + strkey + " limit 50";
            Cursor cursor = null;
            try {
                cursor = myDataBase.query(TABLE_VE, columns, selection, null, null, null, null);
            } catch (Exception e) {
                String message = e.getMessage();
            }
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    listString.add(cursor.getString(cursor.getColumnIndex(COLUMN_I_FROM)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        myDataBase.close();
        return listString;
    }

    /**
     * Prefix search on keys.string, returning _id, string and fav for at most 100 rows. The cursor
     * is left open for the caller to close, and it is null if the query threw.
     */
    public Cursor getCursorComplete(String keyword, int ved) {

        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String strkey = DatabaseUtils.sqlEscapeString(keyword + '%');
        String selection = "string like " + strkey + " limit 100";
        Cursor cursor = null;
        try {
            cursor = myDataBase.query(TABLE_EE, new String[]{"_id", "string", "fav"}, selection, null, null, null, null);
        } catch (Exception e) {
            String message = e.getMessage();
        }


        return cursor;
    }

    /**
     * Loads description rows with the given _id, taking fields from fixed positions 1, 2, 3, 4, 6,
     * 14 and 15; the id ends up as column 0 read with getInt.
     */
    public List<DescriptionVO> getFindByID(int id) {
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        List<DescriptionVO> contactList = new ArrayList<DescriptionVO>();

        String selectALLQuery = "SELECT  * FROM " + TABLE_EE_CONTENT + " WHERE " + KEY_ID + " = " + id;

        Cursor cursor = myDataBase.rawQuery(selectALLQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DescriptionVO contact = new DescriptionVO();
                contact.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                contact.setDescription(cursor.getString(1));
                contact.setAntonyms(cursor.getString(15));
                contact.setCategory(cursor.getString(2));
                contact.setHypernyms(cursor.getString(6));
                contact.setHyponyms(cursor.getString(4));
                contact.setId(cursor.getInt(0));
                contact.setExample(cursor.getString(14));
                contact.setSynonyns(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Prefix suggestions from the save table's sword column, at most 10. This goes through the
     * helper's connection, which is closed before returning.
     */
    public Vector<String> getListCompleteFav(String keyword) {
        Vector<String> listString = new Vector<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String strkey = DatabaseUtils.sqlEscapeString(keyword + '%');
        String[] columns;

        columns = new String[]{KEY_ID, KEY_SWORD};

        String selection = KEY_SWORD + " like " + strkey + " limit 10";
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_FAV, columns, selection, null, null, null, null);
        } catch (Exception e) {
            String message = e.getMessage();
        }
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Position 1 is sword because columns lists _id first and sword second.
                listString.add(cursor.getString(1));
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return listString;
    }

    /**
     * Paged prefix search on word.sword. SQLite reads "limit i , e" as offset then count, so i =
     * 20 and e = 10 return the 21st to 30th matches.
     */
    public List<ContentVO> getAllContacts(int i, int e, String key) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        String strkey = DatabaseUtils.sqlEscapeString(key + '%');
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + strkey + " limit " + i + " , " + e;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Reads every grammar_category row by position: 0 is id, 1 is title, 2 is cate.
     */
    public List<GrrammarBookVO> getCategotyBook(){
        List<GrrammarBookVO> contactList = new ArrayList<GrrammarBookVO>();

        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String selectQuery = "SELECT  * FROM grammar_category";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrrammarBookVO contact = new GrrammarBookVO();
                contact.setId(cursor.getInt(0));
                contact.setTitle(cursor.getString(1));
                contact.setCate(cursor.getInt(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Lists grammar_details rows whose cate equals i. Columns by position: 0 id, 1 cate, 2 title,
     * 3 url.
     */
    public List<GrammarBookDetailsVO> getListGrammarBookDetails(int i){
        List<GrammarBookDetailsVO> contactList = new ArrayList<GrammarBookDetailsVO>();

        String selectQuery = "SELECT  * FROM grammar_details WHERE cate="+i;
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrammarBookDetailsVO contact = new GrammarBookDetailsVO();
                contact.setId(cursor.getInt(0));
                contact.setCate(cursor.getInt(1));
                contact.setTitle(cursor.getString(2));
                contact.setUrl(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Exact l_from match in keys when ved is 0, otherwise in phrase2. myDataBase is opened first,
     * but the query itself runs on the helper's connection. Fields are read by column name: _id,
     * l_from, l_to and favorite. l_to comes back as stored, so for phrase2 rows rewritten by
     * updateDB it is the SimpleCrypto output, with no decryption here.
     */
    public List<ContentVO> getFind(String Title,int ved) {
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        String strkey = DatabaseUtils.sqlEscapeString(Title);
        String selectALLQuery = null;
        if (ved == 0) {
            selectALLQuery = "SELECT  * FROM " + TABLE_EE + " WHERE " + COLUMN_I_FROM + " = " + strkey;
        } else {
            selectALLQuery = "SELECT  * FROM " + TABLE_VE + " WHERE " + COLUMN_I_FROM + " = " + strkey;
        }


        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectALLQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                contact.setSword(cursor.getString(cursor.getColumnIndex(COLUMN_I_FROM)));
                contact.setSmeanings(cursor.getString(cursor.getColumnIndex(COLUMN_ID_I_TO)));
                contact.setIsoxford(cursor.getInt(cursor.getColumnIndex(COLUMN_ID_I_FAV)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Returns the first 100 word rows whose sword starts with key, mapped by positions 0 to 6.
     */
    public List<ContentVO> getAllContactsByWorld(int i,String key) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + DatabaseUtils.sqlEscapeString(key + "%") + " limit 100";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Returns word rows with isnext = 1, mapped into Contact by positions 0 to 8. Column 8 is
     * trimmed before parsing so surrounding whitespace does not make Integer.valueOf throw.
     */
    public List<Contact> getFavorites() {
        List<Contact> contactList = new ArrayList<Contact>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE " + "isnext" + " = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {
            String message = e.getMessage();
        }
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setCategory(cursor.getString(2));
                contact.setRead(cursor.getString(3));
                contact.setVicontent(cursor.getString(4));
                contact.setAlpha(Integer.valueOf(cursor.getString(5)));
                contact.setIsread(Integer.valueOf(cursor.getString(6)));
                contact.setIsuse(cursor.getString(7));
                contact.setIsnext(Integer.valueOf(cursor.getString(8).trim()));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Deletes the save row whose _id matches the contact's id, passed as a bound ? argument. The
     * helper connection is closed afterwards.
     */
    public void deleteContact(ContentVO contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAV, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    /**
     * Copies five fields of the entry into save, keeping its _id as the row's _id so that
     * deleteContact can later find it by the same id. Returns the new row id, or -1 if the insert
     * fails.
     */
    public long InsertFAV(ContentVO contact){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.get_id());
        values.put(KEY_SPHONETIC, contact.getSphonetic());
        values.put(KEY_SMEANINGS, contact.getSmeanings());
        values.put(KEY_SSUMMARY, contact.getSsummary());
        values.put(KEY_SWORD, contact.getSword());

        long id = db.insert(TABLE_FAV, null, values);
        return id;
    }
    /**
     * Returns keys rows marked fav = 1. string goes into the sword field and fav into the isoxford
     * field of each ContentVO.
     */
    public List<ContentVO> getAllFAV(int i, int e, String key) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT  * FROM " + TABLE_EE + " WHERE fav=" + 1;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                contact.setSword(cursor.getString(cursor.getColumnIndex("string")));
                contact.setIsoxford(cursor.getInt(cursor.getColumnIndex("fav")));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }


    /**
     * Exact sword match in save, mapped by positions 0 to 6 like the word-table readers.
     */
    public List<ContentVO> getFindFAV(String Title) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();

        String strkey = DatabaseUtils.sqlEscapeString(Title);
        String selectALLQuery = "SELECT  * FROM " + TABLE_FAV + " WHERE " + KEY_SWORD + " = " + strkey;


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectALLQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Rewrites every phrase2 row inside one transaction. Column 2 is encrypted with SimpleCrypto
     * and stored in l_to, and column 1's accent-stripped form goes into l_from_clean. A row that
     * throws is logged and counted in counte and then skipped. The transaction is still marked
     * successful, so all other rows keep their updates.
     */
    public void updateDB(){

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM phrase2", null);
        if (cursor.moveToFirst()) {
            // The transaction opens only when at least one row exists; the commit below runs once
            // after the whole loop.
            db.beginTransaction();
            do {

                int id=cursor.getInt(0);
                String content=cursor.getString(2);

                try {
                    String values1 = SimpleCrypto.encrypt(strKeyED,content);

                    String values2= AccentRemover.removeAccent(cursor.getString(1));
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_ID_I_TO,values1);
                    values.put("l_from_clean", values2);
                    // The where clause holds id, an int taken from column 0, so it is a plain
                    // number.
                    db.update(TABLE_VE,values,"_id ="+id,null);
                }catch (Exception e){
                    e.printStackTrace();
                    counte++;
                }
                count++;
                Log.i("counterr",count+"_"+counte);
            } while (cursor.moveToNext());
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        cursor.close();
    }
    /**
     * Key passed to SimpleCrypto.encrypt by updateDB. It is static, so every instance shares it.
     */
    private static String strKeyED="";
    /**
     * Prefix suggestions from word.sword limited to rows with sisoxfordlist = 1, at most 10. Goes
     * through the helper's connection, which is then closed.
     */
    public Vector<String> getListCompleteOxf(String keyword) {
        Vector<String> listString = new Vector<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String strkey = DatabaseUtils.sqlEscapeString(keyword + '%');
        String[] columns;

        columns = new String[]{KEY_ID, KEY_SWORD};

        String selection = KEY_SWORD + " like " + strkey + " and "+"sisoxfordlist"+" = 1 limit 10";
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_CONTACTS, columns, selection, null, null, null, null);
        } catch (Exception e) {
            String message = e.getMessage();
        }
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                listString.add(cursor.getString(1));
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return listString;
    }
    /**
     * Exact sword match in word, restricted to rows with sisoxfordlist = 1.
     */
    public List<ContentVO> getFindOxf(String word) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();

        String strkey = DatabaseUtils.sqlEscapeString(word);
        String selectALLQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE " + KEY_SWORD + " = " + strkey+" and "+"sisoxfordlist"+"=1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectALLQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Paged prefix search like getAllContacts(int, int, String), adding sisoxfordlist = 1. The
     * escaped literal is followed directly by "and" with no space, for example 'ab%'and, which
     * SQLite still splits into separate tokens because the closing quote ends the string.
     */
    public List<ContentVO> getAllContactsOxf(int i, int e, String key) {
        List<ContentVO> contactList = new ArrayList<ContentVO>();
        String strkey = DatabaseUtils.sqlEscapeString(key + '%');
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + strkey + "and "+"sisoxfordlist"+" =1 "+" limit " + i + " , " + e;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentVO contact = new ContentVO();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(2));
                contact.setSmeanings(cursor.getString(3));
                contact.setSsummary(cursor.getString(4));
                contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
                contact.setIssound(Integer.valueOf(cursor.getString(6)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Sets keys.fav for row id to i; getAllFAV reads the rows where fav is 1. myDataBase is closed
     * afterwards.
     */
    public void updateFov(int id ,int i ,int ved){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String sql="update "+TABLE_EE+" set fav ="+i+" where _id="+id;
        myDataBase.execSQL(sql);
        myDataBase.close();
    }
    /**
     * Sets test.type for one row; getGrammarFavTest reads the rows where type is 1. myDataBase is
     * closed afterwards.
     */
    public void updateFovGrammar(int id ,int type){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        String sql="update "+TABLE_TEST+" set type ="+type+" where _id="+id;
        myDataBase.execSQL(sql);
        myDataBase.close();
    }

    /**
     * Picks five random test rows. Positions: 0 id, 1 content, 2 to 4 r1 to r3, 5 type, 8 to 10 s1
     * to s3.
     */
    public List<GrammarVO> getGrammarTest() {
        List<GrammarVO> contactList = new ArrayList<GrammarVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT  * FROM "+TABLE_TEST +" ORDER BY RANDOM()"+" limit "+5;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrammarVO contact = new GrammarVO();
                contact.setId(cursor.getInt(0));
                contact.setContent(cursor.getString(1));
                contact.setS1(cursor.getInt(8));
                contact.setS2(cursor.getInt(9));
                contact.setS3(cursor.getInt(10));
                contact.setType(cursor.getInt(5));
                contact.setR1(cursor.getString(2));
                contact.setR2(cursor.getString(3));
                contact.setR3(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Reads every category row: id from column 0, percent from column 2. These are the rows added
     * by updater2 and scored by updatePercent.
     */
    public List<LestionVO> getLestionGrammar() {
        List<LestionVO> contactList = new ArrayList<LestionVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT  * FROM "+TABLE_CATEGORY;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                LestionVO contact = new LestionVO();
                contact.setId(cursor.getInt(0));
                contact.setPercent(cursor.getDouble(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Same mapping as getGrammarTest() with a count chosen by the caller. SQLite treats a negative
     * limit as no limit, so i = -1 returns every row shuffled.
     */
    public List<GrammarVO> getGrammarTest(int i) {
        List<GrammarVO> contactList = new ArrayList<GrammarVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT  * FROM "+TABLE_TEST +" ORDER BY RANDOM()"+" limit "+i;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrammarVO contact = new GrammarVO();
                contact.setId(cursor.getInt(0));
                contact.setContent(cursor.getString(1));
                contact.setS1(cursor.getInt(8));
                contact.setS2(cursor.getInt(9));
                contact.setS3(cursor.getInt(10));
                contact.setType(cursor.getInt(5));
                contact.setR1(cursor.getString(2));
                contact.setR2(cursor.getString(3));
                contact.setR3(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns every test row of one lesson as assigned by updateGrammarTest, in random order.
     */
    public List<GrammarVO> getGrammarTestByCate(int cate) {
        List<GrammarVO> contactList = new ArrayList<GrammarVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery="SELECT  * FROM "+TABLE_TEST +" WHERE category ="+cate+ " ORDER BY RANDOM()"  ;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrammarVO contact = new GrammarVO();
                contact.setId(cursor.getInt(0));
                contact.setContent(cursor.getString(1));
                contact.setS1(cursor.getInt(8));
                contact.setS2(cursor.getInt(9));
                contact.setS3(cursor.getInt(10));
                contact.setType(cursor.getInt(5));
                contact.setR1(cursor.getString(2));
                contact.setR2(cursor.getString(3));
                contact.setR3(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns the test rows marked type = 1 through updateFovGrammar. Any of s1 to s3 equal to 1
     * also sets the matching checked flag, so the flags follow the stored values.
     */
    public List<GrammarVO> getGrammarFavTest() {
        List<GrammarVO> contactList = new ArrayList<GrammarVO>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT  * FROM "+TABLE_TEST +" WHERE type ="+1  ;
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                GrammarVO contact = new GrammarVO();
                contact.setId(cursor.getInt(0));
                contact.setContent(cursor.getString(1));
                contact.setS1(cursor.getInt(8));;
                if(cursor.getInt(8)==1) {
                    contact.setChecked1(true);
                }
                if(cursor.getInt(9)==1) {
                    contact.setChecked2(true);
                }
                contact.setS2(cursor.getInt(9));
                if(cursor.getInt(10)==1) {
                    contact.setChecked3(true);
                }
                contact.setS3(cursor.getInt(10));
                contact.setType(cursor.getInt(5));
                contact.setR1(cursor.getString(2));
                contact.setR2(cursor.getString(3));
                contact.setR3(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }


    /**
     * Column names for the Contact-based word methods. The type column holds a three-state mark:
     * UpdateFavo and updatefavbyid write 0, notUpdateFavo writes 1, updateIsCheckById writes 2.
     */
    private static final String KEY_WORD_ID = "_id";
    private static final String KEY_WORD_SWORD = "sword";
    private static final String KEY_WORD_SPHONETIC = "read";
    private static final String KEY_WORD_SMEANINGS = "content";
    /**
     * Column names of the keys and phrase2 tables (_id, l_from, l_to, favorite, type), used by
     * getListComplete and getFind.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_I_FROM = "l_from";
    private static final String KEY_WORD_SSUMMARY = "content";
    private static final String KEY_WORD_ISOXFORDLIST = "type";
    public static final String COLUMN_ID_I_FAV = "favorite";
    public final static String COLUMN_ID_I_TO = "l_to";
    public static final String COLUMN_ID_I_TYPE = "type";




    /**
     * Sets word.type to 0 for the contact's id through a bound argument. Returns the number of
     * rows changed, which is 0 when no row has that id.
     */
    public int UpdateFavo(dorlefen.dev.vo.Contact cons){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        ContentValues values = new ContentValues();
        values.put(KEY_WORD_ISOXFORDLIST, 0);
        return myDataBase.update(
                TABLE_WORD,
                values,
                KEY_WORD_ID + " = ?",
                new String[] { String.valueOf(cons.get_id()) });

    }
    /**
     * Same as UpdateFavo but writes 1, putting the row back into the type = 1 lists such as
     * get5Row and getWordWidget.
     */
    public int notUpdateFavo(dorlefen.dev.vo.Contact cons){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        ContentValues values = new ContentValues();
        values.put(KEY_WORD_ISOXFORDLIST, 1);
        return myDataBase.update(
                TABLE_WORD,
                values,
                KEY_WORD_ID + " = ?",
                new String[] { String.valueOf(cons.get_id()) });

    }

    /**
     * Counts word rows with type 0 or 2 by fetching them all and reading the cursor's row count
     * rather than using COUNT(*).
     */
    public int countisread() {
        String countQuery = "SELECT * FROM " + TABLE_WORD +" WHERE type=0 or type =2";
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int countisnotread(){
        String countQuery = "SELECT COUNT(*) FROM " + TABLE_WORD +" WHERE type=0";
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        myDataBase.rawQuery(countQuery, null);
        return 0;
    }
    /**
     * Returns up to ten type = 1 rows ordered by content. Column 2 is read as a blob and decoded
     * as UTF-8 into the meanings field, column 4 fills phonetic, and column 3 is parsed into
     * sisoxfordlist.
     */
    public List<dorlefen.dev.vo.Contact> get5Row(){
        List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
        String selectQuery = "SELECT  * FROM "+TABLE_WORD+" WHERE type ="+1 + "  ORDER BY content"+" limit "+10;
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;

    }
    /**
     * Returns type = 1 word rows whose sword starts with key, shuffled, with the same column
     * mapping as get5Row.
     */
    public List<dorlefen.dev.vo.Contact> getAllContacts(String key) {
        List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
        String selectQuery = "SELECT  * FROM "+TABLE_WORD+" WHERE type=1"+" and sword like " + DatabaseUtils.sqlEscapeString(key + "%") + " ORDER BY RANDOM()";
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns type = 0 word rows whose sword starts with key, shuffled, with the same mapping as
     * get5Row.
     */
    public List<dorlefen.dev.vo.Contact> getFavorites(String key) {
        List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
        String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type =" + 0 + " and " + " sword like " + DatabaseUtils.sqlEscapeString(key + "%") + " ORDER BY RANDOM()";
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Sets word.type to 2 for the given id. id is an int, so the concatenated where clause holds a
     * plain number; returns the number of rows changed.
     */
    public int updateIsCheckById(int id){
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        ContentValues values = new ContentValues();
        values.put(KEY_WORD_ISOXFORDLIST, 2);
        return myDataBase.update(
                TABLE_WORD,
                values,
                KEY_WORD_ID + "= "+ id,
                null);
    }
    /**
     * Returns up to 20 random word rows with type = 0.
     */
    public List<dorlefen.dev.vo.Contact> getDataCheck() {
        List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
        String selectQuery = "SELECT  * FROM "+TABLE_WORD+" WHERE type =0"  + " ORDER BY RANDOM() limit 20";
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    /**
     * Returns every type = 2 word row whose sword starts with key, with no ordering or limit.
     */
    public List<dorlefen.dev.vo.Contact> getPassCheck(String key) {
        List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
        String selectQuery = "SELECT  * FROM "+TABLE_WORD+" WHERE type = 2 and  sword like " + DatabaseUtils.sqlEscapeString(key + "%");
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
                contact.set_id(Integer.valueOf(cursor.getString(0)));
                contact.setSword(cursor.getString(1));
                contact.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns a list with one random type = 1 word row, or an empty list when there is none.
     */
    public List<dorlefen.dev.vo.Contact> getWordWidget(){
        List<dorlefen.dev.vo.Contact> listw = new ArrayList<dorlefen.dev.vo.Contact>();
        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }
        String selectQuery = "SELECT * FROM word where type=1"+ " ORDER BY RANDOM()" + " LIMIT 1";
        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                dorlefen.dev.vo.Contact contact1 = new dorlefen.dev.vo.Contact();
                contact1.set_id(Integer.valueOf(cursor.getString(0)));
                contact1.setSword(cursor.getString(1));
                contact1.setSphonetic(cursor.getString(4));
                byte[] abc = cursor.getBlob(2);
                try {
                    contact1.setSmeanings(new String(abc, "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                contact1.setSisoxfordlist(Integer.valueOf(cursor.getString(3)));
                listw.add(contact1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listw;
    }
    /**
     * Sets word.type to 0 for the given id, the same change as UpdateFavo but keyed by a raw id;
     * returns the number of rows changed.
     */
    public int updatefavbyid(int id)
    {
        String myPath = DB_PATH + DB_NAME;

        if (myDataBase == null || !myDataBase.isOpen()) {
            openDataBase();
        }

        ContentValues values = new ContentValues();
        values.put(KEY_WORD_ISOXFORDLIST, 0);

        return  myDataBase.update(
                TABLE_WORD,
                values,
                KEY_WORD_ID + "= "+ id,
                null);
    }

}
