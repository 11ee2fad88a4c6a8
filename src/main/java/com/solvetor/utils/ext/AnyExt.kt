package com.solvetor.utils.ext

import android.util.Log

// Logs prefix + this value, tagged with the caller's class name
fun Any.log(caller: Any, prefix: String) {
    // The tag is the caller's runtime class, so a subclass logs under its own name.
    Log.d(caller::class.java.simpleName, prefix + this)
}
