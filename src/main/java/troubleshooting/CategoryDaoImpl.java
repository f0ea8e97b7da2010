/*
 * Backs CategoryDao with Room, and getCategories reads through the RoomDatabase held in __db. The
 * constructor builds an insert adapter whose statement writes the five category columns with
 * INSERT OR REPLACE and binds each entity field to its numbered placeholder. getCategories runs a
 * blocking read that keeps only rows whose Troubleshooting column equals 1, sorts them by title
 * and maps each row to a CategoryDbEntity, turning SQL NULL into Java null field by field.
 */
package troubleshooting;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteStatement;

import db.entity.CategoryDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {

    public final RoomDatabase __db;

    // Binds an entity to a five-placeholder INSERT OR REPLACE, so a row that clashes with an
    // existing key replaces it instead of failing.
    public final EntityInsertAdapter<CategoryDbEntity> __insertionAdapterOfCategoryDbEntity;

    public CategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryDbEntity = new EntityInsertAdapter<CategoryDbEntity>() {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Categories` (`CategoryId`,`ParentCategoryId`,`Title`,`Displayorder`,`Troubleshooting`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement statement,
                             final CategoryDbEntity entity) {
                // Placeholders are 1-based and follow the column list in createQuery, and a null
                // field is bound as SQL NULL so every position stays filled.
                if (entity.getCategoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getCategoryId());
                }
                if (entity.getParentCategoryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getParentCategoryId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }
                if (entity.getDisplayOrder() == null) {
                    statement.bindNull(4);
                } else {
                    // DisplayOrder is a String on the entity, so it is stored as text, not as a
                    // number.
                    statement.bindText(4, entity.getDisplayOrder());
                }
                if (entity.getTroubleshooting() == null) {
                    statement.bindNull(5);
                } else {
                    // The Integer is widened to a long for binding, so 1 is stored as the integer
                    // 1.
                    statement.bindLong(5, entity.getTroubleshooting().intValue());
                }
            }
        };
    }

    // Returns an empty list because every column maps straight to String or Integer without a type
    // converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<CategoryDbEntity> getCategories() {
        // The two flags mark this as a read-only access outside a transaction, and the caller's
        // thread blocks until the list is built.
        return DBUtil.performBlocking(__db,
                true, false, db -> {
                    // SQLite table names ignore case, so categories names the same table as
                    // Categories in the insert. Rows whose Troubleshooting is 0 or NULL are left
                    // out, and in ascending order NULL titles come first.
                    final String _sql = "SELECT * FROM categories WHERE Troubleshooting = 1 ORDER BY Title ASC";
                    final SQLiteStatement _stmt = db.prepare(_sql);

                    try {
                        // Column positions are looked up once by name before stepping, and a
                        // missing column throws here, before any row is read.
                        final int _columnIndexOfCategoryId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CategoryId");
                        final int _columnIndexOfParentCategoryId =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ParentCategoryId");
                        final int _columnIndexOfTitle =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Title");
                        final int _columnIndexOfDisplayOrder =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Displayorder");
                        final int _columnIndexOfTroubleshooting =
                                SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Troubleshooting");
                        final List<CategoryDbEntity> _result = new ArrayList<>();
                        // Each step moves to the next row until none are left, so no match returns
                        // an empty list, never null.
                        while (_stmt.step()) {
                            final String _tmpCategoryId;
                            // Checks for NULL first so a missing value becomes Java null instead
                            // of being read as text.
                            if (_stmt.isNull(_columnIndexOfCategoryId)) {
                                _tmpCategoryId = null;
                            } else {
                                _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                            }
                            final String _tmpParentCategoryId;
                            if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
                                _tmpParentCategoryId = null;
                            } else {
                                _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
                            }
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                            }
                            final String _tmpDisplayOrder;
                            if (_stmt.isNull(_columnIndexOfDisplayOrder)) {
                                _tmpDisplayOrder = null;
                            } else {
                                _tmpDisplayOrder = _stmt.getText(_columnIndexOfDisplayOrder);
                            }
                            final Integer _tmpTroubleshooting;
                            if (_stmt.isNull(_columnIndexOfTroubleshooting)) {
                                _tmpTroubleshooting = null;
                            } else {
                                // The long is narrowed to int, and for rows matched by
                                // Troubleshooting = 1 this yields 1.
                                _tmpTroubleshooting = (int) (_stmt.getLong(_columnIndexOfTroubleshooting));
                            }

                            // Arguments follow the same column order used in the insert.
                            final CategoryDbEntity _item = new CategoryDbEntity(
                                    _tmpCategoryId,
                                    _tmpParentCategoryId,
                                    _tmpTitle,
                                    _tmpDisplayOrder,
                                    _tmpTroubleshooting);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Runs even when a column lookup or read throws, so the statement is
                        // always closed.
                        _stmt.close();
                    }
                });
    }
}
