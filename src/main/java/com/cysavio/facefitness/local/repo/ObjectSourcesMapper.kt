/*
 * Indexes FitnessObjectsSource values by their streamsSource ID and looks them up by that ID.
 * Build it through from, which fills the map; the constructor throws
 * MultipleSourcesNotSupportedError unless exactly one entry remains, so singleSourceId is always
 * that sole key.
 */
package com.cysavio.facefitness.local.repo

import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.local.other.MultipleSourcesNotSupportedError

class ObjectSourcesMapper private constructor(
        private val sourcesMap: HashMap<Byte, FitnessObjectsSource>
) {

    val singleSourceId: Byte

    init {
        if (sourcesMap.size != 1) {
            throw MultipleSourcesNotSupportedError(sourcesMap::class.java)
        } else {
            singleSourceId = sourcesMap.entries.first().key
        }
    }

    fun byID(id: Byte) = sourcesMap[id]
            ?: throw IllegalArgumentException("No source with ID ${id.toInt()}")

    companion object {

        fun from(sources: List<FitnessObjectsSource>): ObjectSourcesMapper {
            val map = HashMap<Byte, FitnessObjectsSource>()
            // A later source with the same ID replaces an earlier one, so duplicate IDs count as
            // one entry in the size check.
            sources.forEach {
                map[it.streamsSource.id] = it
            }
            return ObjectSourcesMapper(map)
        }
    }
}
