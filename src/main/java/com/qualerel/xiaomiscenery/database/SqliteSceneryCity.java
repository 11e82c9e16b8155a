/*
 * Keeps a local copy of the scenery city list in the scenery_city table and reads it back in
 * several forms. The constructor opens one writable connection, held in db, and creates the table.
 * Every other method relies on that connection, while close() releases it and nothing in this
 * class reopens it. insertCityList replaces the whole table. The getters rebuild SceneryCityObject
 * values from the same nine text columns, except getSearchCityName, which returns only city names.
 * Errors are caught and dropped, so a failure shows up as an empty list, a null or missing rows
 * rather than as an exception.
 */
package com.qualerel.xiaomiscenery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.xiaomiscenery.entity.base.SceneryCityObject;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.util.ArrayList;

/**
 * 景区-城市
 *
 */
public class SqliteSceneryCity extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "scenery_city";

	// 操作数据库
	private SQLiteDatabase db;

	/**
	 * Runs createTable on every construction, which is why onCreate can stay empty; IF NOT EXISTS
	 * makes the repeated statement a no-op once the table exists.
	 */
	public SqliteSceneryCity(Context context) {
		super(context, "sceneryspread.db", null, Utilities.DATABASE_VERSION);
		db = getWritableDatabase();
		createTable(db);
	}

	/**
	 * Closes only the cached connection and clears the field, so a second call does nothing; later
	 * calls on this helper have no connection to use.
	 */
	@Override
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * Table setup is done in the constructor instead, so nothing runs here when the database file
	 * is first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void createTable(SQLiteDatabase db) {
		// Every column, count included, is TEXT, so numeric ordering needs an explicit cast in the
		// query, as getHotCityList does.
		String sqlstr = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ( "
				+ "cityId TEXT, "
				+ "cityName TEXT, "
				+ "cityPY TEXT, "
				+ "cityPYS TEXT, "
				+ "proId TEXT, "
				+ "proName TEXT, "
				+ "proPY TEXT, "
				+ "proPYS TEXT, "
				+ "count TEXT);";
		// A failed CREATE is ignored here, and the first read or write on the missing table then
		// fails inside that method's own catch.
		try {
			db.execSQL(sqlstr);
		} catch (SQLException e) {
		}
	}

	/**
	 * 插入城市列表
	 */
	public void insertCityList(ArrayList<SceneryCityObject> cityList) {
		// The delete runs before and outside the transaction, so if the insert loop throws, the
		// rollback restores nothing and the table is left empty.
		removeAll();
		// Batching every insert in one transaction commits them together and avoids one disk sync
		// per row.
		db.beginTransaction(); // 开始事务
		try {
			// A null list throws here, before setTransactionSuccessful, so the transaction is
			// rolled back with no rows written.
			for (int i = 0; i < cityList.size(); i++) {
				SceneryCityObject object = cityList.get(i);
				ContentValues values = new ContentValues();
				values.put("cityId", object.getCityId());
				values.put("cityName", object.getCityName());
				values.put("cityPY", object.getCityPY());
				values.put("cityPYS", object.getCityPYS());
				values.put("proId", object.getProId());
				values.put("proName", object.getProName());
				values.put("proPY", object.getProPY());
				values.put("proPYS", object.getProPYS());
				values.put("count", object.getCount());

				db.insert(TABLE_NAME, null, values); // 执行插入操作
			}
			// Reached only if no row threw. A row that db.insert rejects returns -1 without
			// throwing, so it is skipped and the rest still commit.
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
		} finally {
			// Always ends the transaction, committing if it was marked successful and rolling back
			// otherwise.
			db.endTransaction(); // 处理完成
		}
	}

	/**
	 * 查询城市列表
	 */
	public ArrayList<SceneryCityObject> getCityList() {
		ArrayList<SceneryCityObject> list = new ArrayList<SceneryCityObject>(0);
		// The read is wrapped in a transaction like the writes; on an exception the empty or
		// partly filled list is still returned.
		db.beginTransaction(); // 开始事务
		Cursor cursor = null;
		try {
			String sql = "select * from " + TABLE_NAME;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				SceneryCityObject object = new SceneryCityObject();
				object.setCityId(cursor.getString(cursor
						.getColumnIndex("cityId")));
				object.setCityName(cursor.getString(cursor
						.getColumnIndex("cityName")));
				object.setCityPY(cursor.getString(cursor
						.getColumnIndex("cityPY")));
				object.setCityPYS(cursor.getString(cursor
						.getColumnIndex("cityPYS")));
				object.setProId(cursor.getString(cursor.getColumnIndex("proId")));
				object.setProName(cursor.getString(cursor
						.getColumnIndex("proName")));
				object.setProPY(cursor.getString(cursor.getColumnIndex("proPY")));
				object.setProPYS(cursor.getString(cursor
						.getColumnIndex("proPYS")));
				object.setCount(cursor.getString(cursor.getColumnIndex("count")));
				list.add(object);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction(); // 处理完成
		}
		return list;
	}

	/**
	 * 查询热门城市列表
	 */
	public ArrayList<SceneryCityObject> getHotCityList() {
		ArrayList<SceneryCityObject> list = new ArrayList<SceneryCityObject>(0);
		db.beginTransaction(); // 开始事务
		Cursor cursor = null;
		try {
			// The cast gives numeric order: with counts "95" and "120", text order would put "95"
			// first, while cast(count as int) puts 120 first. At most 20 rows come back.
			String sql = "select * from " + TABLE_NAME
					+ " order by cast(count as int) desc limit 20";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				SceneryCityObject object = new SceneryCityObject();
				object.setCityId(cursor.getString(cursor
						.getColumnIndex("cityId")));
				object.setCityName(cursor.getString(cursor
						.getColumnIndex("cityName")));
				object.setCityPY(cursor.getString(cursor
						.getColumnIndex("cityPY")));
				object.setCityPYS(cursor.getString(cursor
						.getColumnIndex("cityPYS")));
				object.setProId(cursor.getString(cursor.getColumnIndex("proId")));
				object.setProName(cursor.getString(cursor
						.getColumnIndex("proName")));
				object.setProPY(cursor.getString(cursor.getColumnIndex("proPY")));
				object.setProPYS(cursor.getString(cursor
						.getColumnIndex("proPYS")));
				object.setCount(cursor.getString(cursor.getColumnIndex("count")));
				list.add(object);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction(); // 处理完成
		}
		return list;
	}

	/**
	 * 查询省份列表
	 */
	public ArrayList<SceneryCityObject> getProvinceList() {
		ArrayList<SceneryCityObject> list = new ArrayList<SceneryCityObject>(0);
		ArrayList<String> strlist = new ArrayList<String>(0);
		db.beginTransaction(); // 开始事务
		Cursor cursor = null;
		try {
			String sql = "select * from " + TABLE_NAME;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String proName = cursor.getString(cursor
						.getColumnIndex("proName"));
				// Keeps the first row seen for each province name and drops later rows with the
				// same name. For rows (A, P), (B, P), (C, Q) it returns two objects, whose city
				// fields come from A and C. strlist.contains is a linear scan, so the cost grows
				// with the square of the row count.
				if (!strlist.contains(proName)) {
					strlist.add(proName);
					SceneryCityObject object = new SceneryCityObject();
					object.setCityId(cursor.getString(cursor
							.getColumnIndex("cityId")));
					object.setCityName(cursor.getString(cursor
							.getColumnIndex("cityName")));
					object.setCityPY(cursor.getString(cursor
							.getColumnIndex("cityPY")));
					object.setCityPYS(cursor.getString(cursor
							.getColumnIndex("cityPYS")));
					object.setProId(cursor.getString(cursor
							.getColumnIndex("proId")));
					object.setProName(proName);
					object.setProPY(cursor.getString(cursor
							.getColumnIndex("proPY")));
					object.setProPYS(cursor.getString(cursor
							.getColumnIndex("proPYS")));
					object.setCount(cursor.getString(cursor
							.getColumnIndex("count")));
					list.add(object);
				}
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction(); // 处理完成
		}
		return list;
	}

	/**
	 * 
	 * 获取单个对象
	 * 
	 */
	public SceneryCityObject getProvinceByCityName(String cityName) {
		ArrayList<SceneryCityObject> list = new ArrayList<SceneryCityObject>(0);
		Cursor cursor = null;
		try {
			// The name is bound as a parameter, so quotes in it need no escaping; unlike the list
			// readers, this query runs without a transaction.
			String sql = "select * from " + TABLE_NAME + " WHERE cityName=?";
			cursor = db.rawQuery(sql, new String[] { cityName });
			while (cursor.moveToNext()) {
				SceneryCityObject object = new SceneryCityObject();
				object.setCityId(cursor.getString(cursor
						.getColumnIndex("cityId")));
				object.setCityName(cursor.getString(cursor
						.getColumnIndex("cityName")));
				object.setCityPY(cursor.getString(cursor
						.getColumnIndex("cityPY")));
				object.setCityPYS(cursor.getString(cursor
						.getColumnIndex("cityPYS")));
				object.setProId(cursor.getString(cursor.getColumnIndex("proId")));
				object.setProName(cursor.getString(cursor
						.getColumnIndex("proName")));
				object.setProPY(cursor.getString(cursor.getColumnIndex("proPY")));
				object.setProPYS(cursor.getString(cursor
						.getColumnIndex("proPYS")));
				object.setCount(cursor.getString(cursor.getColumnIndex("count")));
				list.add(object);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Returns the first matching row, or null when nothing matches or the query failed.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 获取搜索城市名称
	 * 
	 * @return 无匹配时返回 null
	 */
	public ArrayList<String> getSearchCityName(String keywords) {
		ArrayList<String> arrayList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String sql = "select * from scenery_city where cityPY like ?";
			// Builds a prefix match on the pinyin column: "HZ" becomes the pattern "hz%". A null
			// keyword throws NullPointerException here, which is caught, so the method returns an
			// empty list rather than null.
			cursor = db.rawQuery(sql,
					new String[] { keywords.toLowerCase() + "%" });
			// No match gives null, not an empty list, so callers must check for both.
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				arrayList.add(cursor.getString(cursor.getColumnIndex("cityName")));
				// Only the first two matching rows are read; any further match is not added.
				if (cursor.getCount() == 1) {
					return arrayList;
				}
				if (cursor.moveToNext()) {
					arrayList.add(cursor.getString(cursor
							.getColumnIndex("cityName")));
				}
			} else {
				return null;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return arrayList;
	}

	/**
	 * 清空数据
	 */
	public void removeAll() {
		// Deletes every row; a failure is silently ignored.
		try {
			String sqlString = "delete from " + TABLE_NAME;
			db.execSQL(sqlString);
		} catch (Exception e) {
		}
	}
}
