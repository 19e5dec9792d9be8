/*
 * A plain mutable holder for two strings per lookup row. The database helper fills it through the
 * setters, and the pickers read it to build their parallel name and id arrays.
 */
package com.quasato.android.database;

/**
 * One row of a lookup list read by SqliteDataHelper: id is column 0 and title column 1 of the
 * query (for the currency list, the country name and the currency).
 */
public class SqliteDAO {

    private String id;
    private String title;

    public SqliteDAO() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
