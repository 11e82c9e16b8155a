/*
 * Caches scenery order details in one table keyed by orderSerialId, mapping each
 * GetSceneryOrderDetailResBody field to a column on write and back on read. The constructor opens
 * a writable connection into db and creates the table. close() drops that connection and open()
 * restores it, so callers must call open() again after close() before any other method. insertData
 * adds new orders, updateData rewrites an existing row by its serial id, and the delete methods
 * remove one row or all rows. getAllDataObjects and getSaveData rebuild objects using the same
 * column-to-field pairing.
 */
package com.qualerel.xiaomiscenery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.xiaomiscenery.resbody.GetSceneryOrderDetailResBody;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.util.ArrayList;

/**
 * 景区订单缓存
 *
 */
public class SqliteSceneryOrderObject extends SQLiteOpenHelper {


	/**
	 * Shared by every method. It is null after close() until open() runs again.
	 */
	private SQLiteDatabase db;

	public static final String TABLE_NAME = "TB_SceneryOrderObject_02";
	/**
	 * orderSerialId is the primary key, so the table holds at most one row per order serial id.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ " ( "
			+ "orderSerialId  VARCHAR2(20) PRIMARY KEY, "
			+ "sceneryId  VARCHAR2(20), "
			+ "createTime  TEXT, "
			+ "orderStatus  VARCHAR2(20), "
			+ "orderValue  VARCHAR2(20), "
			+ "sceneryName  VARCHAR2(50), "
			+ "ticketType  VARCHAR2(20), "
			+ "ticketNum  VARCHAR2(30), "
			+ "travelDate  VARCHAR2(40), "
			+ "travelName  VARCHAR2(40), "
			+ "travelMobile  VARCHAR2(40), "
			+ "bookName  VARCHAR2(40), "
			+ "bookMobile  VARCHAR2(40), "
			+ "totalAmount  VARCHAR2(20), "
			+ "totalPrize VARCHAR2(20), "
			+ "isCancelEnable VARCHAR2(20), "
			+ "orderType VARCHAR2(20), "
			+ "orderTypeDesc VARCHAR2(20), "
			+ "getTicketWay  TEXT, "
			+ "priceTicketRemark  VARCHAR2(20));";

	/**
	 * Opens the connection eagerly and creates the table at once, so the helper is ready after
	 * construction; IF NOT EXISTS keeps repeated construction harmless.
	 */
	public SqliteSceneryOrderObject(Context context) {
		super(context, Utilities.DATABASE_NAME, null,
				Utilities.DATABASE_VERSION);
		db = getWritableDatabase();
		createTable(db);
	}

