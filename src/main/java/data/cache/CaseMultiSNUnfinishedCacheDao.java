package data.cache;

import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity;

import java.util.List;

/**
 * Rows live in case_cache_multisn_unfinished, a separate table from case_cache_multisn.
 */
public interface CaseMultiSNUnfinishedCacheDao {

    void insert(CaseMultiSNUnfinishedDbEntity conversation);

    void delete(CaseMultiSNUnfinishedDbEntity conversation);

    // Deletes the given entities by id and returns the number of rows removed.
    int deleteList(List<CaseMultiSNUnfinishedDbEntity> itemList);

    List<CaseMultiSNUnfinishedDbEntity> getAll();

    int deleteAll();
}
