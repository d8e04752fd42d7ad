package detectionmodel

/** The state-detection rows of the home page, as the server sends them (parsed by Gson). */
class DetectionModels {
    /**
     * One detection row. id/type/subType name what was detected for the row kinds that read them;
     * time (ms) is set for rows with a detection time; locationInfo for the hot-block row.
     */
    data class DetectionItem(
        val id: Int = 0,
        val type: Int = 0,
        val subType: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val time: Long = 0,
        val actionButton: ActionButton? = null,
        val locationInfo: LocationInfo? = null
    ) {
        data class LocationInfo(
            val locationText: String? = null,
            val leftIconUrl: String? = null,
            val tip: String? = null,
            val rightIconUrl: String? = null,
            val features: List<ExtInfo?>? = null,
            val labels: List<Label?>? = null
        ) {
            data class ExtInfo(
                val text: String? = null,
                val highlightText: String? = null,
                val highlightColor: String? = null,
                val bubbleText: String? = null,
                val iconUrl: String? = null
            )

            data class Label(val text: String? = null, val textColor: String? = null, val backgroundColor: String? = null)
        }
    }

    /** A "set it, then come back" row: position names the setting. */
    data class StateDetectItem(
        val position: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val setting: ActionButton? = null
    )

    data class ActionButton(val text: String? = null, val url: String? = null)
}
