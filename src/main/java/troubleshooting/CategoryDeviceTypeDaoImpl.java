package troubleshooting;

import roomutil.CoroutinesRoom;
import roomutil.CursorUtil;

import androidx.room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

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
        return CoroutinesRoom.execute(__db,
                true, false, db -> {
                    // LIKE makes % and _ inside categoryId act as wildcards. LIMIT 1 returns at
                    // most one row, and it is arbitrary when several match.
                    final String _sql = "SELECT * FROM SCT_VIEW_CategoryDeviceTypeMappings WHERE CategoryId LIKE ? LIMIT 1";
                    final SupportSQLiteStatement _stmt = db.query(_sql);
                    try {
                        int _argIndex = 1;
                        // A null categoryId binds NULL. A LIKE against NULL matches no row, so the
                        // method returns null.
                        if (categoryId == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindString(_argIndex, categoryId);
                        }
                        final int _columnIndexOfCategoryId =
                                CursorUtil.getColumnIndexOrThrow(_stmt, "CategoryId");
                        final int _columnIndexOfDeviceGroupId =
                                CursorUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupId");
                        final int _columnIndexOfDeviceGroupName =
                                CursorUtil.getColumnIndexOrThrow(_stmt, "DeviceGroupName");
                        final CategoryDeviceTypeMappingDbEntity _result;
                        if (_stmt.step()) {
                            final String _tmpCategoryId;
                            if (_stmt.isNull(_columnIndexOfCategoryId)) {
                                _tmpCategoryId = null;
                            } else {
                                _tmpCategoryId = _stmt.getString(_columnIndexOfCategoryId);
                            }
                            // Read as a primitive without an isNull check, because the entity
                            // takes a double here.
                            final double _tmpDeviceGroupId;
                            _tmpDeviceGroupId = _stmt.getDouble(_columnIndexOfDeviceGroupId);
                            final String _tmpDeviceGroupName;
                            if (_stmt.isNull(_columnIndexOfDeviceGroupName)) {
                                _tmpDeviceGroupName = null;
                            } else {
                                _tmpDeviceGroupName = _stmt.getString(_columnIndexOfDeviceGroupName);
                            }
                            _result = new CategoryDeviceTypeMappingDbEntity(_tmpCategoryId, _tmpDeviceGroupId, _tmpDeviceGroupName);
                        } else {
                            // Null when no row matches.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Closed in finally, so a throwing column lookup still releases the
                        // statement.
                        _stmt.close();
                    }
                });
    }
}
