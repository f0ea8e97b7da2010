/*
 * Backs StateCodeDao with Room by running one blocking query on __db. findStateCode binds the
 * state code and the device group id into a LIKE filter over the state code table, reads at most
 * one row and maps its six columns into a StateCodeDbEntity. It returns null when no row matches.
 */
package troubleshooting;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteStatement;

import db.entity.StateCodeDbEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StateCodeDaoImpl implements StateCodeDao {

    public final RoomDatabase __db;

    public StateCodeDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public StateCodeDbEntity findStateCode(final String stateCode, final double deviceGroupId) {
        // Read-only access outside a transaction, and the calling thread waits for the single
        // result.
        return DBUtil.performBlocking(__db,
                true, false, db -> {
                    // LIKE ignores the case of ASCII letters and treats a percent sign or
                    // underscore in the code as a wildcard. The double is compared by its text
                    // form, and LIMIT 1 without ORDER BY leaves the choice among several matches
                    // to SQLite.
                    final String _sql = "SELECT * FROM SCT_StateCodes WHERE stateCode LIKE ? AND deviceGroupId LIKE ? LIMIT 1";
                    final SQLiteStatement _stmt = db.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // A null code is bound as NULL, which no LIKE test satisfies, so the
                        // method returns null.
                        if (stateCode == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindText(_argIndex, stateCode);
                        }
                        _argIndex = 2;
                        // The group id goes in as a REAL, and SQLite turns it into text for the
                        // LIKE match, for example 3.0 becomes "3.0".
                        _stmt.bindDouble(_argIndex, deviceGroupId);
                        // Column positions are resolved by name once, and a missing column throws
                        // before the row is read.
                        final int _columnIndexOfStateCodeId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCodeId");
                        final int _columnIndexOfDeviceGroupId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupId");
                        final int _columnIndexOfStateCode =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StateCode");
                        final int _columnIndexOfLanguage =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
                        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
                        final int _columnIndexOfDeviceGroupName =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupName");
                        final StateCodeDbEntity _result;
                        if (_stmt.step()) {
                            final String _tmpStateCodeId;
                            if (_stmt.isNull(_columnIndexOfStateCodeId)) {
                                _tmpStateCodeId = null;
                            } else {
                                _tmpStateCodeId = _stmt.getText(_columnIndexOfStateCodeId);
                            }
                            final double _tmpDeviceGroupId;
                            // Read into a primitive with no NULL check, so a NULL DeviceGroupId
                            // becomes 0.0 on the entity.
                            _tmpDeviceGroupId = _stmt.getDouble(_columnIndexOfDeviceGroupId);
                            final String _tmpStateCode;
                            if (_stmt.isNull(_columnIndexOfStateCode)) {
                                _tmpStateCode = null;
                            } else {
                                _tmpStateCode = _stmt.getText(_columnIndexOfStateCode);
                            }
                            final String _tmpLanguage;
                            if (_stmt.isNull(_columnIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                            }
                            final String _tmpName;
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName);
                            }
                            final String _tmpDeviceGroupName;
                            if (_stmt.isNull(_columnIndexOfDeviceGroupName)) {
                                _tmpDeviceGroupName = null;
                            } else {
                                _tmpDeviceGroupName = _stmt.getText(_columnIndexOfDeviceGroupName);
                            }
                            // The constructor takes the six values in the same order as the column
                            // lookups above.
                            _result = new StateCodeDbEntity(_tmpStateCodeId, _tmpDeviceGroupId, _tmpStateCode, _tmpLanguage, _tmpName, _tmpDeviceGroupName);
                        } else {
                            // No match yields null, so callers must handle a missing state code.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Closes the statement on every path, including a lookup that throws.
                        _stmt.close();
                    }
                });
    }
}
