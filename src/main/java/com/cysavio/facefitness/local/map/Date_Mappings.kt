/*
 * Converts between LocalDate and java.sql.Date through their ISO yyyy-MM-dd text forms.
 */
package com.cysavio.facefitness.local.map

import org.threeten.bp.LocalDate
import java.sql.Date

fun LocalDate.toSqlDate() = Date.valueOf(this.toString())!!

fun Date.toLocalDate() = LocalDate.parse(this.toString())!!
