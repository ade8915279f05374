/*
 * Row access on any table the caller names, where delete and query match rows by both cname and
 * operate_phone. Results come back as booleans derived from row ids or affected-row counts, or as
 * a raw Cursor.
 */
package com.renmetra.yzf.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 操作指定表的dao类 需要传递表名等信息
 * 
 */
public class TableDaoAlt {
	private DatabaseHelper dbHelper;
	private Context context;
	private SQLiteDatabase database;

	/**
	 * Works the same as TableDao; all instances share one helper and its writable connection.
	 */
	public TableDaoAlt(Context context) {
		this.context = context;
		this.dbHelper = DatabaseHelper.getShared(context);
		this.database = dbHelper.getWritableDatabase();

	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure, so this yields false then and true for any new
	 * row id.
	 */
	public boolean insertRow(String tb, ContentValues values) {
		return database.insert(tb, null, values) > 0;
	}

	/**
	 * Removes every row matching both values; true if at least one went.
	 */
	public boolean deleteRow(String tb, String cname, String operatePhone) {
		return database.delete(tb, "cname = ? and operate_phone = ? ", new String[] { cname, operatePhone }) > 0;
	}

	/**
	 * Returns all columns; the caller owns the Cursor and must close it.
	 */
	public Cursor queryRows(String tb, String cname, String operatePhone) {
		return database.query(tb, null, "cname = ? and operate_phone = ? ", new String[] { cname, operatePhone }, null,
				null, null);
	}

	/**
	 * Placeholders in whereClause are filled from whereArgs; a null whereClause updates every row
	 * in the table.
	 */
	public boolean updateRow(String tb, ContentValues values, String whereClause, String[] whereArgs) {
		return database.update(tb, values, whereClause, whereArgs) > 0;
	}

}
