/*
 * Looks up the device group mapped to a given category id.
 */
package troubleshooting;

import db.entity.CategoryDeviceTypeMappingDbEntity;

public interface CategoryDeviceTypeDao {
    CategoryDeviceTypeMappingDbEntity findCategoryDeviceType(String categoryId);
}
