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
public class TableDao {
	private DatabaseHelper dbHelper;
	private Context context;
	private SQLiteDatabase database;

	/**
	 * All instances share one helper and its writable connection, which stays open for the
	 * process.
	 */
	public TableDao(Context context) {
		this.context = context;
		this.dbHelper = DatabaseHelper.getShared(context);
		this.database = dbHelper.getWritableDatabase();

	}

	/**
	 * 插入一行到数据库某一张表中
	 * 
	 * @param tb
	 *            表名
	 * @param values
	 *            列与值得键值对
	 * @return 是否插入成功
	 */
	public boolean insertRow(String tb, ContentValues values) {
		// The table name is not a bound parameter; pass one of the tables DatabaseHelper creates.
		// Only the values are bound.
		return database.insert(tb, null, values) > 0;
	}

	/**
	 * 删除表中一行
	 * 
	 * @param tb
	 *            表名
	 * @param cname
	 *            公司名
	 * @param operatePhone
	 *            用户手机号
	 * @return 是否删除成功
	 */
	public boolean deleteRow(String tb, String cname, String operatePhone) {
		// Only dayReport, weekReport and uploadFail have cname and operate_phone. Only _id is
		// unique there, so every matching row is deleted.
		return database.delete(tb, "cname = ? and operate_phone = ? ", new String[] { cname, operatePhone }) > 0;
	}

	/**
	 * 
	 * 查询某一张表的数据
	 * 
	 * @param tb
	 *            表名
	 * @param cname
	 *            公司名
	 * @param operatePhone
	 *            操作用户手机号
	 * @return 查询到的数据
	 */
	public Cursor queryRows(String tb, String cname, String operatePhone) {
		// The Cursor is returned open, and the caller must close it.
		return database.query(tb, null, "cname = ? and operate_phone = ? ", new String[] { cname, operatePhone }, null,
				null, null);
	}

	/**
	 * 
	 * 更新一表中一行值
	 * 
	 * @param tb
	 *            表名
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询条件值
	 * @param values
	 *            更新内容键值对
	 * 
	 * @return 是否更新成功
	 */
	public boolean updateRow(String tb, ContentValues values, String whereClause, String[] whereArgs) {
		// A null whereClause updates every row in the table.
		return database.update(tb, values, whereClause, whereArgs) > 0;
	}
}
