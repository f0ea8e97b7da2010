/*
 * Persists and reads CaseMultiSNDbEntity rows in the case_cache_multisn table through a
 * RoomDatabase. The constructor builds one insert adapter and one delete adapter, and every write
 * reuses their SQL and binding code. Each public method runs its work through
 * DBUtil.performBlocking: writes run as transactions and getAll runs as a read. The insert and
 * delete paths hand the borrowed connection to the matching Internal helper. Attachments pass
 * through AttachmentListConverter as text in both directions, and the unfinished flag is stored as
 * the integer 1 or 0.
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

import app.caseentity.AttachmentEntity;
import com.galnomex.sos.data.source.database.AttachmentListConverter;
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaseMultiSNCacheDaoImpl implements CaseMultiSNCacheDao {
  /**
   * Each public method borrows a connection from this database through performBlocking; none holds
   * one between calls.
   */
  public final RoomDatabase database;

  /**
   * Its SQL has nine placeholders in the column order listed in createQuery, so bind's indexes 1
   * to 9 must stay in step with that list.
   */
  public final EntityInsertAdapter<CaseMultiSNDbEntity> insertionAdapter;

  /**
   * Deletes match on id alone; every other field of the entity passed in is ignored.
   */
  public final EntityDeleteOrUpdateAdapter<CaseMultiSNDbEntity> deletionAdapter;

  public CaseMultiSNCacheDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<CaseMultiSNDbEntity>() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns insert into an upsert. A row that collides with an existing one
        // on a primary or unique key replaces it instead of failing, so inserting the same entity
        // twice leaves a single row.
        return "INSERT OR REPLACE INTO `case_cache_multisn` (`id`,`itemId`,`caseNumber`,`faultClassification`,`failureDescription`,`dataloggerId`,`creationDate`,`unfinished`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final CaseMultiSNDbEntity entity) {
        // bindText takes a non-null String, so each nullable text field binds SQL NULL when it is
        // absent.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getItemId());
        }
        if (entity.getCaseNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCaseNumber());
        }
        if (entity.getFaultClassification() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFaultClassification());
        }
        if (entity.getFailureDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFailureDescription());
        }
        if (entity.getDataloggerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDataloggerId());
        }
        // creationDate and unfinished are primitives, so they are bound directly with no null
        // branch.
        statement.bindLong(7, entity.getCreationDate());
        // The boolean is stored as an integer, true as 1 and false as 0, and getAll reads it back
        // with a non-zero test.
        final int _tmp = entity.getUnfinished() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The converter flattens the attachment list into one text value; a null result is stored
        // as SQL NULL.
        final String _tmp2 = AttachmentListConverter.fromAttachmentList(entity.getAttachments());
        if (_tmp2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp2);
        }
      }
    };
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<CaseMultiSNDbEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `case_cache_multisn` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final CaseMultiSNDbEntity entity) {
        // A null id binds NULL, and because NULL = NULL is not true in SQL, that delete matches no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
  }

  /**
   * No converter instances need to be supplied, because AttachmentListConverter is reached only
   * through static calls here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CaseMultiSNDbEntity conversation) {
    // The flags are read-only false and in-transaction true, so this single insert runs as its own
    // write transaction.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.insertInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public void delete(final CaseMultiSNDbEntity conversation) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.deleteInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public int deleteList(final List<CaseMultiSNDbEntity> itemList) {
    // The Integer from deleteListInternal is unboxed to the count of rows removed across the whole
    // list in one transaction.
    return DBUtil.performBlocking(database, false, true, (_connection) -> this.deleteListInternal(itemList, _connection));
  }

  @Override
  public List<CaseMultiSNDbEntity> getAll() {
    // read-only, outside a transaction
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM case_cache_multisn";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, so the table's physical
        // column order does not matter. A missing column throws here, before any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemId");
        final int _cursorIndexOfCaseNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "caseNumber");
        final int _cursorIndexOfFaultClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faultClassification");
        final int _cursorIndexOfFailureDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failureDescription");
        final int _cursorIndexOfDataloggerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataloggerId");
        final int _cursorIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
        final int _cursorIndexOfUnfinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unfinished");
        final int _cursorIndexOfAttachments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachments");
        final List<CaseMultiSNDbEntity> _result = new ArrayList<CaseMultiSNDbEntity>();
        // step returns false after the last row, so an empty table yields an empty list, not null.
        while (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpItemId;
          if (_stmt.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = _stmt.getText(_cursorIndexOfItemId);
          }
          final String _tmpCaseNumber;
          if (_stmt.isNull(_cursorIndexOfCaseNumber)) {
            _tmpCaseNumber = null;
          } else {
            _tmpCaseNumber = _stmt.getText(_cursorIndexOfCaseNumber);
          }
          final String _tmpFaultClassification;
          if (_stmt.isNull(_cursorIndexOfFaultClassification)) {
            _tmpFaultClassification = null;
          } else {
            _tmpFaultClassification = _stmt.getText(_cursorIndexOfFaultClassification);
          }
          final String _tmpFailureDescription;
          if (_stmt.isNull(_cursorIndexOfFailureDescription)) {
            _tmpFailureDescription = null;
          } else {
            _tmpFailureDescription = _stmt.getText(_cursorIndexOfFailureDescription);
          }
          final String _tmpDataloggerId;
          if (_stmt.isNull(_cursorIndexOfDataloggerId)) {
            _tmpDataloggerId = null;
          } else {
            _tmpDataloggerId = _stmt.getText(_cursorIndexOfDataloggerId);
          }
          final long _tmpCreationDate;
          _tmpCreationDate = _stmt.getLong(_cursorIndexOfCreationDate);
          final boolean _tmpUnfinished;
          final int _tmp;
          // The stored value is narrowed to int before the zero test: 1 reads as true and 0 as
          // false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfUnfinished));
          _tmpUnfinished = _tmp != 0;
          final List<AttachmentEntity> _tmpAttachments;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfAttachments)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfAttachments);
          }
          // The raw column text goes to the converter even when it is null, and the converter
          // decides what list stands for an absent value.
          _tmpAttachments = AttachmentListConverter.toAttachmentList(_tmp_1);
          _result.add(new CaseMultiSNDbEntity(_tmpId,_tmpItemId,_tmpCaseNumber,_tmpFaultClassification,_tmpFailureDescription,_tmpDataloggerId,_tmpCreationDate,_tmpUnfinished,_tmpAttachments));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a lookup or the converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteAll() {
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM case_cache_multisn";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The DELETE has to step before rows are counted. The count is read on the same connection
        // straight afterwards, so it reflects only this statement: a table of 5 rows returns 5.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  public final Object insertInternal(final CaseMultiSNDbEntity conversation,
      final SQLiteConnection _connection) {
    // The adapter binds the entity and executes the prepared INSERT on the connection it is given;
    // the null return only satisfies the value-returning lambda in insert.
    insertionAdapter.insert(_connection, conversation);
    return null;
  }

  public final Integer deleteListInternal(final List<CaseMultiSNDbEntity> itemList,
      final SQLiteConnection _connection) {
    // handleMultiple runs the DELETE once per entity and sums the changed rows. Given two entities
    // of which only one is stored, it yields 1.
    final Integer _result = this.deletionAdapter.handleMultiple(_connection, itemList);
    return _result;
  }

  public final Object deleteInternal(final CaseMultiSNDbEntity conversation,
      final SQLiteConnection _connection) {
    // The count returned by handle is dropped, so delete gives no sign of whether a row matched.
    deletionAdapter.handle(_connection, conversation);
    return null;
  }
}
