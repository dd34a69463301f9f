package com.privenix.common.cleaner;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionHistory {
	public static final String[] PROJECTION_ID_DATA = new String[] { "_id",
			"data1" };

	public static final String[] PROJECTION_HISTORY = new String[] { "_id",
			"date", "query", "display1", };

	public static final String[] PROJECTION_HISTORY_FULL = new String[] {
			"_id", "date", "query", "display1", "display2", };

	private String[] projection;

	private Uri suggestionsUri;
	private Context context;
	private String authority;

	private boolean useExtendedProjection;

	/**
	 * A null or empty authority throws IllegalArgumentException, since no URI could be built from
	 * it.
	 */
	public SuggestionHistory(Context context, String authority) {
		if (TextUtils.isEmpty(authority)) {
			throw new IllegalArgumentException();
		}

		useExtendedProjection = false;
		this.context = context;
		this.authority = new String(authority);

		this.suggestionsUri = Uri.parse("content://" + this.authority
				+ "/suggestions");
		if (useExtendedProjection) {
			projection = PROJECTION_HISTORY_FULL;
		} else {
			projection = PROJECTION_HISTORY;
		}

	}

	protected final List getHistory() {
		List<String> result = new ArrayList<String>();
		ContentResolver cr = this.context.getContentResolver();
		Cursor cursor = null;

		try {
			// The selection compares an empty literal with an empty argument, which is true for
			// every row, so all history is returned, newest first.
			cursor = cr.query(suggestionsUri, new String[] { "_id",
					"display1" }, "''=?", new String[] { "" }, "date desc");

			// A cursor without a display1 column is closed and the alias query below is tried
			// instead.
			if (cursor != null && cursor.getColumnIndex("display1") >= 0) {
				if (cursor.moveToFirst()) {
					do {
						result.add(cursor.getString(cursor
								.getColumnIndex("display1")));
					} while (cursor.moveToNext());
				}
			} else {
				if (cursor != null) {
					cursor.close();
				}
				try {
					cursor = cr.query(suggestionsUri, new String[] {
							"_id || ',' || display1 as suggest_text_1", }, "''=?",
							new String[] { "" }, "date desc");

					if (cursor != null
							&& cursor.getColumnIndex("suggest_text_1") >= 0) {
						if (cursor.moveToFirst()) {
							do {
								String data = cursor.getString(cursor
										.getColumnIndex("suggest_text_1"));
								// _id is numeric and holds no comma, so the first comma ends the
								// prefix: "12,pizza, large" gives index 2 and "pizza, large". With
								// no comma, index is -1 and the whole string is kept.
								int index = data.indexOf(",");

								result.add(data.substring(index + 1));
							} while (cursor.moveToNext());
						}
					}

				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			// Any failure of the first query closes its cursor, waits 500 ms and retries once with
			// the alias query. A failed retry is ignored, and entries added before the failure
			// stay in the list.
			if (cursor != null) {
				cursor.close();
			}

			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// try again
			try {
				cursor = cr.query(suggestionsUri, new String[] {
						"_id || ',' || display1 as suggest_text_1", }, "''=?",
						new String[] { "" }, "date desc");

				if (cursor != null
						&& cursor.getColumnIndex("suggest_text_1") >= 0) {
					if (cursor.moveToFirst()) {
						do {
							String data = cursor.getString(cursor
									.getColumnIndex("suggest_text_1"));
							int index = data.indexOf(",");

							result.add(data.substring(index + 1));
						} while (cursor.moveToNext());
					}
				}
			} catch (Exception ee) {
			}
		} finally {
			// Closes whichever cursor was opened last, on every path.
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}


	public final boolean isAvailable() {
		boolean result = false;
		try {
			// Only whether the query throws counts here; a null cursor still gives true.
			Cursor cursor = context.getContentResolver().query(suggestionsUri,
					PROJECTION_ID_DATA, "_id>?", new String[] { "0" }, "_id");
			if (cursor != null) {
				cursor.close();
			}

			result = true;
		} catch (RuntimeException e) {
		}
		return result;
	}

	final public int getHistoryCount() {

		int result = 0;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(suggestionsUri,
					PROJECTION_ID_DATA, "_id>?", new String[] { "0" }, "_id");
			if (cursor != null) {
				// Number of rows whose _id is above 0; stays 0 for a null cursor or an exception.
				result = cursor.getCount();
				cursor.close();
			}

		} catch (RuntimeException e) {
		}
		return result;
	}

	public final List getMapsHistory() {
		List<String> result = new ArrayList<String>();

		try {
			Cursor cursor = context.getContentResolver().query(suggestionsUri,
					PROJECTION_ID_DATA, "_id>?", new String[] { "0" }, "_id");

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						// Column 1 is data1, the second name in PROJECTION_ID_DATA.
						result.add(cursor.getString(1));
					} while (cursor.moveToNext());
				}
				cursor.close();
			}

		} catch (RuntimeException e) {
		}

		return result;
	}

}
