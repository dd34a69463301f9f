/*
 * Static helpers that count, list and clear private data held by system providers: call log
 * entries by type, browser history, clipboard text, frequently contacted people and recent search
 * suggestions. The contact URIs and the count column are resolved once by reflection in the static
 * block, chosen by platform version, and both contact queries and clearContacts use them. Several
 * readers catch runtime errors and fall back to zero or an empty list, so callers still get a
 * value when a provider query fails.
 */
package com.privenix.common.cleaner;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PrivacyUtils {
	
		static String timesContactedColumn;
	    static Uri frequentUri;
	    static Uri deleteUsageUri;

	    /**
	     * If reflection fails, the fields keep these defaults, an empty column name and null URIs;
	     * every method that uses them runs inside a runtime-error catch.
	     */
	    static
	    {
	        timesContactedColumn = "";
	        frequentUri = null;
	        deleteUsageUri = null;
	        
	        try {
	        	Class contactsClass = Class.forName("android.provider.ContactsContract$Contacts");
				// Before Ice Cream Sandwich, frequent contacts are found by the times-contacted
				// column on the main contacts URI, which is also the one reset. From then on the
				// dedicated frequent URI is read, and usage is cleared through delete_usage under
				// the contacts URI.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		            timesContactedColumn = (String) contactsClass.getField("TIMES_CONTACTED").get(contactsClass);
		            deleteUsageUri  = frequentUri = (Uri) contactsClass.getField("CONTENT_URI").get(contactsClass);
		           
		        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		            frequentUri = (Uri) contactsClass.getField("CONTENT_FREQUENT_URI").get(contactsClass);
		            deleteUsageUri  = Uri.withAppendedPath((Uri) contactsClass.getField("CONTENT_URI").get(contactsClass), "delete_usage");
		        } else {
		            frequentUri = (Uri) contactsClass.getField("CONTENT_FREQUENT_URI").get(contactsClass);
		            deleteUsageUri  = Uri.withAppendedPath((Uri) contactsClass.getField("CONTENT_URI").get(contactsClass), "delete_usage");
		        }
			
			} catch (Exception e) {
				e.printStackTrace();
			}
	   

	    }
	    
	    
	    
	    /**
	     * Rows hold _id and display_name. Older versions select contacts with a positive contact
	     * count; newer ones select non-starred rows from the frequent URI.
	     */
	    private static Cursor queryContacts(ContentResolver cr) {
			Cursor cursor;
	    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor = cr.query(frequentUri, new String[] { "_id", "display_name" }, timesContactedColumn + " > 0",
                           null, null);
            } else  {
                cursor = cr.query(frequentUri, new String[] { "_id", "display_name" }, "starred=?",  new String[] {"0"}, null);
            }
			return cursor;
		}
		
	    /**
	     * type is a call-log type value as a string, matched exactly; every call of that type is
	     * deleted, and any runtime error, such as a denied permission, is ignored.
	     */
	    public static void clearCallLog(Context context, String type)  
	    {
	    	try {
		    	ContentResolver cr = context.getContentResolver();
		    	 
		    	 Uri callUri = CallLog.Calls.CONTENT_URI;
		    
		    	
		    				 		 
		    	String selection = "type=?"; 
		    			 
		    	 String[] selectionArgs =
		    	{
		    	type
		    	};
		    	 
		    	 cr.delete(callUri , selection, selectionArgs);
	    	} catch (RuntimeException e) {
			}
	        /*类型：
	        Incoming = 1,
	        Outgoing = 2,
	        Miss = 3
	        */
	    }

	   
	    
	    /**
	     * A null manager is skipped; otherwise the clipboard text is replaced and any error is
	     * ignored.
	     */
	    public static void clearClipboard(ClipboardManager clip)
	    {
	    	if (clip !=null)
	    	{
	    		try {
	    			clip.setText("");
				} catch (Exception e) {
				}
	    		
	    	
	    	}
	    	
	    }

	    /**
	     * Returns false only when clearing history fails with an SQL or null-pointer error; a
	     * failed search clear does not change the result.
	     */
	    public static boolean clearBrowserHistory(Context context)
	    {
	      boolean result = true;
	      try
	      {
	        Browser.clearHistory(context.getContentResolver());
	      }
	      catch (SQLException e)
	      {
	        result = false;
	      }
	      catch (NullPointerException e)
	      {
	        result = false;
	      }
	      try
	      {
	        Browser.clearSearches(context.getContentResolver());
	      }
	      catch (SQLException e)
	      {
	      }
	      catch (IllegalArgumentException e)
	      {
	      }
	      return result;
	    }
	    
	    public static long getBrowserHistoryCount(Context context)
	    {
	      long counter = 0L;
	      try
	      {
	    		  // From Ice Cream Sandwich the count is the size of the list getBrowserHistory
	    		  // builds. Before that it is visited rows minus bookmark rows, e.g. 30 visited
	    		  // and 5 bookmarks give 25, and it stays 0 if either cursor is null.
	    		  if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	    		{
	    			  
	    			   counter= getBrowserHistory(context).size();
	    			  
	    		}else {
	    			Cursor allVisitedCursor = Browser.getAllVisitedUrls(context.getContentResolver());
	    
		        if (allVisitedCursor != null)
		        {
		          int allVisitedCount = allVisitedCursor.getCount();
		          allVisitedCursor.close();
		          Cursor bmCursor = Browser.getAllBookmarks(context.getContentResolver());
		          if (bmCursor != null) {
		            counter = allVisitedCount - bmCursor.getCount();
		            bmCursor.close();
		          }
		        }
		        }
	      }
	      catch (SQLiteException e)
	      {
	      }
	      catch (IllegalStateException e)
	      {
	      }
	      return counter;
	    }


	    public static long getCallLogCount(Context context, String type)
	    {
	        long counter;
	        try
	        {
	          ContentResolver cr = context.getContentResolver();
	          Cursor c = cr.query(CallLog.Calls.CONTENT_URI, new String[] { "name" }, "type=?", new String[] { type }, null);

	          // A null cursor counts as zero.
	          counter = c == null ? 0: c.getCount();
	          if (c != null) {
	            c.close();
	          }
	        }
	        catch (RuntimeException e)
	        {
	        	counter = 0L;
	        }
	        return counter;
	    }

	    public static long getClipboardLength(ClipboardManager clip)
	    {
	      // A null manager or no text gives 0; otherwise the character count of the current text.
	      long length = clip != null ? (clip.getText() != null ? clip.getText().length() : 0) : 0L;
	      return length;
	    }

	    /**
	     * Collects column 0 of visited rows, dropping null URLs, only when there are more visited
	     * rows than bookmarks; otherwise the list is empty.
	     */
	    public static List getBrowserHistory(Context context)
	    {
	      List urls = new ArrayList();
	      Cursor allVisitedCursor = Browser.getAllVisitedUrls(context.getContentResolver());
	      if (allVisitedCursor != null)
	      {
	        int allVisitedCount = allVisitedCursor.getCount();
	        Cursor bmCursor = Browser.getAllBookmarks(context.getContentResolver());
	        if (bmCursor != null)
	        {
	          int bookMarkCount = bmCursor.getCount();
	          bmCursor.close();
	          if ((allVisitedCount > bookMarkCount) && 
	            (allVisitedCursor.moveToFirst()))
	            do
	            {
	              // before Ice Cream Sandwich the first bookmark-count rows are skipped
	              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH || --bookMarkCount < 0) {
		                String url = allVisitedCursor.getString(0);
		                if (url != null) {
		                  urls.add(url);
		                }
		                // From Ice Cream Sandwich the first rows are read, and reading stops once
		                // visited minus bookmark rows are done: with 10 visited and 3 bookmarks, 7
		                // rows are read and the cursor is closed before returning.
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && --allVisitedCount <= bookMarkCount) {
		                  allVisitedCursor.close();
		                  return urls;
		                }
	              }
	            }
	            while (allVisitedCursor.moveToNext());
	        }
	        allVisitedCursor.close();
	      }
	      return urls;
	    }

	    public static List getCallLogNames(Context context, String type)
	    {
	      List names = new ArrayList();
	     
	      try
	      {
	        ContentResolver cr = context.getContentResolver();
	        // Rows come newest first and the list keeps that order; each entry is the caller's
	        // name, or the number when the name is empty. An error mid-loop returns the names
	        // gathered so far.
	        Cursor c = cr.query(CallLog.Calls.CONTENT_URI, new String[] { "name", "number" }, "type=?", new String[] { type }, "date DESC");
	        if (c!=null && c.moveToFirst()){
	          do
	          {
	            String name = c.getString(0);
	            String number = c.getString(1);
	            String title = TextUtils.isEmpty(name) ? number : name;

	            names.add(title);
	          }
	          while (c.moveToNext());
	        }
	        if (c != null) {
	          c.close();
	        }
	      }
	      catch (RuntimeException e)
	      {
	      }
	      return names;
	    }
	    
	    public static List getClipboardText(ClipboardManager clip)
	    {
	      List texts = new ArrayList();
	      // A null manager throws; a clipboard without text gives an empty list.
	      if (clip.getText() != null) {
	        texts.add(clip.getText().toString());
	      }
	      return texts;
	    }

	    public static void clearContacts(Context context)
	    {
	    	 // Ice Cream Sandwich and later delete usage data; older versions reset the contact
	    	 // count column to 0.
	    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                 try {
                     context.getContentResolver().delete(deleteUsageUri, null, null);
                 } catch (RuntimeException e) {
                 }
             } else {
                 try {
                     ContentValues values = new ContentValues();
                     values.put(timesContactedColumn, "0");
                     context.getContentResolver().update(frequentUri, values, timesContactedColumn + " > 0", null);
                 } catch (RuntimeException e) {
                 }
             }
	    }

	    
	    
	    public static void clearSearchHistory(Context context, String authority)
	    {
	      // The mode passed to SearchRecentSuggestions must match what the provider for this
	      // authority expects.
	      SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
	      suggestions.clearHistory();
	    }

	    /**
	     * Counts the list getSearchEntries would return, unlike countSearchHistory, which asks
	     * SuggestionHistory for a count directly.
	     */
	    public static int countSearchEntries(Context context, String authority)
	    {
	      SuggestionHistory suggestions = new SuggestionHistory(context, authority);
	      return suggestions.getHistory().size();
	    }

	    public static long countContacts(Context context)
	    {
	      long contactsCount = 0L;
	      try
	      {
	        ContentResolver cr = context.getContentResolver();
	        Cursor cursor = queryContacts(cr);
	    
	        // A null cursor or a runtime error gives 0.
	        contactsCount = cursor == null ? 0L : cursor.getCount();
	        if (cursor != null) {
	          cursor.close();
	        }
	      }
	      catch (RuntimeException e)
	      {
	      }
	      return contactsCount;
	    }

	    /**
	     * Returns display names, column 1 of the contact query, in cursor order; null names are
	     * kept.
	     */
	    public static List getContactNames(Context context)
	    {
	      List names = new ArrayList();
	      try
	      {
	        ContentResolver cr = context.getContentResolver();
	      
	        Cursor cursor = queryContacts(cr ) ;
	        
	     
		        if (cursor != null)
		        {
		          
		          if (cursor.moveToFirst()){
		          do
		          {
		            String name = cursor.getString(1);
		            names.add(name);
		          }
		          while (cursor.moveToNext());
		        }
		          cursor.close();
	        }
	      }
	      catch (RuntimeException e)
	      {

	      }
	      return names;
	    }

	    public static List getSearchEntries(Context context, String authority)
	    {
	      SuggestionHistory suggestions = new SuggestionHistory(context, authority);
	      return suggestions.getHistory();
	    }

	    public static int countSearchHistory(Context context, String authority)
	    {
	      SuggestionHistory suggestions = new SuggestionHistory(context, authority);
	      return suggestions.getHistoryCount();
	    }

	    public static List getSearchLabels(Context context, String authority)
	    {
	      SuggestionHistory suggestions = new SuggestionHistory(context, authority);
	      return suggestions.getMapsHistory();
	    }

	    public static boolean hasSearchEntries(Context context, String authority)
	    {
	      SuggestionHistory suggestions = new SuggestionHistory(context, authority);
	      return suggestions.isAvailable();
	    }
	    
	}
