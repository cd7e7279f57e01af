package com.cysavio.facefitness.local.db.migr

/**
 * All database versions should be described here
 */
object DatabaseVersions {

    /**
     * Values are Room schema versions. Each migration goes from one to a higher one.
     */
    const val APP_1_0_0 = 1
    const val APP_1_0_1 = 2
    const val APP_1_0_2 = 3
    const val APP_1_0_4 = 4
    const val APP_1_2_1 = 5
    const val APP_1_3_0 = 9
}
