/*
 * Implements the TroubleshootSolveDao operations on the troubleshoot_solve_cache table with Room,
 * wrapping each one in CoroutinesRoom.execute so it suspends instead of blocking. The constructor
 * builds three statement holders from the shared RoomDatabase: an insert-or-replace adapter, a
 * delete-by-id adapter and a whole-table delete. Insert, delete, deleteList and clearTable run
 * these holders inside an explicit database transaction and pass true as the inTransaction flag.
 * getAllItems passes false, runs a plain SELECT and maps every cursor row back into a
 * TroubleshootSolveDbEntity.
 */
package com.galnomex.sos.domain.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TroubleshootSolveDao_Impl implements TroubleshootSolveDao {
    // Every method uses this one database both to open transactions and to hand work to
    // CoroutinesRoom.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TroubleshootSolveDbEntity> __insertionAdapterOfTroubleshootSolveDbEntity;

    private final EntityDeletionOrUpdateAdapter<TroubleshootSolveDbEntity> __deletionAdapterOfTroubleshootSolveDbEntity;

    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    public TroubleshootSolveDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTroubleshootSolveDbEntity = new EntityInsertionAdapter<TroubleshootSolveDbEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL in place of an id of 0, so an entity with id 0 is
                // stored without an explicit id. An id of 7 is written as 7, and OR REPLACE
                // overwrites any row that clashes on a unique key.
                return "INSERT OR REPLACE INTO `troubleshoot_solve_cache` (`id`,`productGroupId`,`serialNumber`,`stateCode`,`stepIndex`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TroubleshootSolveDbEntity value) {
                // Placeholder numbers follow the column order in the query: 1 id, 2
                // productGroupId, 3 serialNumber, 4 stateCode, 5 stepIndex. Null strings go
                // through bindNull rather than bindString, so they are stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getProductGroupId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductGroupId());
                }
                if (value.getSerialNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSerialNumber());
                }
                if (value.getStateCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStateCode());
                }
                stmt.bindLong(5, value.getStepIndex());
            }
        };
        this.__deletionAdapterOfTroubleshootSolveDbEntity = new EntityDeletionOrUpdateAdapter<TroubleshootSolveDbEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone, so only the id of the passed entity matters and
                // its other fields are ignored.
                return "DELETE FROM `troubleshoot_solve_cache` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TroubleshootSolveDbEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed. SharedSQLiteStatement lets
                // repeated calls reuse one compiled statement.
                final String _query = "DELETE FROM troubleshoot_solve_cache";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TroubleshootSolveDbEntity troubleshootSolve,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The insert commits only if setTransactionSuccessful is reached. An exception
                // from insert skips that call, and endTransaction in finally then rolls the change
                // back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTroubleshootSolveDbEntity.insert(troubleshootSolve);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final TroubleshootSolveDbEntity troubleshootSolve,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the delete once. An entity whose id is not in the table removes
                    // nothing and raises no error; the affected-row count is dropped.
                    __deletionAdapterOfTroubleshootSolveDbEntity.handle(troubleshootSolve);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteList(final List<TroubleshootSolveDbEntity> troubleshootSolveItems,
            final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // handleMultiple deletes each item by id and returns the rows actually
                    // removed, which can be fewer than the list size. For example, ids 1, 1 and 5,
                    // both present, give 2. An empty list gives 0.
                    _total += __deletionAdapterOfTroubleshootSolveDbEntity.handleMultiple(troubleshootSolveItems);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearTable(final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it goes back to the shared holder even if the delete throws.
                // The result is the number of rows deleted, 0 for an empty table.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearTable.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllItems(
            final Continuation<? super List<TroubleshootSolveDbEntity>> continuation) {
        final String _sql = "SELECT * FROM troubleshoot_solve_cache";
        // The query takes zero bind arguments. It is acquired outside the callable and released in
        // the finally below, so each getAllItems call uses its own query object once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<TroubleshootSolveDbEntity>>() {
            @Override
            public List<TroubleshootSolveDbEntity> call() throws Exception {
                // The false argument asks DBUtil.query not to copy the cursor into memory, so rows
                // are read straight from the database while the loop runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails if a column is missing from the result set.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProductGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupId");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
                    final int _cursorIndexOfStepIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "stepIndex");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<TroubleshootSolveDbEntity> _result = new ArrayList<TroubleshootSolveDbEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TroubleshootSolveDbEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpProductGroupId;
                        // getString gives null for a NULL column, matching the nulls bound on
                        // insert, so the entity can receive null strings.
                        _tmpProductGroupId = _cursor.getString(_cursorIndexOfProductGroupId);
                        final String _tmpSerialNumber;
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        final String _tmpStateCode;
                        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
                        final int _tmpStepIndex;
                        _tmpStepIndex = _cursor.getInt(_cursorIndexOfStepIndex);
                        _item = new TroubleshootSolveDbEntity(_tmpId,_tmpProductGroupId,_tmpSerialNumber,_tmpStateCode,_tmpStepIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally frees both even when
                    // mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
