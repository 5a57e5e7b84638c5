/*
 * Single-method listener; the contravariant T lets a Callback<Any> stand in where a
 * Callback<String> is expected.
 */
package com.ixronex.oranges.util.intef

interface Callback<in T> {
    fun onCall(t: T)
}
