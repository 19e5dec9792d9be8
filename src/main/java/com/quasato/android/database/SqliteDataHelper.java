/*
 * Wraps one on-device SQLite database of lookup tables (countries, a second country list, states,
 * cities, nationalities, industry types, locations, education, technical skills, plus a currency
 * table), which is seeded by copying a bundled asset file. Constructing SqliteDataHelper builds
 * the nested DatabaseHelper, and that helper copies the asset into the app's database path when no
 * openable database file exists there yet. deleteAll and every insert method except insertCity
 * write through the db field, so open() must run first; insertCity and every read method ask the
 * shared static DBHelper for its database on each call. Most list readers map each row's first two
 * columns to a SqliteDAO id and title. Single-value lookups keep the value from the last matching
 * row, or null when none matches ("" in getNationalitySelected).
 */
package com.quasato.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class SqliteDataHelper {
    public static final String TAG = SqliteDataHelper.class.getSimpleName();

    /**
     * The readers fetch columns by position and rely on the column order in these statements. In
     * every table id is index 0 and the name or title column is index 1; in country and
     * countrylist, index 2 is country_isd and index 3 is country_code. Every statement uses IF NOT
     * EXISTS, so running it against a file that already holds the table leaves that table and its
     * rows alone.
     */
    private static final String COUNTRY_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS country (id integer primary key, country_name text not null,country_isd text not null, country_code text not null);";
    private static final String COUNTRYLIST_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS countrylist (id integer primary key, country_name text not null,country_isd text not null, country_code text not null);";
    private static final String STATE_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS state (id integer primary key, state_name text not null, country_id text not null);";
    /**
     * city keeps country_id at index 2 and state_id at index 3, and getCountryIdFromCityId reads
     * index 2. The ids that point at other tables are stored here as text, while each table's own
     * id is an integer primary key.
     */
    private static final String CITY_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS city (id integer primary key, city_name text not null, country_id text not null, state_id text not null);";
    private static final String INDUSTRY_TYPE_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS industrytype (id integer primary key, industry_type text not null);";
    private static final String LOCATIONS_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS locations (id integer primary key, location_of_interest text not null);";
    private static final String EDUCATION_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS education (id integer primary key, edu text not null);";
    private static final String TECHNICAL_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS technical (id integer primary key, tech_skill text not null);";
    private static final String NATIONALITY_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS nationality (id integer primary key, nationality text not null, country_id text not null);";
    /**
     * countrylist and country share one schema but are separate tables.
     * getCountryListRegistration, getCountryName and getCountryCode read countrylist; the other
     * country readers read country.
     */
    public static final String COUNTRY_TABLE_REGISTRATION = "countrylist";
    public static final String COUNTRY_TABLE = "country";
    public static final String STATE_TABLE = "state";
    public static final String CITY_TABLE = "city";
    public static final String NATIONALITY_TABLE = "nationality";
    public static final String INDUSTRY_TYPE_TABLE = "industrytype";
    public static final String LOCATIONS_TABLE = "locations";
    public static final String EDUCATION_TABLE = "education";
    public static final String TECHNICAL_TABLE = "technical";
    /**
     * master_currency has no create statement here and deleteAll does not touch it; the currency
     * readers need it to exist in the database file.
     */
    public static final String CURRENCY_TABLE = "master_currency";
    public static final String _ID = "id";
    public static final String COUNTRY_ID = "country_id";
    /**
     * Same column name as COUNTRY_ID; nationality rows are written under it.
     */
    public static final String NATIONALITY_COUNTRY_TYPE = "country_id";
    public static final String NATIONALITY_TYPE = "nationality";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";
    public static final String INDUSTRY_TYPE = "industry_type";
    public static final String COUNTRY_ISD = "country_isd";
    public static final String LOCATION_TYPE = "location_of_interest";
    public static final String EDUCATION_TYPE = "edu";
    public static final String TECHNICAL_TYPE = "tech_skill";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_ID = "city_id";
    public static final String STATE_ID = "state_id";
    public static final String STATE_NAME = "state_name";
    private static final String DATABASE_NAME = "mydatabaseshanknew.db";
    /**
     * Passed to SQLiteOpenHelper. A file whose stored version is lower than 3 goes through
     * onUpgrade when opened, and a file with version 0 goes through onCreate.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_PATH = "/data/data/com.quasato.android/databases/";
    /**
     * Static, so every SqliteDataHelper and the static ifExisting share it. Each constructor call
     * replaces it, after which earlier instances' read methods and close() also go through the
     * newest helper.
     */
    private static DatabaseHelper DBHelper;
    // Variable to hold the database instance
    private SQLiteDatabase db;

    /**
     * Creating the helper may copy the bundled database file on first run, so the first
     * construction does file I/O on the calling thread.
     */
    public SqliteDataHelper(Context context) {
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Must run before deleteAll and every insert except insertCity, because those dereference db.
     * getWritableDatabase opens the file, creating or upgrading it through onCreate or onUpgrade
     * if needed. Returns this so a caller can write new SqliteDataHelper(context).open().
     */
    public SqliteDataHelper open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database held by the shared helper. Because DBHelper is static, this also closes
     * it for other instances, and the db field keeps pointing at the closed database until open()
     * runs again.
     */
    public void close() {
        DBHelper.close();
    }

    /**
     * A null where clause deletes every row, so the nine tables built by onCreate are emptied but
     * keep their schema; master_currency is left as it is. Requires open().
     */
    public void deleteAll() {
        db.delete(COUNTRY_TABLE_REGISTRATION, null, null);
        db.delete(COUNTRY_TABLE, null, null);
        db.delete(STATE_TABLE, null, null);
        db.delete(CITY_TABLE, null, null);
        db.delete(INDUSTRY_TYPE_TABLE, null, null);
        db.delete(LOCATIONS_TABLE, null, null);
        db.delete(EDUCATION_TABLE, null, null);
        db.delete(TECHNICAL_TABLE, null, null);
        db.delete(NATIONALITY_TABLE, null, null);
    }

    // Insert a new record

    public long insertNationality(String id, String nationality, String countryID) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.NATIONALITY_TYPE, nationality);
        initialValues.put(SqliteDataHelper.NATIONALITY_COUNTRY_TYPE, countryID);
        return db.insertWithOnConflict(SqliteDataHelper.NATIONALITY_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Same replace-on-id behaviour as insertNationality, writing all four country columns into
     * country.
     */
    public long insertCountry(String id, String countryName, String countryISD, String countryCode) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.COUNTRY_NAME, countryName);
        initialValues.put(SqliteDataHelper.COUNTRY_ISD, countryISD);
        initialValues.put(SqliteDataHelper.COUNTRY_CODE, countryCode);
        return db.insertWithOnConflict(SqliteDataHelper.COUNTRY_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Identical to insertCountry but targets countrylist, the table that
     * getCountryListRegistration, getCountryName and getCountryCode query.
     */
    public long insertCountryList(String id, String countryName, String countryISD, String countryCode) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.COUNTRY_NAME, countryName);
        initialValues.put(SqliteDataHelper.COUNTRY_ISD, countryISD);
        initialValues.put(SqliteDataHelper.COUNTRY_CODE, countryCode);
        return db.insertWithOnConflict(SqliteDataHelper.COUNTRY_TABLE_REGISTRATION, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * countryId is stored as text in state.country_id; getStateList(String) later matches it by
     * equality with the string it is given.
     */
    public long insertState(String id, String stateName, String countryId) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.STATE_NAME, stateName);
        initialValues.put(SqliteDataHelper.COUNTRY_ID, countryId);
        return db.insertWithOnConflict(SqliteDataHelper.STATE_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Unlike the other inserts, this one does not use the db field: it asks the shared helper for
     * a database on each call, so it works before open(). getReadableDatabase returns the same
     * writable database unless the file can only be opened read-only.
     */
    public long insertCity(String id, String cityName, String countryId, String stateId) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.CITY_NAME, cityName);
        initialValues.put(SqliteDataHelper.COUNTRY_ID, countryId);
        initialValues.put(SqliteDataHelper.STATE_ID, stateId);
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        return db.insertWithOnConflict(SqliteDataHelper.CITY_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes a city with a plain INSERT, so unlike insertCity an existing id is not replaced. The
     * constraint error, or a NOT NULL failure from a null argument, is caught and printed, and the
     * method returns normally with nothing written. Uses the db field, so open() must have run.
     */
    public void insetcity(String id, String cityName, String countryId, String stateId) {
        try {
            // Builds "Insert into city (id,city_name,country_id,state_id) values(?,?,?,?)" and
            // binds the four arguments in that order.
            String cityInsertquery = "Insert into " + SqliteDataHelper.CITY_TABLE + " (id" + "," + SqliteDataHelper.CITY_NAME + "," + SqliteDataHelper.COUNTRY_ID + "," + SqliteDataHelper.STATE_ID + ") values(?,?,?,?)";
            db.execSQL(cityInsertquery, new Object[]{id, cityName, countryId, stateId});
        } catch (android.database.SQLException ex) {
            ex.printStackTrace();
        }
    }

    public long insertIndustryType(String id, String industryTypeName) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.INDUSTRY_TYPE, industryTypeName);
        return db.insertWithOnConflict(SqliteDataHelper.INDUSTRY_TYPE_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertLocations(String id, String interest_of_locations) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.LOCATION_TYPE, interest_of_locations);
        return db.insertWithOnConflict(SqliteDataHelper.LOCATIONS_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertEducations(String id, String education) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.EDUCATION_TYPE, education);
        return db.insertWithOnConflict(SqliteDataHelper.EDUCATION_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertTechnical(String id, String technical) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(SqliteDataHelper._ID, id);
        initialValues.put(SqliteDataHelper.TECHNICAL_TYPE, technical);
        return db.insertWithOnConflict(SqliteDataHelper.TECHNICAL_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * tableName and label are spliced into the SQL text, so they must be a table name and a column
     * name; only id is bound. Returns true when at least one row matches: ("state", "12",
     * "country_id") is true if any state has country_id 12.
     */
    public boolean checkExistRecord(String tableName, String id, String label) {
        String sql = "SELECT * FROM " + tableName + " WHERE " + label + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        return cursor.getCount() > 0;
    }

    /**
     * Counts only the country table; countrylist and the other tables are not included.
     * queryNumEntries returns a long, which is narrowed to int.
     */
    public int numberOfRows() {
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, SqliteDataHelper.COUNTRY_TABLE);
        return numRows;
    }

    /**
     * This is the shared list-reader pattern. moveToFirst on an empty result leaves the cursor
     * after the last row, so the isAfterLast check yields an empty list instead of reading a
     * missing row. Otherwise the do/while maps column 0 to id and column 1 to title for each row.
     * There is no ORDER BY, so the order is whatever SQLite returns.
     */
    public List<SqliteDAO> getTechnicalList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.TECHNICAL_TABLE;
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * searchText is wrapped in % and bound, so it matches anywhere in tech_skill: "java" finds
     * "Core Java". SQLite LIKE ignores ASCII case by default. A % or _ inside searchText acts as a
     * wildcard, an empty string matches every row, and a null becomes the text "%null%".
     */
    public List<SqliteDAO> getTechnicalListSelected(String searchText) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.TECHNICAL_TABLE + " where " + SqliteDataHelper.TECHNICAL_TYPE + " like ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Same mapping over education: column 0 is id and column 1 is edu.
     */
    public List<SqliteDAO> getEducationList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.EDUCATION_TABLE;
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Substring search on edu, with the same % wrapping and LIKE rules as
     * getTechnicalListSelected.
     */
    public List<SqliteDAO> getEducationListSelected(String searchText) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.EDUCATION_TABLE + " where " + SqliteDataHelper.EDUCATION_TYPE + " like ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Returns every locations row as id and location_of_interest.
     */
    public List<SqliteDAO> getLocationsList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.LOCATIONS_TABLE;
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Sorted by industry_type ascending with SQLite's default binary collation, so names starting
     * with uppercase letters sort before those starting with lowercase ones.
     */
    public List<SqliteDAO> getIndustryTypeList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.INDUSTRY_TYPE_TABLE + " order by " + SqliteDataHelper.INDUSTRY_TYPE + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Same sorted list without any row whose industry_type equals the quoted text exactly; a row
     * that differs in case or spacing stays in.
     */
    public List<SqliteDAO> getIndustryTypeListNoFreshGraduate() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.INDUSTRY_TYPE_TABLE + " where " + SqliteDataHelper.INDUSTRY_TYPE + " !='Fresh Graduate - No Industry Experience' order by " + SqliteDataHelper.INDUSTRY_TYPE + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Substring search on industry_type plus the same sort; the LIKE pattern is the only bound
     * value.
     */
    public List<SqliteDAO> getIndustryTypeListSelected(String searchText) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.INDUSTRY_TYPE_TABLE + " where " + SqliteDataHelper.INDUSTRY_TYPE + " like ? order by " + SqliteDataHelper.INDUSTRY_TYPE + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Combines the substring search with the exact-text exclusion used in
     * getIndustryTypeListNoFreshGraduate, then sorts by name.
     */
    public List<SqliteDAO> getIndustryTypeListSelectedFreshGraduate(String searchText) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.INDUSTRY_TYPE_TABLE + " where " + SqliteDataHelper.INDUSTRY_TYPE + " like ? and " + SqliteDataHelper.INDUSTRY_TYPE + " !='Fresh Graduate - No Industry Experience' order by " + SqliteDataHelper.INDUSTRY_TYPE + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * The != 'null' test drops rows whose country_name is the four-letter text null. An SQL NULL
     * would also fail the test, though the schema does not allow one.
     */
    public List<SqliteDAO> getCountryList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.COUNTRY_TABLE + " where " + SqliteDataHelper.COUNTRY_NAME + " != 'null'";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Differs from getCountryList in two ways: it reads countrylist, and it puts column 2,
     * country_isd, into id. A row (7, "Name", "44", "XX") therefore becomes id "44", title "Name".
     */
    public List<SqliteDAO> getCountryListRegistration() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.COUNTRY_TABLE_REGISTRATION + " where " + SqliteDataHelper.COUNTRY_NAME + " != 'null'";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(2));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Matches country_code exactly after upper-casing the argument, because = in SQLite is
     * case-sensitive, so "ab" is looked up as "AB". A null argument throws NullPointerException
     * before the query runs. With several matches the last row's name wins; with none the result
     * is null.
     */
    public String getCountryName(String countryISO) {
        String countryName = null;
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.COUNTRY_TABLE_REGISTRATION + " WHERE " + SqliteDataHelper.COUNTRY_CODE + " = ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{countryISO.toUpperCase()});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                // Column 1 in the countrylist schema is country_name.
                countryName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryName;
    }

    /**
     * Despite the parameter name, the value is compared with the id column of country, not with
     * country_code; upper-casing leaves a numeric id unchanged. Returns the name of the last
     * matching row, or null.
     */
    public String getCountryNameFromCode(String Code) {
        String countryName = null;
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.COUNTRY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{Code.toUpperCase()});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                countryName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryName;
    }

    /**
     * Looks up countrylist by country_code like getCountryName but returns column 2, so the result
     * is the country_isd value, not the country_code. Returns null when no row matches.
     */
    public String getCountryCode(String countryISO) {
        String countryISD = null;
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.COUNTRY_TABLE_REGISTRATION + " WHERE " + SqliteDataHelper.COUNTRY_CODE + " = ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{countryISO.toUpperCase()});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                countryISD = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryISD;
    }

    /**
     * Column 2 of city is country_id, so this returns that text for the city with the given id, or
     * null when no city has that id.
     */
    public String getCountryIdFromCityId(String id) {
        String countryId = null;
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                countryId = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryId;
    }

    /**
     * Returns all nationality rows as id and nationality text; country_id is not carried into the
     * result.
     */
    public List<SqliteDAO> getNationality() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.NATIONALITY_TABLE;
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Returns all states regardless of country, as id and state_name.
     */
    public List<SqliteDAO> getStateList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.STATE_TABLE;
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * This overload filters on state.country_id, matched by text equality with id.
     */
    public List<SqliteDAO> getStateList(String id) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.STATE_TABLE + " WHERE " + SqliteDataHelper.COUNTRY_ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Despite the parameter name, id is compared with city.state_id, so this lists the cities of
     * one state.
     */
    public List<SqliteDAO> getCityList(String id) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper.STATE_ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    public List<SqliteDAO> getCityListFromCountry(String id) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        // Returns the cities whose country_id equals id, in the order SQLite returns them; unlike
        // getCityList() there is no 'null' filter and no sort.
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper.COUNTRY_ID + " = ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        String list[] = new String[cursor.getCount()];
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return data;
    }

    /**
     * Sorted by city_name, with rows whose name is the literal text null excluded.
     */
    public List<SqliteDAO> getCityList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " where " + SqliteDataHelper.CITY_NAME + " != 'null' order by " + SqliteDataHelper.CITY_NAME + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Substring match on city_name, unsorted; getCityListWithText runs the same query.
     */
    public List<SqliteDAO> getCityListSelected(String searchText) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " where " + SqliteDataHelper.CITY_NAME + " like ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Both arguments are comma lists such as "(3,5)" or "'3','5'", which splitIdList turns into
     * bind values. The query keeps cities that are not in the city list but belong to a listed
     * country. Args hold the city values first, then the country values, matching the order of the
     * two placeholder groups: cityIds "(3,5)" with countryIds "(1)" gives id NOT IN (?,?) AND
     * country_id IN (?), bound to 3, 5 and 1.
     */
    public List<SqliteDAO> getJobseekersCityList(String cityIds, String countryIds) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String[] cityArgs = splitIdList(cityIds);
        String[] countryArgs = splitIdList(countryIds);
        // An empty list yields "()". SQLite accepts empty lists, so NOT IN () excludes nothing and
        // IN () matches nothing; an empty countryIds therefore gives an empty result.
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper._ID + " NOT IN " + placeholders(cityArgs.length) + " AND " + SqliteDataHelper.COUNTRY_ID + " IN " + placeholders(countryArgs.length);
        String[] args = new String[cityArgs.length + countryArgs.length];
        System.arraycopy(cityArgs, 0, args, 0, cityArgs.length);
        System.arraycopy(countryArgs, 0, args, cityArgs.length, countryArgs.length);
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, args);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Maps the listed cities to their countries. city joins country on country_id, and GROUP BY on
     * the country id keeps each country once even when several listed cities share it; results are
     * sorted by name. Cities 3 and 5 in country 1 plus city 8 in country 2 give two rows.
     */
    public List<SqliteDAO> getJobseekersSelectedCountryList(String cityIds) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String[] cityArgs = splitIdList(cityIds);
        String selectQuery = "select b." + SqliteDataHelper._ID + " as country_id, b." + SqliteDataHelper.COUNTRY_NAME + " from  " + SqliteDataHelper.CITY_TABLE + " as a inner join " + SqliteDataHelper.COUNTRY_TABLE + " as b on a." + SqliteDataHelper.COUNTRY_ID + " = b." + SqliteDataHelper._ID + "  where a." + SqliteDataHelper._ID + " in " + placeholders(cityArgs.length) + " group by b." + SqliteDataHelper._ID + " order by b." + SqliteDataHelper.COUNTRY_NAME + " asc";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, cityArgs);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Returns the countries that contain none of the listed cities. The inner select gathers the
     * countries of those cities, and the outer select keeps every other country whose name is not
     * the text null. cityArgs fill the inner placeholders, which are the only ones in the
     * statement; an empty list returns every such country.
     */
    public List<SqliteDAO> getJobseekersCountryList(String cityIds) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String[] cityArgs = splitIdList(cityIds);
        String innerQuery = "select b." + SqliteDataHelper._ID + "  from  " + SqliteDataHelper.CITY_TABLE + " as a inner join " + SqliteDataHelper.COUNTRY_TABLE + " as b on a." + SqliteDataHelper.COUNTRY_ID + " = b." + SqliteDataHelper._ID + "  where a." + SqliteDataHelper._ID + " in " + placeholders(cityArgs.length);
        String selectQuery = "select c." + SqliteDataHelper._ID + ", c." + SqliteDataHelper.COUNTRY_NAME + " from " + SqliteDataHelper.COUNTRY_TABLE + " as c where c." + SqliteDataHelper._ID + " not in (" + innerQuery + ") and c." + SqliteDataHelper.COUNTRY_NAME + " != 'null'";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, cityArgs);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Normalises an id list: trims it, drops one surrounding pair of parentheses, splits on
     * commas, trims each part and removes one matching pair of single or double quotes. " ('12',
     * \"7\" , 9) " gives ["12", "7", "9"]. Blank input yields a zero-length array. A lone quote
     * character is kept, because a part needs at least two characters to be stripped. A null
     * argument throws NullPointerException.
     */
    private static String[] splitIdList(String ids) {
        String list = ids.trim();
        if (list.startsWith("(") && list.endsWith(")")) {
            list = list.substring(1, list.length() - 1);
        }
        if (list.trim().isEmpty()) {
            return new String[0];
        }
        // String.split drops trailing empty strings, so "1,2," gives two parts, while "1,,2" keeps
        // an empty middle part that is bound as an empty string.
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() >= 2 && ((part.startsWith("'") && part.endsWith("'")) || (part.startsWith("\"") && part.endsWith("\"")))) {
                part = part.substring(1, part.length() - 1);
            }
            parts[i] = part;
        }
        return parts;
    }

    /**
     * Builds one ? per value so every id is bound rather than spliced into the SQL: 3 gives
     * "(?,?,?)" and 0 gives "()".
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns true when the named table has at least one row. The name is concatenated into the
     * SQL, so a table that does not exist makes rawQuery throw.
     */
    public boolean exists(String table) {
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + table;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Single-value lookup pattern: every matching row overwrites the result, so column 1 of the
     * last row is returned, and null when nothing matches. Because id is the primary key, at most
     * one row matches.
     */
    public String getEducation(String id) {
        String education = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.EDUCATION_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                education = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return education;
    }

    /**
     * Returns the city_name for a city id, or null.
     */
    public String getAdsDefaultLocation(String id) {
        String cityName = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                cityName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cityName;
    }


    /**
     * Joins master_currency (a) to country (b) on a.country_id = b.id, keeps countries whose name
     * is not the text null, and sorts by name. Each result's id holds the country name and its
     * title holds a.currency, so country "Name" with currency "ABC" yields id "Name", title "ABC".
     */
    public List<SqliteDAO> getCurrencyList() {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "select b." + SqliteDataHelper.COUNTRY_NAME + ", a.currency from " + CURRENCY_TABLE + " as a inner join " + SqliteDataHelper.COUNTRY_TABLE + " as b on a." + COUNTRY_ID + " = b." + _ID + " where b." + SqliteDataHelper.COUNTRY_NAME + "!='null' order by b." + SqliteDataHelper.COUNTRY_NAME + " ASC";

        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }


    /**
     * The rows for the country are sorted by currency and each overwrites the result. The value
     * returned is therefore column 1 of the last row in that order, or null when the country has
     * no row.
     */
    public String getCurrency(String id) {
        String currency = null;
        String selectQuery = "SELECT  * FROM " + CURRENCY_TABLE + " WHERE " + COUNTRY_ID + " = ? order by currency ";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                currency = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return currency;
    }

    /**
     * Same lookup as getCountryNameFromId: country_name for a country id, or null.
     */
    public String getAdsDefaultCountry(String id) {
        String countryName = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.COUNTRY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                countryName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryName;
    }

    /**
     * Returns tech_skill for the id, or null.
     */
    public String getTechnicalSkills(String id) {
        String techSkill = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.TECHNICAL_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                techSkill = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return techSkill;
    }

    /**
     * Starts from "" rather than null, so a missing row and a failed query both return an empty
     * string.
     */
    public String getNationalitySelected(String id) {
        String nationality = "";
        String selectQuery;
        SQLiteDatabase db;
        try {
            selectQuery = "SELECT  * FROM " + SqliteDataHelper.NATIONALITY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
            db = DBHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    nationality = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (android.database.sqlite.SQLiteException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nationality;
    }

    /**
     * Returns country_name for the id, or null.
     */
    public String getCountryNameFromId(String id) {
        String countryName = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.COUNTRY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                countryName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countryName;
    }

    /**
     * Returns city_name for the id, or null; same query as getAdsDefaultLocation.
     */
    public String getCityNameFromId(String id) {
        String cityName = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.CITY_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                cityName = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cityName;
    }

    /**
     * Returns industry_type for the id, or null.
     */
    public String getIndustryTypeSelected(String id) {
        String industryType = null;
        String selectQuery = "SELECT  * FROM " + SqliteDataHelper.INDUSTRY_TYPE_TABLE + " WHERE " + SqliteDataHelper._ID + " = ?;";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                industryType = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return industryType;
    }

    /**
     * Static, so it uses the DBHelper set by the most recently constructed instance and throws
     * NullPointerException if none has been built. The named table must have a title column.
     * Returns true when any title contains name as a LIKE substring.
     */
    public static boolean ifExisting(String tablename, String name) {
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        String checkQuery = "SELECT * FROM " + tablename + " where title like ?";
        Cursor c = db.rawQuery(checkQuery, new String[]{"%" + name + "%"});

        return (c.getCount() == 0) ? false : true;
    }

    /**
     * Same substring query as getCityListSelected.
     */
    public List<SqliteDAO> getCityListWithText(String name) {
        List<SqliteDAO> data = new LinkedList<SqliteDAO>();
        String selectQuery = "SELECT * FROM " + SqliteDataHelper.CITY_TABLE + " where " + SqliteDataHelper.CITY_NAME + " like ?";
        SQLiteDatabase db = DBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + name + "%"});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                SqliteDAO newData = new SqliteDAO();
                newData.setId(cursor.getString(0));
                newData.setTitle(cursor.getString(1));
                data.add(newData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }


    /**
     * Open helper for the bundled database. Its constructor seeds the file from the asset, and
     * SQLiteOpenHelper later calls onCreate or onUpgrade according to the file's stored version.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Kept so that copyDataBase and checkDataBase can reach the assets and the database path
         * after construction.
         */
        public Context dbContext = null;

        /**
         * super() does not open anything. The probe and copy below run first, so the first
         * getWritableDatabase or getReadableDatabase call finds the copied file.
         */
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            dbContext = context;
            // Copies only when the probe cannot open a file. An existing database, even one with
            // an older version, is left in place and is handled by onUpgrade.
            boolean dbExist = checkDataBase();
            if (!dbExist) {
                try {
                    // Creates the databases directory without opening the file, so the asset is
                    // written while no connection holds it; it carries DATABASE_VERSION, so the
                    // first open runs no onCreate.
                    dbContext.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();
                    copyDataBase();
                    this.close();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }

        /**
         * Runs only when SQLiteOpenHelper finds stored version 0, for instance in a new empty
         * file. It creates all nine tables, then writes the asset to the database path. An
         * IOException from the copy or an SQLException from a create statement is printed rather
         * than thrown, so SQLiteOpenHelper still records DATABASE_VERSION.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(COUNTRYLIST_DATABASE_CREATE);
                db.execSQL(COUNTRY_DATABASE_CREATE);
                db.execSQL(STATE_DATABASE_CREATE);
                db.execSQL(CITY_DATABASE_CREATE);
                db.execSQL(INDUSTRY_TYPE_DATABASE_CREATE);
                db.execSQL(LOCATIONS_DATABASE_CREATE);
                db.execSQL(EDUCATION_DATABASE_CREATE);
                db.execSQL(TECHNICAL_DATABASE_CREATE);
                db.execSQL(NATIONALITY_DATABASE_CREATE);
                try {
                    copyDataBase();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs when the stored version is below 3. The only DROP removes a table named sample,
         * which none of the create statements here make. onCreate then runs: its IF NOT EXISTS
         * statements leave the existing tables and rows alone, and then the asset is written to
         * the path again.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS sample");
            onCreate(db);
        }

        /**
         * Streams the asset file of the same name into the database path, 1024 bytes per read;
         * FileOutputStream truncates any file already there. Exceptions are caught and printed
         * here rather than passed to the caller.
         */
        private void copyDataBase() throws IOException {
            try {
                InputStream myInput = dbContext.getAssets().open(DATABASE_NAME);
                // The directory where SQLiteOpenHelper looks for DATABASE_NAME, so the copy is opened.
                String outFileName = dbContext.getDatabasePath(DATABASE_NAME).getPath();
                OutputStream myOutput = new FileOutputStream(outFileName);

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop; the > 0 test
                // would also stop on a read that returns 0 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports whether a database file already opens where SQLiteOpenHelper keeps it. A read-only open throws
         * SQLiteException when the file is absent. The handle is closed at once because it is only
         * a probe.
         */
        private boolean checkDataBase() {
            SQLiteDatabase checkDB = null;
            boolean exist = false;
            try {
                String myPath = dbContext.getDatabasePath(DATABASE_NAME).getPath();
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {
                Log.v("db log", "database does't exist");
            }
            if (checkDB != null) {
                exist = true;
                checkDB.close();
            }
            return exist;
        }
    }
}
