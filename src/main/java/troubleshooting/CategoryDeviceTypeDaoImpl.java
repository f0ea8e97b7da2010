/*
 * Finds the first row of the category-to-device-group view whose CategoryId matches the given id,
 * reading it with a blocking Room call on __db. The row is mapped into a
 * CategoryDeviceTypeMappingDbEntity, and null is returned when nothing matches.
 */
package troubleshooting;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteStatement;

import db.entity.CategoryDeviceTypeMappingDbEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDeviceTypeDaoImpl implements CategoryDeviceTypeDao {

    public final RoomDatabase __db;

    public CategoryDeviceTypeDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public CategoryDeviceTypeMappingDbEntity findCategoryDeviceType(final String categoryId) {
        // Read-only and outside a transaction, and the calling thread waits for the result.
        return DBUtil.performBlocking(__db,
                true, false, db -> {
                    // LIKE matches ASCII letters without regard to case, and a percent sign or
                    // underscore in the id acts as a wildcard. LIMIT 1 with no ORDER BY leaves the
                    // choice among several matches to SQLite.
                    final String _sql = "SELECT * FROM SCT_VIEW_CategoryDeviceTypeMappings WHERE CategoryId LIKE ? LIMIT 1";
                    final SQLiteStatement _stmt = db.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // A null id is bound as NULL, and LIKE NULL is never true, so the method
                        // then returns null.
                        if (categoryId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindText(_argIndex, categoryId);
                        }
                        final int _columnIndexOfCategoryId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CategoryId");
                        final int _columnIndexOfDeviceGroupId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupId");
                        final int _columnIndexOfDeviceGroupName =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupName");
                        final CategoryDeviceTypeMappingDbEntity _result;
                        if (_stmt.step()) {
                            final String _tmpCategoryId;
                            if (_stmt.isNull(_columnIndexOfCategoryId)) {
                                _tmpCategoryId = null;
                            } else {
                                _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                            }
                            // Read without a NULL check into a primitive, so a NULL DeviceGroupId
                            // comes back as 0.0.
                            final double _tmpDeviceGroupId;
                            _tmpDeviceGroupId = _stmt.getDouble(_columnIndexOfDeviceGroupId);
                            final String _tmpDeviceGroupName;
                            if (_stmt.isNull(_columnIndexOfDeviceGroupName)) {
                                _tmpDeviceGroupName = null;
                            } else {
                                _tmpDeviceGroupName = _stmt.getText(_columnIndexOfDeviceGroupName);
                            }
                            _result = new CategoryDeviceTypeMappingDbEntity(_tmpCategoryId, _tmpDeviceGroupId, _tmpDeviceGroupName);
                        } else {
                            // No matching row gives null rather than an exception, so callers must
                            // check for it.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Closes the statement on both the found and the not-found path, and also
                        // when a lookup throws.
                        _stmt.close();
                    }
                });
    }
}
