/*
 * Reads the troubleshooting category rows as a list of entities.
 */
package troubleshooting;

import db.entity.CategoryDbEntity;

import java.util.List;

public interface CategoryDao {

    List<CategoryDbEntity> getCategories();

}
