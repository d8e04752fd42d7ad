package layout

/**
 * Holds padding constants and four functions that map an anchor inside the main element's unit
 * square to an anchor for a second element, measured in that element's own width and height units.
 */
class AnchorLayout
{
    companion object
    {
        // Only BOTTOM_PADDING is nonzero, so placeRight is the only function that adds a fixed
        // gap.
        const val TOP_PADDING = 0f
        const val RIGHT_PADDING = 0f
        const val BOTTOM_PADDING = 4f
        const val LEFT_PADDING = 0f

        fun placeBottom(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            var newAnchor: Anchor = Anchor()
            // anchors outside the unit square get the default anchor
            if (mainAnchor.x>1f || mainAnchor.x<0f || mainAnchor.y>1f || mainAnchor.y<0f) return newAnchor
            // The numerator is a Float, so this is float division: a zero curHeight gives infinity
            // or NaN, not an exception.
            val verticalPadding: Float = (mainHeight*mainAnchor.y + LEFT_PADDING)/curHeight
            newAnchor.x = mainAnchor.x
            newAnchor.y = 1 + verticalPadding
            return newAnchor
        }

        fun placeTop(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            var newAnchor: Anchor = Anchor()
            // anchors outside the unit square get the default anchor
            if (mainAnchor.x>1f || mainAnchor.x<0f || mainAnchor.y>1f || mainAnchor.y<0f) return newAnchor

            // For example, mainWidth 100, x 0.5 and curWidth 50 give 50/50 = 1, so x becomes 2.
            val rightPadding: Float = (mainWidth*mainAnchor.x + RIGHT_PADDING)/curWidth
            // For example, mainHeight 80, y 0.5 and curHeight 20 give (40-20)/20 = 1, so y becomes
            // 1.5.
            val upPadding: Float = (mainHeight*mainAnchor.y - curHeight)/curHeight
            newAnchor.x = 1 + rightPadding
            newAnchor.y = mainAnchor.y + upPadding
            return newAnchor

        }
        fun placeRight(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor
        {
            var newAnchor: Anchor = Anchor()
            // anchors outside the unit square get the default anchor
            if (mainAnchor.x>1f || mainAnchor.x<0f || mainAnchor.y>1f || mainAnchor.y<0f) return newAnchor

            // This is the space below the anchor plus 4. For example, mainHeight 100, y 0.75 and
            // curHeight 29 give (25+4)/29 = 1, so y becomes -1.
            val verticalPadding: Float = (mainHeight - mainHeight*mainAnchor.y + BOTTOM_PADDING)/curHeight
            newAnchor.x = mainAnchor.x
            newAnchor.y = -verticalPadding

            return newAnchor
        }

        fun placeLeft(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int): Anchor {
            var newAnchor: Anchor = Anchor()
            // anchors outside the unit square get the default anchor
            if (mainAnchor.x>1f || mainAnchor.x<0f || mainAnchor.y>1f || mainAnchor.y<0f) return newAnchor

            // This is the width to the right of the anchor, mainWidth*(1-x), in curWidth units; it
            // is negated below.
            val rightPadding: Float = (mainWidth - mainWidth*mainAnchor.x + LEFT_PADDING)/curWidth
            val upPadding: Float = (mainHeight*mainAnchor.y - curHeight)/curHeight
            newAnchor.x = -rightPadding
            newAnchor.y = mainAnchor.y + upPadding
            return newAnchor

        }
    }
}
