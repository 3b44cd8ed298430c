/*
 * Application class that only extends MultiDexApplication and adds nothing.
 */
package com.dev.android.nafilas.free.main

import androidx.multidex.MultiDexApplication

class NAfilasAppController : MultiDexApplication()
