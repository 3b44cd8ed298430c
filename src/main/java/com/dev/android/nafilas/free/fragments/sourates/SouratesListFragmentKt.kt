/*
 * Declares the same two bundle key constants, each private to this file.
 */
package com.dev.android.nafilas.free.fragments.sourates

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
