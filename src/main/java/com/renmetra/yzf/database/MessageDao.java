package com.renmetra.yzf.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 操作消息的dao类
 * 
 */
public class MessageDao {
	private DatabaseHelper dbHelper;
	private Context context;

	private SQLiteDatabase database;

	/**
	 * Opening a writable database here runs any schema creation or upgrade. close() closes this
	 * connection.
	 */
	public MessageDao(Context context) {
		this.context = context;
		this.dbHelper = new DatabaseHelper(context);
		this.database = dbHelper.getWritableDatabase();

	}

	/**
	 * 插入一条消息到数据库中
	 * 
	 * @param values
	 *            键值对
	 * @return 是否插入数据成功
	 */
	public boolean insertMessage(ContentValues values) {
		// insert returns -1 on failure and the new row id otherwise, so a positive result means a
		// row was added.
		return database.insert("message", null, values) > 0;
	}

	/**
	 * 从数据库中查询消息
	 * 
	 * @param username
	 *            用户名
	 * @param corp
	 *            用户公司
	 * @return 查询到的消息
	 */
	public Cursor queryMessages(String username, String corp) {
		return database.query("message", null, "username=? and corp=?", new String[] { username, corp }, null, null,
				null);
	}

	/**
	 * 从大数据库中删除一条消息数据
	 * 
	 * @param mesKey
	 *            要删除的消息主键
	 * @return 是否删除成功
	 */
	public boolean deleteMessage(String mesKey) {
		// True only if some row had this mesKey; it is the primary key, so at most one row goes.
		return database.delete("message", "mesKey = ?", new String[] { mesKey }) > 0;
	}

	/**
	 * 更新消息数据库一行的数据
	 * 
	 * @param values
	 *            更新的值键值对
	 * @param whereClause
	 *            更新条件
	 * @param whereArgs
	 *            条件参数
	 * @return 是否更新成功
	 */
	public boolean updateMessage(ContentValues values, String whereClause, String[] whereArgs) {
		return database.update("message", values, whereClause, whereArgs) > 0;

	}

	// 为 message 表添加 tcorp 列
	public void addTcorpColumn() {
		// The message table from DatabaseHelper has no tcorp column. Running this again on the
		// same table fails because the column already exists.
		database.execSQL("alter table message add column tcorp text");
	}

	/**
	 * 数据库关闭
	 */
	public void close() {
		database.close();
	}

}
