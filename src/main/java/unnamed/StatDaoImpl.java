/*
 * Stores and reads Stat records through Room. Writes run inside a database transaction and reads
 * go through a pooled query and a cursor. Inserts share one insertion adapter that maps seven Stat
 * fields to positional parameters. The two no-argument deletes use shared statements that are
 * acquired and released on each call, while the two list deletes compile a new statement each
 * time, with one placeholder per list element. Every SQL string and column name comes from
 * StringDecoder.decode at runtime, and each database method first asserts that the caller is not
 * inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yao.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle plus three statement holders that are built once in the constructor
 * and reused by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class StatDaoImpl implements StatDao {
  private final RoomDatabase __db;
  /**
   * Shared by insert and insertAll, so both write through the same SQL text and the same bindStat
   * column order.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;
  /**
   * Used only by deleteAll; Room compiles its SQL on first acquire and keeps the statement for
   * later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used only by deleteSent, following the same acquire and release pattern as the deleteAll
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSent;

  /**
   * Only creates the three statement holders here; Room calls each createQuery later, when that
   * statement is first compiled.
   */
  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {

      // Room calls this once for each entity being inserted; it passes the work to bindStat and
      // adds the timing check.
      @Override
      public void bind(SupportSQLiteStatement statement, Stat value) {
        final long _start = System.currentTimeMillis();
        bindStat(statement, value);
        final long _elapsed = System.currentTimeMillis() - _start;
        // Timing trace, printed only when the elapsed time exceeds the threshold
        if (_elapsed > 1702374548631L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      // Supplies the insert SQL that Room compiles; its placeholders must line up with the seven
      // positions bound in bindStat.
      @Override
      public String createQuery() {
        final long _start = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1702374548631L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
      }

      // Parameter indices start at 1. For example, id 5, sessionId null, eventName "e", content
      // null, statCacheTime 1000, uploadEnable true and uploadSuccess false bind 5, NULL, "e",
      // NULL, 1000, 1, 0 to positions 1 through 7.
      public void bindStat(
        SupportSQLiteStatement statement, Stat value
      ) {
        final long _start = System.currentTimeMillis();
        statement.bindLong(1, value.id);
        if (value.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.eventName);
        }
        if (value.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.content);
        }
        statement.bindLong(5, value.statCacheTime);
        // SQLite has no boolean type, so each flag is stored as 1 or 0; getAll turns any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.uploadEnable ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.uploadSuccess ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1702374548631L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    };
    // Provides the SQL for the no-argument statement that deleteAll executes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final long _start = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1702374548631L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
      }
    };
    // Provides the SQL for the no-argument statement that deleteSent executes.
    this.__preparedStmtOfDeleteSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final long _start = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1702374548631L) {
          System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
      }
    };
  }

  /**
   * Returns an empty list that cannot be modified, so callers must not add to it.
   */
  public static List<Class<?>> getEntityClasses() {
    final long _start = System.currentTimeMillis();
    List list = Collections.emptyList();
    final long _elapsed = System.currentTimeMillis() - _start;
    if (_elapsed > 1702374548632L) {
      System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return list;
  }

  /**
   * Commits only if setTransactionSuccessful is reached; if the adapter throws, endTransaction
   * rolls the insert back. Timing sits in finally, so it is measured on failure too.
   */
  @Override
  public void insert(final Stat stat) {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Builds the SQL as a decoded prefix, then ids.size() comma-separated "?" placeholders, then a
   * decoded suffix; three ids give "?,?,?". Because the placeholder count changes per call, the
   * statement is compiled fresh rather than shared. A null list throws at size(), and an empty
   * list adds no placeholders.
   */
  @Override
  public void deleteByIds(List<String> ids) {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
    // Binds the elements in list order from index 1; a null element becomes SQL NULL.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Parameters are bound before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Releases the statement after endTransaction, in finally, so the shared statement is given back
   * for reuse even when execution throws.
   */
  @Override
  public void deleteAll() {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Reads column 0 of the first result row as an int and returns 0 when the cursor has no rows.
   * The cursor is closed and the pooled query released in finally.
   */
  @Override
  public int count() {
    final long _start = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The 0 means the query takes no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Follows the same transaction and acquire/release sequence as deleteAll, using its own shared
   * statement.
   */
  @Override
  public void deleteSent() {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSent.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSent.release(_stmt);
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Works like deleteByIds: one placeholder and one binding per list element, in order, with null
   * elements bound as NULL and the statement compiled per call.
   */
  @Override
  public void deleteByIdList(List<String> sessionIdList) {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int _inputSize = sessionIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
    for (String _item : sessionIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Maps every cursor row to a new Stat, and returns an empty list when there are no rows. Cursor
   * and query are released in finally.
   */
  @Override
  public List<Stat> getAll() {
    final long _start = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result set lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Sized from the row count so the list does not need to grow while rows are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable text columns are checked with isNull, so a stored NULL stays null on the Stat
        // rather than being read as a value.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        // Any nonzero stored value maps to true, matching the 1/0 written by bindStat.
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * The whole list goes in under one transaction: the adapter binds and runs its statement once
   * per element, and a failure on any element rolls back all of them.
   */
  @Override
  public void insertAll(final List<Stat> stats) {
    final long _start = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long _elapsed = System.currentTimeMillis() - _start;
      if (_elapsed > 1702374548632L) {
        System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
