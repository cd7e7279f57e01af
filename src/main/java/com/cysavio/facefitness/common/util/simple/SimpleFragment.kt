/*
 * Base Moxy fragment that inflates one fixed layout and reads typed values from its arguments. A
 * value is returned if its key is present. Otherwise the given default is returned, and a null
 * default makes the key mandatory, so an Error is thrown.
 */
package com.cysavio.facefitness.common.util.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import moxy.MvpAppCompatFragment

@Suppress("Unused")
abstract class SimpleFragment(private val layoutResId: Int) : MvpAppCompatFragment() {
    @CallSuper
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutResId, container, false)

    @Throws(Error::class)
    protected fun getIntArgument(key: String, integer: Int?): Int {
        // Presence is checked by key, so a stored 0 still wins over the default. A missing
        // arguments bundle counts as a missing key.
        return if (arguments?.containsKey(key) == true) {
            arguments!!.getInt(key)
        } else {
            integer ?: throw Error("Missing int extra: $key")
        }
    }

    @Throws(Error::class)
    protected fun requireIntArgument(key: String): Int {
        return getIntArgument(key, null)
    }

    @Throws(Error::class)
    protected fun getShortArgument(key: String, default: Short?): Short {
        return if (arguments?.containsKey(key) == true) {
            arguments!!.getShort(key)
        } else {
            default ?: throw Error("Missing short int extra: $key")
        }
    }

    @Throws(Error::class)
    protected fun requireShortArgument(key: String): Short {
        return getShortArgument(key, null)
    }

    @Throws(Error::class)
    private fun getStringArgument(key: String, required: Boolean, default: String? = null): String? {
        // A key stored with a null value returns null even when it is required. Only
        // requireNonNullStringArgument rejects that case.
        return if (arguments?.containsKey(key) == true) {
            arguments!!.getString(key)
        } else if (!required) {
            default
        } else {
            throw Error("Missing string extra: $key")
        }
    }

    @Throws(Error::class)
    protected fun getStringArgument(key: String, default: String?): String? {
        return getStringArgument(key, false, default)
    }

    /**
     * Gets a string argument that must be present. May throw Error
     */
    protected fun requireStringArgument(key: String): String? {
        return getStringArgument(key, true)
    }

    /**
     * Gets a non-null string argument. May throw Error or NPE
     */
    @Throws(Error::class, NullPointerException::class)
    protected fun requireNonNullStringArgument(key: String): String {
        // Throws Error if the key is absent, or NullPointerException if it is present with a null
        // value.
        return requireStringArgument(key)
            ?: throw NullPointerException("$key string extra must not be null")
    }
}
