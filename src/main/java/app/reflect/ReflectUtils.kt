/*
 * Reads a field declared on obj's own class by reflection, logging and returning null on any
 * exception.
 */
package app.reflect

fun getFieldSafe(obj: Any, fieldName: String, isPrivate:Boolean = false): Any? {
    return try {
        val declaredField = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            declaredField.isAccessible = true
        }
        declaredField.get(obj)
    } catch (e: Exception) {
        Logger.log("getFieldSafe error on $obj $fieldName")
        null
    }
}
