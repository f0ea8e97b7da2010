/*
 * Stores and loads CaseMultiSNUnfinishedDbEntity rows in the case_cache_multisn_unfinished table,
 * which has the same nine columns as the multisn cache table. Writes share two adapters built in
 * the constructor: an upserting INSERT and a DELETE keyed on id. Every public method blocks on
 * DBUtil.performBlocking. insert, delete, deleteList and deleteAll run in a write transaction, and
 * getAll runs as a plain read that rebuilds each entity column by column. Attachments are turned
 * to text and back by AttachmentListConverter, and the unfinished boolean is held as 1 or 0.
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
import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaseMultiSNUnfinishedCacheDaoImpl implements CaseMultiSNUnfinishedCacheDao {
  /**
   * This is the only shared state besides the two adapters; connections are borrowed per call and
   * released when the block returns.
   */
  public final RoomDatabase database;

  /**
   * Created once and reused by insertInternal; the nine placeholders follow the column list in
   * createQuery, so reordering one side means reordering the other.
   */
  public final EntityInsertAdapter<CaseMultiSNUnfinishedDbEntity> insertionAdapter;

  /**
   * Only the entity's id reaches the SQL; no other field affects which row is removed.
   */
  public final EntityDeleteOrUpdateAdapter<CaseMultiSNUnfinishedDbEntity> deletionAdapter;

  public CaseMultiSNUnfinishedCacheDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<CaseMultiSNUnfinishedDbEntity>() {
      @Override
      public String createQuery() {
        // With OR REPLACE, an entity whose key already exists overwrites the stored row, so a
        // second insert of the same entity updates it instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `case_cache_multisn_unfinished` (`id`,`itemId`,`caseNumber`,`faultClassification`,`failureDescription`,`dataloggerId`,`creationDate`,`unfinished`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final CaseMultiSNUnfinishedDbEntity entity) {
        // Every String column follows this pattern: a null value binds SQL NULL, because bindText
        // accepts only non-null text.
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
        // creationDate is a primitive long, so there is no null case to handle.
        statement.bindLong(7, entity.getCreationDate());
        // The boolean maps to an integer, true to 1 and false to 0, and getAll reverses this with
        // a non-zero check.
        final int _tmp = entity.getUnfinished() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The converter serialises the attachment list into a single text column; if it returns
        // null, the column is written as NULL.
        final String _tmp2 = AttachmentListConverter.fromAttachmentList(entity.getAttachments());
        if (_tmp2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp2);
        }
      }
    };
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<CaseMultiSNUnfinishedDbEntity>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `case_cache_multisn_unfinished` WHERE `id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final CaseMultiSNUnfinishedDbEntity entity) {
        // Binding NULL makes the WHERE clause match nothing, since NULL never equals NULL in SQL,
        // so deleting an entity without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
  }

  /**
   * Returns no converters because AttachmentListConverter is called statically, not injected as an
   * instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CaseMultiSNUnfinishedDbEntity conversation) {
    // Read-only false and in-transaction true make each insert a write transaction of its own.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.insertInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public void delete(final CaseMultiSNUnfinishedDbEntity conversation) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      this.deleteInternal(conversation, _connection);
      return null;
    });
  }

  @Override
  public int deleteList(final List<CaseMultiSNUnfinishedDbEntity> itemList) {
    // Every entity in the list is deleted inside one transaction, and the summed row count is
    // returned.
    return DBUtil.performBlocking(database, false, true, (_connection) -> this.deleteListInternal(itemList, _connection));
  }

  @Override
  public List<CaseMultiSNUnfinishedDbEntity> getAll() {
    // read-only, outside a transaction
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM case_cache_multisn_unfinished";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by column name before any row is stepped, so a schema missing one
        // of these columns fails at once with an exception.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemId");
        final int _cursorIndexOfCaseNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "caseNumber");
        final int _cursorIndexOfFaultClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faultClassification");
        final int _cursorIndexOfFailureDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failureDescription");
        final int _cursorIndexOfDataloggerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataloggerId");
        final int _cursorIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
        final int _cursorIndexOfUnfinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unfinished");
        final int _cursorIndexOfAttachments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachments");
        final List<CaseMultiSNUnfinishedDbEntity> _result = new ArrayList<CaseMultiSNUnfinishedDbEntity>();
        // Each step moves to the next row until none remain; with no rows the loop never runs and
        // the empty list is returned.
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
          // The cast to int comes before the comparison, so any stored 1 becomes true and 0
          // becomes false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfUnfinished));
          _tmpUnfinished = _tmp != 0;
          final List<AttachmentEntity> _tmpAttachments;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfAttachments)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfAttachments);
          }
          // The converter receives the stored text, or null when the column is NULL, and returns
          // the list used for the entity.
          _tmpAttachments = AttachmentListConverter.toAttachmentList(_tmp_1);
          _result.add(new CaseMultiSNUnfinishedDbEntity(_tmpId,_tmpItemId,_tmpCaseNumber,_tmpFaultClassification,_tmpFailureDescription,_tmpDataloggerId,_tmpCreationDate,_tmpUnfinished,_tmpAttachments));
        }
        return _result;
      } finally {
        // The finally block closes the statement on both the normal and the exception path.
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteAll() {
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM case_cache_multisn_unfinished";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Stepping once runs the whole DELETE. The changed-row count is read immediately on the
        // same connection, so three cached rows give 3 and an empty table gives 0.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  public final Object insertInternal(final CaseMultiSNUnfinishedDbEntity conversation,
      final SQLiteConnection _connection) {
    // The adapter binds the entity into the prepared INSERT and executes it on this connection;
    // the null return only fits the lambda in insert.
    insertionAdapter.insert(_connection, conversation);
    return null;
  }

  public final Integer deleteListInternal(final List<CaseMultiSNUnfinishedDbEntity> itemList,
      final SQLiteConnection _connection) {
    // The adapter runs one DELETE per entity and adds up the rows each one changed. For a list of
    // three entities where all three exist, the result is 3.
    final Integer _result = this.deletionAdapter.handleMultiple(_connection, itemList);
    return _result;
  }

  public final Object deleteInternal(final CaseMultiSNUnfinishedDbEntity conversation,
      final SQLiteConnection _connection) {
    // The row count from handle is ignored, so callers cannot tell whether the id existed.
    deletionAdapter.handle(_connection, conversation);
    return null;
  }
}
