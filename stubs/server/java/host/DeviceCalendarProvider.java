// Stand-in for the device's calendar provider (CalendarContract, authority com.android.calendar), for the host's part of a run.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Tables calendars and events in an in-memory SQLite database, queried with the caller's projection,
 * selection and order. It starts with one calendar (an account) and one event in it, as a phone
 * with a signed-in calendar account has. The host registers it with {@link #install()}.
 */
public class DeviceCalendarProvider extends ContentProvider {
  public static final String AUTHORITY = "com.android.calendar";
  private SQLiteDatabase db;

  /** Registers a fresh provider for com.android.calendar and returns it. */
  public static DeviceCalendarProvider install() {
    return Robolectric.setupContentProvider(DeviceCalendarProvider.class, AUTHORITY);
  }

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, account_type TEXT,"
        + " calendar_displayName TEXT, ownerAccount TEXT)");
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
        + " dtstart INTEGER, dtend INTEGER, organizer TEXT, eventTimezone TEXT, eventLocation TEXT,"
        + " availability INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)");
    db.execSQL("INSERT INTO calendars (account_name, account_type, calendar_displayName, ownerAccount)"
        + " VALUES ('avukat@example.org', 'com.google', 'avukat@example.org', 'avukat@example.org')");
    db.execSQL("INSERT INTO events (calendar_id, title, dtstart, dtend, organizer)"
        + " VALUES (1, 'Yılbaşı', 1798750800000, 1798837200000, 'avukat@example.org')");
    return true;
  }

  private static String table(Uri uri) {
    String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
    if (first.equals("calendars") || first.equals("events")) return first;
    throw new IllegalArgumentException("Unknown calendar URI " + uri);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = db.insert(table(uri), null, values);
    return id < 0 ? null : ContentUris.withAppendedId(uri, id);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return db.update(table(uri), values, selection, selectionArgs);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return db.delete(table(uri), selection, selectionArgs);
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
