/*
 * Lists causes and solutions for a state code within one device group.
 */
package troubleshooting;

import db.entity.CausesAndSolutionDbEntity;

import java.util.List;

public interface CausesAndSolutionsDao {
    List<CausesAndSolutionDbEntity> findCausesAndSolutions(String stateCode, double deviceGroupId);
}
