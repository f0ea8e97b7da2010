/*
 * Backs CausesAndSolutionsDao with Room by running a single blocking query on __db.
 * findCausesAndSolutions binds the state code and the device group id into a LIKE filter over the
 * causes-and-solutions table, steps through every matching row in sequence-number order and builds
 * one CausesAndSolutionDbEntity per row. Every column is null-checked before it is read, so a NULL
 * in any of the ten columns becomes a null field on the entity, and the list is empty, never null,
 * when no row matches.
 */
package troubleshooting;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteStatement;

import db.entity.CausesAndSolutionDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CausesAndSolutionsDaoImpl implements CausesAndSolutionsDao {

    public final RoomDatabase __db;

    public CausesAndSolutionsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<CausesAndSolutionDbEntity> findCausesAndSolutions(final String stateCode,
                                                                  final double deviceGroupId) {
        // The flags mark the access as read-only and outside a transaction, and the caller blocks
        // until the list is complete.
        return DBUtil.performBlocking(__db, true, false, db -> {
            // LIKE compares text forms, so a state code such as "e1" also matches "E1", and the
            // device group matches only where the stored value renders to the same text as the
            // bound double, for example REAL 3.0 on both sides gives "3.0". Rows come back in
            // ascending sequence number, with NULL sequence numbers first.
            final String _sql = "SELECT * FROM SCT_CausesAndSolutions WHERE stateCode LIKE ? AND deviceGroupId LIKE ? ORDER BY sequencenumber";
            final SQLiteStatement _stmt = db.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null state code is bound as NULL, which no LIKE comparison satisfies, so the
                // result is an empty list.
                if (stateCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, stateCode);
                }
                _argIndex = 2;
                // Bound as a REAL, not as text, and SQLite converts it to text for the LIKE
                // comparison.
                _stmt.bindDouble(_argIndex, deviceGroupId);
                // All ten column positions are resolved by name before stepping, so a renamed
                // column throws before any row is read.
                final int _columnIndexOfCausesAndSolutionId =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CausesAndSolutionId");
                final int _columnIndexOfStateCode =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCode");
                final int _columnIndexOfDeviceGroupId =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupId");
                final int _columnIndexOfCause = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Cause");
                final int _columnIndexOfSolution =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Solution");
                final int _columnIndexOfLanguage =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
                final int _columnIndexOfSequencenumber =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Sequencenumber");
                final int _columnIndexOfArticleNumber =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ArticleNumber");
                final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Role");
                final int _columnIndexOfCauseSolutionFlagId =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CauseSolutionFlagId");
                final List<CausesAndSolutionDbEntity> _result = new ArrayList<>();
                // Collects every matching row in the order SQLite returns it, which is the ORDER
                // BY sequence.
                while (_stmt.step()) {
                    final String _tmpCausesAndSolutionId;
                    if (_stmt.isNull(_columnIndexOfCausesAndSolutionId)) {
                        _tmpCausesAndSolutionId = null;
                    } else {
                        _tmpCausesAndSolutionId = _stmt.getText(_columnIndexOfCausesAndSolutionId);
                    }
                    final String _tmpStateCode;
                    if (_stmt.isNull(_columnIndexOfStateCode)) {
                        _tmpStateCode = null;
                    } else {
                        _tmpStateCode = _stmt.getText(_columnIndexOfStateCode);
                    }
                    // Kept as a boxed Double so a NULL group id stays null instead of becoming
                    // 0.0.
                    final Double _tmpDeviceGroupId;
                    if (_stmt.isNull(_columnIndexOfDeviceGroupId)) {
                        _tmpDeviceGroupId = null;
                    } else {
                        _tmpDeviceGroupId = _stmt.getDouble(_columnIndexOfDeviceGroupId);
                    }
                    final String _tmpCause;
                    if (_stmt.isNull(_columnIndexOfCause)) {
                        _tmpCause = null;
                    } else {
                        _tmpCause = _stmt.getText(_columnIndexOfCause);
                    }
                    final String _tmpSolution;
                    if (_stmt.isNull(_columnIndexOfSolution)) {
                        _tmpSolution = null;
                    } else {
                        _tmpSolution = _stmt.getText(_columnIndexOfSolution);
                    }
                    final String _tmpLanguage;
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                    }
                    // The sequence number is read as a Double, so fractional values are kept, and
                    // NULL stays null.
                    final Double _tmpSequencenumber;
                    if (_stmt.isNull(_columnIndexOfSequencenumber)) {
                        _tmpSequencenumber = null;
                    } else {
                        _tmpSequencenumber = _stmt.getDouble(_columnIndexOfSequencenumber);
                    }
                    final String _tmpArticleNumber;
                    if (_stmt.isNull(_columnIndexOfArticleNumber)) {
                        _tmpArticleNumber = null;
                    } else {
                        _tmpArticleNumber = _stmt.getText(_columnIndexOfArticleNumber);
                    }
                    final String _tmpRole;
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole);
                    }
                    final Integer _tmpCauseSolutionFlagId;
                    if (_stmt.isNull(_columnIndexOfCauseSolutionFlagId)) {
                        _tmpCauseSolutionFlagId = null;
                    } else {
                        // The stored long is narrowed with an int cast before it is boxed.
                        _tmpCauseSolutionFlagId = (int) (_stmt.getLong(_columnIndexOfCauseSolutionFlagId));
                    }

                    // Arguments follow the entity's constructor order, which differs from the
                    // order of the column lookups only in name, not in sequence.
                    final CausesAndSolutionDbEntity _item = new CausesAndSolutionDbEntity(
                            _tmpCausesAndSolutionId,
                            _tmpStateCode,
                            _tmpDeviceGroupId,
                            _tmpCause,
                            _tmpSolution,
                            _tmpLanguage,
                            _tmpSequencenumber,
                            _tmpArticleNumber,
                            _tmpRole,
                            _tmpCauseSolutionFlagId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The statement is closed whether the loop finishes or a read throws.
                _stmt.close();
            }
        });
    }
}
