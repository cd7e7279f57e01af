/*
 * Supplies program, exercise and media streams and strings by id, under a byte id and online flag.
 */
package com.cysavio.facefitness.domain.common.src

import java.io.InputStream

interface FitnessStreamsSource {

    val id: Byte

    val isOnline: Boolean

    /**
     * The name is optional and defaults to null.
     */
    fun getName(): String? {
        return null
    }

    fun programs(): InputStream

    fun exercises(): InputStream

    fun media(id: String): InputStream

    fun string(id: String): String
}
