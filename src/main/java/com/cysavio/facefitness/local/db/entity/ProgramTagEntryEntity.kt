/*
 * Attaches a tag to a program by program_id. The composite key permits many tags per program but
 * no repeated pair.
 */
package com.cysavio.facefitness.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.cysavio.facefitness.domain.prog.ProgramTag

@Entity(tableName = "program_tag_entries", primaryKeys = ["program_id", "tag"])
class ProgramTagEntryEntity(
    @ColumnInfo(name = "program_id")
    val programID: Int,
    @ColumnInfo(name = "tag")
    val tag: ProgramTag)
