package tagflow

/** One tag of a tag-flow line: its text and, optionally, its colours ("#RRGGBB"). */
data class TagItem(val text: String? = null, val textColor: String? = null, val backgroundColor: String? = null)
