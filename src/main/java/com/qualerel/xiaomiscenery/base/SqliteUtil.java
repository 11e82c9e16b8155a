/*
 * Stores plain objects in a SQLite table whose name and TEXT columns come by reflection from one
 * template object passed to the constructor. The constructor reads the template's non-static
 * fields into the column list, opens the database and creates the table. Every other method relies
 * on that list, the table name and the primary-key column set there. Writes turn each field into a
 * string through Utilities.getFieldValue. Reads copy each cursor column back with
 * Utilities.setFieldValue, matching by index because queries select the columns in list order.
 */
package com.qualerel.xiaomiscenery.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class SqliteUtil<T> extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase db;
    /**
     * Names of the template's non-static declared fields; the same order builds CREATE, INSERT and
     * SELECT, so cursor column j maps to element j.
     */
    private ArrayList<String> ltTableColumns = new ArrayList<String>();
    private String primaryKey = "";// 主键字段
    /**
     * Template instance: getObject fills it in place, and the list queries use its class to create
     * new instances.
     */
    private T object;

    private String TABLE_NAME = "SCENERYDETAIL";

    public SqliteUtil(Context ctx) {
        super(ctx, Utilities.DATABASE_NAME, null, DATABASE_VERSION);
    }

    public SqliteUtil(Context ctx, T obj, String primaryKey) {
        super(ctx, Utilities.DATABASE_NAME, null, DATABASE_VERSION);
        this.object = obj;
        // Takes the text after the last dot of the class name and upper-cases it, e.g.
        // com.a.SceneryDetail becomes SCENERYDETAIL; with no dot, lastIndexOf gives -1, so the
        // whole name is used.
        TABLE_NAME = obj.getClass().getName().substring(obj.getClass().getName().lastIndexOf(".") + 1).toUpperCase();
        // 用obj去初始化表字段
        this.primaryKey = primaryKey;
        getTArray(object);
        // Opening the database first lets a version upgrade in onUpgrade drop the table before
        // createTable rebuilds it from the current fields.
        db = this.getWritableDatabase();
        createTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 表在构造时按对象字段创建
    }

    private void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets repeated construction pass; an existing table keeps its old columns
        // even if the class gained fields.
        String sqlstr = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( ";
        String sql1 = "";
        // Every column is TEXT whatever the Java field type, e.g. fields id and name give (id
        // TEXT, name TEXT).
        for (String tableColumn : ltTableColumns) {
            if (sql1.equals("")) {
                sql1 += tableColumn + " " + "TEXT";
            } else {
                sql1 += ", " + tableColumn + " " + "TEXT";
            }

        }
        sqlstr += sql1 + " )";
        try {
            db.execSQL(sqlstr);
        } catch (SQLException e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the whole table; onCreate adds nothing back, and the table is recreated by
        // createTable in the constructor.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    private void getTArray(T objItem) {
        ltTableColumns.clear();
        // getDeclaredFields covers only the runtime class itself, not inherited fields, and static
        // fields are filtered out below.
        Field[] field = objItem.getClass().getDeclaredFields();
        for (int j = 0; j < field.length; j++) { // 遍历所有属性
            if (!Modifier.isStatic(field[j].getModifiers())) {
                String name = field[j].getName(); // 获取属性的名字
                ltTableColumns.add(name);
            }
        }
    }

    /**
     * 关闭Sqlite
     */
    public void close() {
        db.close();
        super.close();
    }

    /**
     * 删除表
     */
    public void dropTable() {
        // Without IF EXISTS, dropping a missing table raises SQLException, which is swallowed
        // here.
        String sql = "drop table " + TABLE_NAME;
        try {
            db.execSQL(sql);
        } catch (SQLException e) {

        }
    }

    /**
     * 插入记录
     */
    public boolean insertItems(T objItem) {
        this.object = objItem;
        String strBody = "";
        String strParam = "";
        ArrayList<String> params = new ArrayList<String>();
        // For columns a and b this builds strBody "a , b , " and strParam "?,?".
        for (String str : this.ltTableColumns) {
            strBody = strBody + str + " , ";
            // A null field value is stored as SQL NULL.
            params.add(Utilities.getFieldValue(object, str));
            if (strParam.equals("")) {
                strParam = strParam + "?";
            } else {
                strParam = strParam + ",?";
            }
        }
        // Cutting two characters leaves "a , b ", so the SQL becomes insert into T (a , b  )
        // values ( ?,?); at least one column is required or substring throws.
        strBody = strBody.substring(0, strBody.length() - 2);

        String sqlstr = "insert into " + TABLE_NAME + " (" + strBody + " ) values ( " + strParam + ")";
        try {
            // Returns false when the row could not be written.
            db.execSQL(sqlstr, params.toArray());
        } catch (SQLException e) {
            return false;
        }
        return true;
    }

    /**
     * 根据记录的主键值以及某一字段的名字来更新数据库
     *
     * @param key
     *            主键值
     * @param str
     *            字段名字
     * @param value
     *            字段新值
     */
    public boolean updateStatus(String key, String str, String value) {
        synchronized (this) {
            ContentValues args = new ContentValues();
            args.put(str, value);
            // Matches on the configured primary-key column and returns true only if at least one
            // row changed; synchronized on this helper like updateObj.
            return db.update(TABLE_NAME, args, primaryKey + "=?", new String[] { String.valueOf(key) }) > 0;
        }
    }

    /**
     * 根据记录的主键值以及某一新对象来更新数据库
     *
     * @param key
     *            主键值
     * @param obj
     *            新对象
     */

    public boolean updateObj(String key, T obj) {
        synchronized (this) {
            ContentValues args = new ContentValues();
            // Every column, including the primary key itself, is overwritten with the new object's
            // values.
            for (String str : this.ltTableColumns) {
                String value = Utilities.getFieldValue(obj, str);
                args.put(str, value);
            }
            return db.update(TABLE_NAME, args, primaryKey + "=?", new String[] { String.valueOf(key) }) > 0;
        }
    }

    /**
     * 根据记录的主键将某一条记录删除
     *
     * @param key
     *            主键值
     */

    public void deleteItems(String key) {
        String parms[] = { key };
        try {
            // Any matching rows are removed; nothing tells the caller whether one existed.
            db.delete(TABLE_NAME, primaryKey + " = ?", parms);
        } catch (SQLException e) {
        }
    }

    /**
     * 根据记录的主键将某一条记录抽取出来
     *
     * @param key
     *            主键值
     * @return 填充了该记录的对象
     */

    public T getObject(String key) {
        String strBody = "";
        for (String str : ltTableColumns) {
            strBody = strBody + str + " , ";
        }
        // The trim leaves "a , b "; split(",") then yields names with surrounding spaces, which
        // the built SELECT accepts as whitespace.
        strBody = strBody.substring(0, strBody.length() - 2);
        Cursor cur;
        String parms[] = { key };
        T found = null;
        try {
            cur = db.query(TABLE_NAME, strBody.split(","), primaryKey + " = ?", parms, null, null, null);
            // With no match, moveToFirst fails and isAfterLast is true at once, so found stays
            // null.
            cur.moveToFirst();

            while (!cur.isAfterLast()) {
                for (int j = 0; j < ltTableColumns.size(); j++) {
                    // With several matching rows, later rows overwrite earlier ones.
                    Utilities.setFieldValue(object, ltTableColumns.get(j), String.class, cur.getString(j));
                }
                found = object;
                cur.moveToNext();
            }
            cur.close();
        } catch (SQLException e) {
        }
        // The same instance is returned for every found row, not a new copy; null when no row
        // matches or the query fails.
        return found;
    }

    /**
     * 根据查询条件检索若干条记录，返回对象列表
     *
     * @param str
     *            检索字段的名字
     * @param value
     *            检索字段的值
     */

    public ArrayList<T> getListObject(String str[], String value[]) {
        String strBody = "";
        for (String s : ltTableColumns) {
            strBody = strBody + s + " , ";
        }
        ArrayList<T> ltT = new ArrayList<T>();// 创建返回结果链表

        strBody = strBody.substring(0, strBody.length() - 2);
        Cursor cur;
        String parms[] = value;
        // Builds "a = ? and b = ?" from the names; str needs at least one entry, and value must
        // supply one argument per name in the same order.
        String condition = str[0] + " = ?";
        for (int i = 1; i < str.length; i++) {
            condition = condition + " and " + str[i] + " = ?";
        }
        try {
            cur = db.query(TABLE_NAME, strBody.split(","), condition, parms, null, null, null);

            // Walking from the last row back to the first puts the list in reverse query order; on
            // an empty cursor isBeforeFirst is already true, giving an empty list.
            cur.moveToLast();

            while (!cur.isBeforeFirst()) {
                T objT = null;
                try {
                    // Each row gets a fresh instance made through the template class's no-argument
                    // constructor.
                    objT = (T) object.getClass().newInstance();
                } catch (IllegalAccessException e) {

                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < ltTableColumns.size(); j++) {
                    Utilities.setFieldValue(objT, ltTableColumns.get(j), String.class, cur.getString(j));
                }
                cur.moveToPrevious();
                ltT.add(objT);
            }
            cur.close();
        } catch (SQLException e) {
        }

        return ltT;
    }

    /**
     * 检索存入表中所有记录
     */

    public ArrayList<T> getListObject() {
        String strBody = "";
        for (String s : ltTableColumns) {
            strBody = strBody + s + " , ";
        }
        ArrayList<T> ltT = new ArrayList<T>();// 创建返回结果链表

        strBody = strBody.substring(0, strBody.length() - 2);
        Cursor cur;
        try {
            // No selection and no order, so this reads every row of the table.
            cur = db.query(TABLE_NAME, strBody.split(","), null, null, null, null, null);

            cur.moveToLast();

            while (!cur.isBeforeFirst()) {
                T objT = null;
                try {
                    objT = (T) object.getClass().newInstance();
                } catch (IllegalAccessException e) {

                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < ltTableColumns.size(); j++) {
                    Utilities.setFieldValue(objT, ltTableColumns.get(j), String.class, cur.getString(j));
                }
                cur.moveToPrevious();
                ltT.add(objT);
            }
            cur.close();
        } catch (SQLException e) {
        }

        return ltT;
    }

    /**
     * 检索出最新版本数据
     */

    public ArrayList<T> getLatestVersionObject() {
        String strBody = "";
        for (String s : ltTableColumns) {
            strBody = strBody + s + " , ";
        }
        ArrayList<T> ltT = new ArrayList<T>();// 创建返回结果链表

        strBody = strBody.substring(0, strBody.length() - 2);
        Cursor cur;
        try {
            // Sorts by the version column read as an integer, highest first, and the "0,1" limit
            // keeps one row, so the list holds zero or one item; the table needs a version column.
            cur = db.query(TABLE_NAME, strBody.split(","), null, null, null, null, "cast(version as int) desc", "0,1");

            cur.moveToLast();

            while (!cur.isBeforeFirst()) {
                T objT = null;
                try {
                    objT = (T) object.getClass().newInstance();
                } catch (IllegalAccessException e) {

                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < ltTableColumns.size(); j++) {
                    Utilities.setFieldValue(objT, ltTableColumns.get(j), String.class, cur.getString(j));
                }
                cur.moveToPrevious();
                ltT.add(objT);
            }
            cur.close();
        } catch (SQLException e) {
        }

        return ltT;
    }

    public void deleteItemsByMap(String str[], String[] value) {
        String parms[] = value;
        // Same AND-joined equality condition as getListObject, so every listed column must match
        // for a row to be deleted.
        String condition = str[0] + " = ?";
        for (int i = 1; i < str.length; i++) {
            condition = condition + " and " + str[i] + " = ?";
        }
        try {
            db.delete(TABLE_NAME, condition, parms);
        } catch (SQLException e) {
        }
    }

}
