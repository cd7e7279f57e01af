/*
 * Reads an XML attribute as text, resolving a string resource reference through the context, else
 * taking the literal value or an empty string.
 */
package com.cysavio.facefitness.notify.view.common

import android.content.Context
import android.util.AttributeSet

internal fun AttributeSet.string(context: Context, namespace: String, attr: String) : String {
    val rid = this.getAttributeResourceValue(namespace, attr, 0)
    return if (rid != 0) {
        context.getString(rid)
    } else {
        this.getAttributeValue(namespace, attr) ?: ""
    }
}
