package data.cache;

import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity;

import java.util.List;

/**
 * Rows live in case_cache_multisn; insert replaces a row whose key already exists.
 */
public interface CaseMultiSNCacheDao {

    void insert(CaseMultiSNDbEntity conversation);

    void delete(CaseMultiSNDbEntity conversation);

    // Deletes the given entities by id and returns the number of rows removed.
    int deleteList(List<CaseMultiSNDbEntity> itemList);

    List<CaseMultiSNDbEntity> getAll();

    int deleteAll();
}
