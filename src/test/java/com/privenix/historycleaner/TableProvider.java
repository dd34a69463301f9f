package com.privenix.historycleaner;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A content provider over one in-memory table, standing for the providers the app reads: a URI's
 * path picks the rows stored under it, and a numeric last segment picks one row by _id.
 */
public class TableProvider extends ContentProvider {

	private SQLiteDatabase db;

	/** Every cursor this provider has answered, so a test can see that the app closed them. */
	final List<Cursor> cursors = new CopyOnWriteArrayList<Cursor>();

	@Override
	public boolean onCreate() {
		// create(null) opens an in-memory database, so each provider instance has its own empty
		// table.
		db = SQLiteDatabase.create(null);
		// One table holds the columns of every provider the tests stand in for. Unused columns
		// stay null.
		db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, path TEXT, type TEXT, name TEXT,"
				+ " number TEXT, date INTEGER, display1 TEXT, data1 TEXT, display_name TEXT,"
				+ " starred INTEGER DEFAULT 0, thread_id INTEGER, address TEXT, body TEXT, sub TEXT)");
		return true;
	}

	private static String where(Uri uri, String selection) {
		String own = TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? "_id = ?" : "path = ?";
		// The caller's selection is parenthesised so that an OR inside it cannot widen the row
		// filter.
		return selection == null ? own : own + " AND (" + selection + ")";
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		String own = TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? uri.getLastPathSegment()
				: uri.getPath();
		// The own argument comes first, to match the first ? that where() writes. The caller's
		// arguments follow in order.
		String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
		args[0] = own;
		for (int i = 1; i < args.length; i++) {
			args[i] = selectionArgs[i - 1];
		}
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = db.query("t", projection, where(uri, selection), args(uri, selectionArgs),
				null, null, sortOrder);
		// Cursors are never removed, so allClosed() sees every cursor ever answered.
		cursors.add(cursor);
		return cursor;
	}

	/** True once this provider has answered a query and every cursor it answered is closed. */
	boolean allClosed() {
		for (Cursor cursor : cursors) {
			if (!cursor.isClosed()) {
				return false;
			}
		}
		// With no queries answered this is false, so a test cannot pass without the app reading.
		return !cursors.isEmpty();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Rows are stored under the URI path, and a later query must use the same path. The
		// returned URI ends in the row id, so it selects that one row.
		values.put("path", uri.getPath());
		return ContentUris.withAppendedId(uri, db.insert("t", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("t", where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("t", values, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** A provider whose first query fails: it throws the given error, or answers null without one. */
	public static class FailsOnce extends TableProvider {
		RuntimeException error;
		/**
		 * Per instance, so only this provider's first query fails.
		 */
		private boolean failed;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			if (!failed) {
				failed = true;
				if (error != null) {
					throw error;
				}
				return null;
			}
			return super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	/** The contacts provider: deleting usage empties the frequent contacts. */
	public static class Contacts extends TableProvider {

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			// Any delete URI is redirected, so only rows stored under the frequent contacts path
			// are removed, still filtered by the caller's selection.
			return super.delete(ContactsContract.Contacts.CONTENT_FREQUENT_URI, selection,
					selectionArgs);
		}
	}
}
