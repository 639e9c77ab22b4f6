package unnamed

/**
 * Calls the static library member [name] of [owner] with [args]. The short names come from the
 * shrunk library build these classes were merged with; the libraries of this build have no such
 * members, so the call throws NoSuchElementException.
 */
internal fun callShrunk(owner: Class<*>, name: String, vararg args: Any?): Any? =
    owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        .apply { isAccessible = true }
        .invoke(null, *args)

/**
 * Reads the field [name] of [target], a library object whose class is not visible to this build.
 */
internal fun shrunkField(target: Any, name: String): Any? =
    target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)
