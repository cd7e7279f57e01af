/*
 * Names the database version numbers used by the articles schema.
 */
package com.cysavio.facefitness.article.db.migr

object ArticleDatabaseVersions {

    const val VERSION_1_1_8 = 1
}
