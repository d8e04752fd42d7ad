package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

/**
 * Thrown when a library could not be loaded.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '" + library + "', " + message)
