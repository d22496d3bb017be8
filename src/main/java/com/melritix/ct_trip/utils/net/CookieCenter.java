/*
 * Keeps app-wide cookie state in static fields. One is a raw cookie string set by saveAllCookie
 * and read by getAllCookie. The other is a session cookie read from the WebView's local cookie
 * database. getSessionfromWebViewDB opens that database read-only, turns each JSESSIONID row into
 * an Apache HTTP client cookie, and keeps the last one. Both fields are shared by all callers
 * without synchronization.
 */
package com.melritix.ct_trip.utils.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * 功能:  全局Cookie 保存类
 * 
 */
public class CookieCenter {

  private static final String TAG = "CookieCenter";

  /**
   * Null until saveAllCookie runs.
   */
  private static String allCookie = null;

  /**
   * Kept between calls, so if a later lookup finds no row or fails, the previously found cookie is
   * still returned.
   */
  private static Cookie sessionCookie = null;

  /**
   * Close errors are printed and swallowed, so cleanup does not throw.
   */
  private static void closeCursor(Cursor cursor) {
    if (cursor != null) {
      try {
        cursor.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private static void closeDB(SQLiteDatabase db) {
    if (db != null) {
      try {
        db.close();
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  public static String getAllCookie() {
    return allCookie;
  }

  public static Cookie getSessionfromWebViewDB(Context context) {

    SQLiteDatabase cookieDB = null;
    Cursor cookie = null;
	try {
      File cookiefile = context.getDatabasePath("webview.db");
      String path = cookiefile.getAbsolutePath();
      // Opening throws if the database file is absent; the exception is caught below, and the
      // stored sessionCookie is returned.
      cookieDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
      cookie =
          cookieDB.query(true, "cookies", new String[] {"name", "value", "domain", "path",
              "expires", "secure"}, "name=?", new String[] {"JSESSIONID"}, null, null, null, null);

      if (cookie != null) {
        // When several JSESSIONID rows exist, each one overwrites the previous, so the last row in
        // query order wins.
        while (cookie.moveToNext()) {
          BasicClientCookie2 BasicClientCookie =
              new BasicClientCookie2(cookie.getString(cookie.getColumnIndex("name")),
                  cookie.getString(cookie.getColumnIndex("value")));
          BasicClientCookie.setDomain(cookie.getString(cookie.getColumnIndex("domain")));
          BasicClientCookie.setPath(cookie.getString(cookie.getColumnIndex("path")));
          BasicClientCookie.setVersion(0);
          // The expires column is read as a long and passed directly to Date as milliseconds.
          BasicClientCookie.setExpiryDate(new Date(cookie.getLong(cookie.getColumnIndex("expires"))));
          // Any non-zero secure value marks the cookie as secure.
          BasicClientCookie.setSecure((cookie.getInt(cookie.getColumnIndex("secure")) != 0));
          sessionCookie = BasicClientCookie;
          Log.d(TAG, "webview session:" + BasicClientCookie.toString());
        }
      }
      closeCursor(cookie);
      closeDB(cookieDB);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return sessionCookie;
  }

  public static void saveAllCookie(Context context, String cookie) {
    // The context argument is not used; the string is held only in memory.
    allCookie = cookie;
  }

}
