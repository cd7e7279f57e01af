/*
 * Error naming a class that supports only one data source.
 */
package com.cysavio.facefitness.local.other

class MultipleSourcesNotSupportedError(
        classWithoutSupport: Class<*>
) : Error("${classWithoutSupport.simpleName} hasn't been migrated to support multiple data sources")
