/*
 * Opens the local SQLite database at schema version 8 and creates its four tables: message,
 * dayReport, weekReport and uploadFail. Any version increase drops all four and recreates them
 * empty, so stored rows do not survive an upgrade. getShared hands out one process-wide helper
 * built on the application context, which the table DAOs use for their writable connection.
 */
package com.renmetra.yzf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 操作数据库的一个帮助类，如果数据库升级 需要从新调整表中内容
 * 
 */

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Lazily created process-wide instance; getShared is synchronized so concurrent first calls
	 * still build only one.
	 */
	private static DatabaseHelper shared;

	/**
	 * The one helper the table DAOs share, made on the application context; its writable
	 * connection stays open for the process.
	 */
	public static synchronized DatabaseHelper getShared(Context context) {
		if (shared == null) {
			shared = new DatabaseHelper(context.getApplicationContext());
		}
		return shared;
	}

	public DatabaseHelper(Context context) {
		// Raising the version number makes existing installs run onUpgrade on next open.
		super(context, "dzf.db", null, 8);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" lets onUpgrade call this again safely after dropping; dayReport and
		// weekReport have identical columns.
		String CREATE_TABLE_MESSAGE_SQL = "create table if not exists message(mesKey text primary key, username text, message text ,"
				+ "bread text, corp text)";
		db.execSQL(CREATE_TABLE_MESSAGE_SQL);
		String CREATE_TABLE_DAYREPORT_SQL = "create table if not exists dayReport(_id integer primary key autoincrement, cname text, finish text, unfinish text ,"
				+ "receiver text, time text, type text, imgPath text, operate_phone text,receiverid text)";
		db.execSQL(CREATE_TABLE_DAYREPORT_SQL);
		String CREATE_TABLE_WEEKREPORT_SQL = "create table if not exists weekReport(_id integer primary key autoincrement, cname text, finish text, unfinish text ,"
				+ "receiver text, time text, type text, imgPath text, operate_phone text,receiverid text)";
		db.execSQL(CREATE_TABLE_WEEKREPORT_SQL);
		String CREATE_TABLE_UPLOADFAIL_SQL = "create table if not exists uploadFail(_id integer primary key autoincrement, cname text,"
				+ "operate_phone text ,memo text, mny text ,method text,  zipPath text ,firstPath text)";
		db.execSQL(CREATE_TABLE_UPLOADFAIL_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// A table added later must appear both in this drop list and in onCreate, or it keeps its
		// old layout across upgrades.
		if (newVersion > oldVersion) {
			String DROP_TABLE_MESSAGE_SQL = "drop table if exists message";
			db.execSQL(DROP_TABLE_MESSAGE_SQL);
			String CREATE_TABLE_DAYREPORT_SQL = "drop table if exists dayReport";
			db.execSQL(CREATE_TABLE_DAYREPORT_SQL);
			String CREATE_TABLE_WEEKREPORT_SQL = "drop table if exists weekReport";
			db.execSQL(CREATE_TABLE_WEEKREPORT_SQL);
			String CREATE_TABLE_UPLOADFAIL_SQL = "drop table if exists uploadFail";
			db.execSQL(CREATE_TABLE_UPLOADFAIL_SQL);
			// Recreates the now-empty tables with the current layout.
			onCreate(db);
		}

	}

}