	/**
	 * Clearing the field lets open() detect the closed state and reconnect.
	 */
	@Override
	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	private void createTable(SQLiteDatabase db) {
		try {
			db.execSQL(DATABASE_CREATE);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Table setup is done in the constructor, so nothing runs here when the file is created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 打开连接
	 */
	public void open() {
		// Reconnects both after close() cleared the field and when the connection was closed
		// elsewhere; an open connection is left as is.
		if (db == null || !db.isOpen()) {
			db = getWritableDatabase();
		}
	}

	/**
	 * 清空数据
	 */
	public void deleteAll() {
		// Unlike the insert and read methods, this has no catch, so a database error reaches the
		// caller.
		db.delete(TABLE_NAME, null, null);
	}

	/**
	 * 保存订单缓存
	 */
	public void insertData(GetSceneryOrderDetailResBody object) {
		// A null object is ignored. An order whose serial id is already stored breaks the primary
		// key; db.insert then returns -1 without throwing, so the old row stays and updateData is
		// the way to change it.
		if (object != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("orderSerialId", object.getOrderSerialId());
				values.put("sceneryId", object.getSceneryId());
				values.put("createTime", object.getCreateTime());
				values.put("orderStatus", object.getOrderStatus());
				// Several columns hold fields whose names differ: orderValue takes getIfNeedPay,
				// totalPrize getReturnCashMoney and priceTicketRemark getBeforeTime. Readers
				// reverse exactly these pairs, so a change here must be mirrored there.
				values.put("orderValue", object.getIfNeedPay());
				values.put("sceneryName", object.getSceneryName());
				values.put("ticketType", object.getTicketTypeName());
				values.put("ticketNum", object.getTickets());
				values.put("travelDate", object.getTravelDate());
				values.put("travelName", object.getTravelMan());
				values.put("travelMobile", object.getTravelMobile());
				values.put("bookName", object.getBookMan());
				values.put("bookMobile", object.getBookMobile());
				values.put("totalAmount", object.getAmount());
				values.put("totalPrize", object.getReturnCashMoney());
				values.put("getTicketWay", object.getGetTicketMode());
				values.put("isCancelEnable", object.getIfCanCancel());
				values.put("priceTicketRemark", object.getBeforeTime());
				// orderType and orderStatus both receive getOrderStatus, so the two columns always
				// hold the same value when written through this class.
				values.put("orderType", object.getOrderStatus());
				values.put("orderTypeDesc", object.getOrderStatusDesc());

				db.insert(TABLE_NAME, null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 删除对象
	 * 
	 */
	public void deleteOneData(GetSceneryOrderDetailResBody object) {
		// Removes the row whose key equals the object's serial id; a null object does nothing.
		if (object != null) {
			db.delete(TABLE_NAME, "orderSerialId =?",
					new String[] { object.getOrderSerialId() });
		}
	}

	/**
	 * 删除obj
	 */
	public void deleteData(String orderSerialId) {
		if (orderSerialId != null) {
			db.delete(TABLE_NAME, "orderSerialId =?",
					new String[] { orderSerialId });
		}
	}

	/**
	 * 
	 * 更新对象
	 * 
	 */
	public void updateData(GetSceneryOrderDetailResBody object) {
		// Matches on orderSerialId and rewrites every column, the key included with its same
		// value. When no row has that id, nothing changes and no row is added.
		if (object != null) {
			ContentValues values = new ContentValues();
			values.put("orderSerialId", object.getOrderSerialId());
			values.put("sceneryId", object.getSceneryId());
			values.put("createTime", object.getCreateTime());
			values.put("orderStatus", object.getOrderStatus());
			values.put("orderValue", object.getIfNeedPay());
			values.put("sceneryName", object.getSceneryName());
			values.put("ticketType", object.getTicketTypeName());
			values.put("ticketNum", object.getTickets());
			values.put("travelDate", object.getTravelDate());
			values.put("travelName", object.getTravelMan());
			values.put("travelMobile", object.getTravelMobile());
			values.put("bookName", object.getBookMan());
			values.put("bookMobile", object.getBookMobile());
			values.put("totalAmount", object.getAmount());
			values.put("totalPrize", object.getReturnCashMoney());
			values.put("getTicketWay", object.getGetTicketMode());
			values.put("isCancelEnable", object.getIfCanCancel());
			values.put("priceTicketRemark", object.getBeforeTime());
			values.put("orderType", object.getOrderStatus());
			values.put("orderTypeDesc", object.getOrderStatusDesc());

			db.update(TABLE_NAME, values, "orderSerialId =?",
					new String[] { object.getOrderSerialId() });
		}
	}

	/**
	 * 
	 * 获取总数
	 * 
	 */
	public int getDataCount() {
		// Counts by reading every row through a cursor rather than with count(*); the result
		// equals the number of cached orders.
		String sql = "select * from " + TABLE_NAME;
		Cursor cursor = db.rawQuery(sql, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * 
	 * 获取所有数据
	 * 
	 * @return List
	 */
	public ArrayList<GetSceneryOrderDetailResBody> getAllDataObjects() {
		// Rows come back in the table's default order, and a failure mid-scan returns the objects
		// built so far.
		ArrayList<GetSceneryOrderDetailResBody> arrayList = new ArrayList<GetSceneryOrderDetailResBody>();
		try {
			String sql = "select * from " + TABLE_NAME;
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				GetSceneryOrderDetailResBody object = new GetSceneryOrderDetailResBody();
				object.setSceneryId(cursor.getString(cursor
						.getColumnIndex("sceneryId")));
				object.setOrderSerialId(cursor.getString(cursor
						.getColumnIndex("orderSerialId")));
				object.setCreateTime(cursor.getString(cursor
						.getColumnIndex("createTime")));
				object.setOrderStatus(cursor.getString(cursor
						.getColumnIndex("orderStatus")));
				object.setIfNeedPay(cursor.getString(cursor
						.getColumnIndex("orderValue")));
				object.setSceneryName(cursor.getString(cursor
						.getColumnIndex("sceneryName")));
				object.setTicketTypeName(cursor.getString(cursor
						.getColumnIndex("ticketType")));
				object.setTickets(cursor.getString(cursor
						.getColumnIndex("ticketNum")));
				object.setTravelDate(cursor.getString(cursor
						.getColumnIndex("travelDate")));
				object.setTravelMan(cursor.getString(cursor
						.getColumnIndex("travelName")));
				object.setTravelMobile(cursor.getString(cursor
						.getColumnIndex("travelMobile")));
				object.setBookMan(cursor.getString(cursor
						.getColumnIndex("bookName")));
				object.setBookMobile(cursor.getString(cursor
						.getColumnIndex("bookMobile")));
				object.setAmount(cursor.getString(cursor
						.getColumnIndex("totalAmount")));
				object.setReturnCashMoney(cursor.getString(cursor
						.getColumnIndex("totalPrize")));
				object.setGetTicketMode(cursor.getString(cursor
						.getColumnIndex("getTicketWay")));
				object.setIfCanCancel(cursor.getString(cursor
						.getColumnIndex("isCancelEnable")));
				object.setBeforeTime(cursor.getString(cursor
						.getColumnIndex("priceTicketRemark")));
				// setOrderStatus was already called from orderStatus above; this second call
				// overwrites it with orderType, which insertData and updateData fill from the same
				// getter.
				object.setOrderStatus(cursor.getString(cursor
						.getColumnIndex("orderType")));
				object.setOrderStatusDesc(cursor.getString(cursor
						.getColumnIndex("orderTypeDesc")));
				arrayList.add(object);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrayList;
	}

	/**
	 * 
	 * 获取obj
	 * 
	 */
	public GetSceneryOrderDetailResBody getSaveData(String orderSerialId) {
		GetSceneryOrderDetailResBody object = null;
		// A null or empty id skips the query and returns null.
		if (orderSerialId != null && !orderSerialId.equals("")) {
			try {
				String sql = "select * from " + TABLE_NAME
						+ " where  orderSerialId =?";
				Cursor cursor = db.rawQuery(sql,
						new String[] { orderSerialId });
				// The primary key limits the result to at most one row, so the loop runs zero or
				// one time, and object stays null when the id is not cached.
				while (cursor.moveToNext()) {
					object = new GetSceneryOrderDetailResBody();
					object.setSceneryId(cursor.getString(cursor
							.getColumnIndex("sceneryId")));
					object.setOrderSerialId(cursor.getString(cursor
							.getColumnIndex("orderSerialId")));
					object.setCreateTime(cursor.getString(cursor
							.getColumnIndex("createTime")));
					object.setOrderStatus(cursor.getString(cursor
							.getColumnIndex("orderStatus")));
					object.setIfNeedPay(cursor.getString(cursor
							.getColumnIndex("orderValue")));
					object.setSceneryName(cursor.getString(cursor
							.getColumnIndex("sceneryName")));
					object.setTicketTypeName(cursor.getString(cursor
							.getColumnIndex("ticketType")));
					object.setTickets(cursor.getString(cursor
							.getColumnIndex("ticketNum")));
					object.setTravelDate(cursor.getString(cursor
							.getColumnIndex("travelDate")));
					object.setTravelMan(cursor.getString(cursor
							.getColumnIndex("travelName")));
					object.setTravelMobile(cursor.getString(cursor
							.getColumnIndex("travelMobile")));
					object.setBookMan(cursor.getString(cursor
							.getColumnIndex("bookName")));
					object.setBookMobile(cursor.getString(cursor
							.getColumnIndex("bookMobile")));
					object.setAmount(cursor.getString(cursor
							.getColumnIndex("totalAmount")));
					object.setReturnCashMoney(cursor.getString(cursor
							.getColumnIndex("totalPrize")));
					object.setGetTicketMode(cursor.getString(cursor
							.getColumnIndex("getTicketWay")));
					object.setIfCanCancel(cursor.getString(cursor
							.getColumnIndex("isCancelEnable")));
					object.setBeforeTime(cursor.getString(cursor
							.getColumnIndex("priceTicketRemark")));
					object.setOrderStatus(cursor.getString(cursor
							.getColumnIndex("orderType")));
					object.setOrderStatusDesc(cursor.getString(cursor
							.getColumnIndex("orderTypeDesc")));
				}
				cursor.close();
			} catch (Exception e) {
				// Errors are reported on standard error only, and the method then returns whatever
				// object holds at that point.
				System.err.println("读取数据出错");
			}
		}

		return object;
	}
}
