/*
 * Room access to the product group table: suspend calls read every row or one row by ID, add rows
 * in bulk, and empty the table.
 */
package com.galnomex.sos.domain.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galnomex.sos.data.source.database.ProductGroupDbEntity

@Dao
interface ProductGroupDao {

    @Query("SELECT * FROM PRODUCT_GROUP_TABLE")
    suspend fun getAllItems(): List<ProductGroupDbEntity>

    @Query("SELECT * FROM PRODUCT_GROUP_TABLE WHERE PRODUCT_GROUP_ID = :id")
    suspend fun getItem(id: String): ProductGroupDbEntity?

    @Insert
    suspend fun insertAll(productGroups: List<ProductGroupDbEntity>)

    /**
     * Returns how many rows were deleted, zero when the table was already empty.
     */
    @Query("DELETE FROM PRODUCT_GROUP_TABLE")
    suspend fun clearTable(): Int
}
