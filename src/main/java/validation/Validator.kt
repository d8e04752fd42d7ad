/*
 * Declares one check, isValid, that each implementer answers for itself.
 */
package validation

interface Validator {
    fun isValid(): Boolean
}
