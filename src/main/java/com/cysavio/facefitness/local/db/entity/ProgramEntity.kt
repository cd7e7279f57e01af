package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysavio.facefitness.domain.prog.LightweightProgram
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import java.util.Calendar

/**
 * Inherited fields carry no ColumnInfo, so their columns take the property names, e.g. titleResId.
 * localID 0 asks Room for a generated key.
 */
@Entity(tableName = "programs")
class ProgramEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localID: Int,
    override val id: String,
    override val titleResId: String,
    override val descriptionResId: String,
    override val imageFilename: String,
    override val notifInterval: Short,
    override val premiumStatus: ProgramPremiumStatus,
    override val isRecommended: Boolean,
    override val createTime: Calendar?,
    override val minAge: Byte,
    override val maxAge: Byte,
    override val difficulty: Byte,
    @ColumnInfo(name = "last_activity_date")
    val lastActivityDate: Calendar?
) : LightweightProgram()
