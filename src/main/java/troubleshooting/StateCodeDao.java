/*
 * Looks up one state code entry for a given device group.
 */
package troubleshooting;

import db.entity.StateCodeDbEntity;

public interface StateCodeDao {
    StateCodeDbEntity findStateCode(String stateCode, double deviceGroupId);

}
