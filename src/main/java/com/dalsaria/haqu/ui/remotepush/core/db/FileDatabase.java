/*
 * Keeps a SQLite record of received files (name, type, path, time, size) behind a lazily created
 * singleton. init must run first, since every insert, query and delete uses the writable database
 * it opens; PushServer calls it before its web server starts. Rows are added when a transfer
 * finishes. loadAll returns them newest first and drops rows whose file has vanished from disk,
 * while deleteByName and deleteFile remove the record and the file separately.
 */
package com.dalsaria.haqu.ui.remotepush.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.push.RemotePushUploadNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDatabase {
	private Context context;
	private FileDbHelper helper;
	private SQLiteDatabase database;

	/**
	 * Projection used by queryAll. These names must match the FileDbHelper keys that loadAll looks
	 * up with getColumnIndex; _id is left out because it is only used for ordering.
	 */
	public static final String[] COLUMNS = { "name", "filetype", "path", "time", "size" };

	/**
	 * The holder class is loaded on the first call, so the instance is created lazily and only
	 * once through class initialization.
	 */
	public static FileDatabase getInstance() {
		return FileDatabaseHolder.instance;
	}

	/**
	 * Repeated calls replace the context but keep the first helper and database, so a later
	 * context never reopens the file.
	 */
	public void init(Context context) {
		this.context = context;
		if (helper == null) {
			helper = new FileDbHelper(context);
		}
		if (database == null) {
			database = helper.getWritableDatabase();
		}
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row; a null name, path, time or size
	 * breaks the not null columns.
	 */
	public long insertFile(String name, int filetype, String path, String time, String size) {
		ContentValues values = buildValues(name, filetype, path, time, size);
		return insertValues(values);
	}

	private long insertValues(ContentValues values) {
		return database.insert(FileDbHelper.TABLE_NAME, null, values);
	}

	public boolean deleteByName(String name) {
		// Removes every row with this name, not just one, since name is not unique in the table;
		// returns true if at least one row was removed.
		return database.delete(FileDbHelper.TABLE_NAME, FileDbHelper.KEY2 + "= ?", new String[] { name }) > 0;
	}

	/**
	 * Returns false both when the file is absent and when the deletion fails.
	 */
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Rows arrive newest first from queryAll, and the returned list keeps that order.
	 */
	public List<UploadFile> loadAll() {
		List<UploadFile> uploadedFiles = new ArrayList<UploadFile>();
		UploadFile uploadedFile;
		Cursor cursor = queryAll();
		while (cursor.moveToNext()) {
			uploadedFile = new UploadFile();
			String name = cursor.getString(cursor.getColumnIndex(FileDbHelper.KEY2));
			String path = cursor.getString(cursor.getColumnIndex(FileDbHelper.KEY3));
			String time = cursor.getString(cursor.getColumnIndex(FileDbHelper.KEY4));
			String size = cursor.getString(cursor.getColumnIndex(FileDbHelper.KEY5));
			int fileType = cursor.getInt(cursor.getColumnIndex(FileDbHelper.KEY1));
			File file = new File(path);
			// Records for files removed outside the app are pruned here, as a side effect of
			// reading; deleteByName matches by name, so any other row with the same name goes too.
			if (!file.exists()) {
				deleteByName(name);
				continue;
			}
			uploadedFile.setName(name);
			uploadedFile.setFilePath(path);
			uploadedFile.setTime(time);
			uploadedFile.setSize(size);
			uploadedFile.setFileType(fileType);
			uploadedFiles.add(uploadedFile);
		}
		if (cursor != null) {
			cursor.close();
		}
		return uploadedFiles;
	}

	public Cursor queryAll() {
		// Sorting by _id descending puts the most recently inserted row first, since autoincrement
		// ids only grow.
		return database.query(FileDbHelper.TABLE_NAME, FileDatabase.COLUMNS, null, null, null, null, FileDbHelper.KEY0 + " DESC");
	}

	private ContentValues buildValues(String name, int filetype, String path, String time, String size) {
		ContentValues values = new ContentValues();
		values.put(FileDbHelper.KEY2, name);
		values.put(FileDbHelper.KEY1, filetype);
		values.put(FileDbHelper.KEY3, path);
		values.put(FileDbHelper.KEY4, time);
		values.put(FileDbHelper.KEY5, size);
		// Building the values also fires the upload-finished notice, so it goes out before the
		// insert runs, whether or not the insert succeeds; before init no notice is sent.
		if (context != null) {
			RemotePushUploadNotifier.getInstance().notifyUploadFinished(context);
		}
		return values;
	}

	private static class FileDbHelper extends SQLiteOpenHelper {

		public static final String DB_NAME = "filehelper.db"; // 数据库名字
		private static final String TABLE_NAME = "fileInfo"; // 表名
		public static final String KEY0 = "_id"; // 主键id
		public static final String KEY1 = "filetype"; // 文件类型
		public static final String KEY2 = "name"; // 文件名
		public static final String KEY3 = "path"; // 文件绝对路径
		public static final String KEY4 = "time"; // 上传时间
		public static final String KEY5 = "size"; // 文件大小

		private static final int DB_VERSION = 1; // 版本号

		public FileDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only name, path, time and size are declared not null; filetype may be left empty.
			db.execSQL("create table " + TABLE_NAME + " (" + FileDbHelper.KEY0 + " integer primary key autoincrement, " + FileDbHelper.KEY2 + " text not null, " + FileDbHelper.KEY1 + " integer," + FileDbHelper.KEY3 + " text not null , " + FileDbHelper.KEY4 + " text not null , " + FileDbHelper.KEY5 + " text not null " + ");");
		}

		/**
		 * With DB_VERSION at 1 this is never called; raising the version while this stays empty
		 * keeps the old table as it is.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	static class FileDatabaseHolder{
		static FileDatabase instance = new FileDatabase();
	}

}
