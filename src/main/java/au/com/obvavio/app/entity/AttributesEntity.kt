package au.com.obvavio.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached post attribute; values holds the attribute's values as JSON text.
 */
@Entity(tableName = "attributes")
data class AttributesEntity(
    @PrimaryKey val id: String,
    val label: String?,
    val icon_name: String?,
    val values: String?
)
