package tracking

// Reports an event with its key and parameters.
interface EventReporter {
    /**
     * Neither keys nor values in info may be null.
     */
    fun report(key: String, info: Map<String, Any>)
}
