package data.cache;

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity;

import java.util.List;

/**
 * Rows live in troubleshoot_solve_cache; insert replaces a row whose key already exists.
 */
public interface TroubleshootSolveCacheDao {

    void insert(TroubleshootSolveDbEntity conversation);

    void delete(TroubleshootSolveDbEntity conversation);

    // Deletes the given entities by id and returns the number of rows removed.
    int deleteList(List<TroubleshootSolveDbEntity> itemList);

    List<TroubleshootSolveDbEntity> getAll();

    int deleteAll();
}
