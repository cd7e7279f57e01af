/*
 * Keeps a set of distinct values for each key in a hash map; a key is present only while it holds
 * at least one value.
 */
package com.cysavio.facefitness.common.util.other.collect

import java.util.HashMap
import java.util.HashSet

class HashMultimap<K, V> {
  private val underlying = HashMap<K, HashSet<V>>()


  fun contains(key: K): Boolean =
    underlying.containsKey(key)


  fun contains(
    key: K,
    value: V
  ): Boolean {
    val values = underlying[key]
    return values?.contains(value) ?: false
  }


  fun add(
    key: K,
    value: V
  ) {
    underlying[key] = (underlying[key] ?: HashSet()).apply { add(value) }
  }


  fun remove(key: K) {
    underlying.remove(key)
  }


  fun remove(
    key: K,
    value: V
  ) {
    val values = underlying[key] ?: return
    values.remove(value)
    // Dropping an emptied set keeps contains(key) false once the last value of that key is
    // removed.
    if (values.isEmpty())
      underlying.remove(key)
  }
}
