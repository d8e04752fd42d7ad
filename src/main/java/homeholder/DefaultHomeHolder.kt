/*
 * Concrete home holder whose empty body keeps every BaseHomeHolder behaviour unchanged.
 */
package homeholder

class DefaultHomeHolder : BaseHomeHolder()
