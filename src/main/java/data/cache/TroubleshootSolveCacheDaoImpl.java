/*
 * Caches TroubleshootSolveDbEntity rows in the troubleshoot_solve_cache table over a RoomDatabase.
 * The constructor creates an upserting insert adapter and an id-keyed delete adapter, which every
 * write reuses. Each public method blocks in DBUtil.performBlocking, with writes in a transaction
 * and getAll as a read. Every column is plain text or an integer, so no type converter takes part.
 */
package data.cache;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TroubleshootSolveCacheDaoImpl implements TroubleshootSolveCacheDao {
  /**
   * Connections come from here on each call; no connection is kept between calls.
   */
  public final RoomDatabase database;

  /**
   * The six placeholders bound in bind follow the column order written in createQuery, and the two
   * must change together.
   */
  public final EntityInsertAdapter<TroubleshootSolveDbEntity> insertionAdapter;

  /**
   * Deletion looks only at the entity's id.
   */
  public final EntityDeleteOrUpdateAdapter<TroubleshootSolveDbEntity> deletionAdapter;

  public TroubleshootSolveCacheDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<TroubleshootSolveDbEntity>() {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity that collides with a stored row on a key overwrites that row,
        // so repeated inserts of the same entity leave one row.
        return "INSERT OR REPLACE INTO `troubleshoot_solve_cache` (`id`,`productGroupId`,`serialNumber`,`stateCode`,`stepIndex`,`createdDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TroubleshootSolveDbEntity entity) {
        // A null text field binds SQL NULL, because bindText takes only a non-null String.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getProductGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductGroupId());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSerialNumber());
        }
        if (entity.getStateCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStateCode());
        }
        // stepIndex and createdDate are primitives, so they are bound as integers with no null
        // case.
        statement.bindLong(5, entity.getStepIndex());
        statement.bindLong(6, entity.getCreatedDate());
      }
    };
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<TroubleshootSolveDbEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `troubleshoot_solve_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TroubleshootSolveDbEntity entity) {
        // A null id binds NULL, which equals nothing in SQL, so such a delete removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
  }

  /**
   * Returns an empty list because no column needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TroubleshootSolveDbEntity conversation) {
    // Read-only false and in-transaction true, so each insert commits as its own write
    // transaction.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.insertInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public void delete(final TroubleshootSolveDbEntity conversation) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.deleteInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public int deleteList(final List<TroubleshootSolveDbEntity> itemList) {
    // The whole list is deleted in one transaction, and the total number of rows removed is
    // returned.
    return DBUtil.performBlocking(database, false, true, (_connection) -> this.deleteListInternal(itemList, _connection));
  }

  @Override
  public List<TroubleshootSolveDbEntity> getAll() {
    // read-only, outside a transaction
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM troubleshoot_solve_cache";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are found by name once, before the loop; a missing column throws before
        // any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfProductGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productGroupId");
        final int _cursorIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serialNumber");
        final int _cursorIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCode");
        final int _cursorIndexOfStepIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stepIndex");
        final int _cursorIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final List<TroubleshootSolveDbEntity> _result = new ArrayList<TroubleshootSolveDbEntity>();
        // The loop ends when step returns false, so an empty table yields an empty list.
        while (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpProductGroupId;
          if (_stmt.isNull(_cursorIndexOfProductGroupId)) {
            _tmpProductGroupId = null;
          } else {
            _tmpProductGroupId = _stmt.getText(_cursorIndexOfProductGroupId);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber);
          }
          final String _tmpStateCode;
          if (_stmt.isNull(_cursorIndexOfStateCode)) {
            _tmpStateCode = null;
          } else {
            _tmpStateCode = _stmt.getText(_cursorIndexOfStateCode);
          }
          final int _tmpStepIndex;
          // The stored value is narrowed to int, keeping only its low 32 bits, so 4294967297 would
          // read back as 1.
          _tmpStepIndex = (int) (_stmt.getLong(_cursorIndexOfStepIndex));
          final long _tmpCreatedDate;
          _tmpCreatedDate = _stmt.getLong(_cursorIndexOfCreatedDate);
          _result.add(new TroubleshootSolveDbEntity(_tmpId,_tmpProductGroupId,_tmpSerialNumber,_tmpStateCode,_tmpStepIndex,_tmpCreatedDate));
        }
        return _result;
      } finally {
        // The statement is closed whether the mapping finishes or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteAll() {
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM troubleshoot_solve_cache";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The count is read right after the DELETE steps, on the same connection, so it covers
        // only the rows this statement removed; four cached rows give 4.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  public final Object insertInternal(final TroubleshootSolveDbEntity conversation,
      final SQLiteConnection _connection) {
    // The adapter binds the entity and executes the INSERT on this connection; null is returned
    // only to fit the lambda in insert.
    insertionAdapter.insert(_connection, conversation);
    return null;
  }

  public final Integer deleteListInternal(final List<TroubleshootSolveDbEntity> itemList,
      final SQLiteConnection _connection) {
    // handleMultiple executes the DELETE once per entity and sums the changed rows, so ids with no
    // stored row add 0.
    final Integer _result = this.deletionAdapter.handleMultiple(_connection, itemList);
    return _result;
  }

  public final Object deleteInternal(final TroubleshootSolveDbEntity conversation,
      final SQLiteConnection _connection) {
    // The count from handle is discarded, so delete returns nothing about whether a row matched.
    deletionAdapter.handle(_connection, conversation);
    return null;
  }
}
