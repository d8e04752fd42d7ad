package app.layout;

public class LayoutItem implements Comparable<LayoutItem> {
    public Bounds box;
    public LayoutItem mHitTarget = null;
    public boolean mIsFixed = false;

    public final double leftOf(Bounds bounds) {
        return bounds.getX();
    }

    public final double topOf(Bounds bounds) {
        return bounds.getY();
    }

    public LayoutItem(Bounds bounds) {
        this.box = bounds;
    }

    public boolean isAdjacentTo(LayoutItem layoutItem) {
        Bounds box2 = layoutItem.getBox();
        double leftOf = leftOf(this.box);
        double topOf = topOf(this.box);
        double leftOf2 = leftOf(box2);
        double topOf2 = topOf(box2);
        double abs2 = Math.abs(leftOf - leftOf2) - ((this.box.getWidth() + box2.getWidth()) / 2.0f);
        double abs3 = Math.abs(topOf - topOf2) - ((this.box.getHeight() + box2.getHeight()) / 2.0f);
        if (abs2 < 0.0d && abs3 < 0.0d) {
            return true;
        }
        // Horizontal overlap test with the other box shifted left by this box's width
        double abs4 = Math.abs(leftOf - (leftOf2 - this.box.getWidth())) - ((this.box.getWidth() + box2.getWidth()) / 2.0f);
        return abs4 < 0.0d && abs3 < 0.0d;
    }

    public Bounds getBox() {
        return this.box;
    }

    /**
     * Treats X and Y as centers. Boxes overlap when the center distance is below half their summed
     * size on both axes. For example, centers 0 and 3 with widths 4 and 4 give 3 - 4 = -1.
     * Touching edges give 0 and do not count.
     */
    public boolean overlaps(LayoutItem layoutItem) {
        Bounds box2 = layoutItem.getBox();
        return Math.abs(leftOf(this.box) - leftOf(box2)) - ((box2.getWidth() + this.box.getWidth()) / 2.0f) < 0.0d
                && Math.abs(topOf(this.box) - topOf(box2)) - ((box2.getHeight() + this.box.getHeight()) / 2.0f) < 0.0d;
    }

    /**
     * Orders by X only. Items with equal X compare as 0 whatever their Y, so a sorted set keeps
     * just one of them.
     */
    @Override
    public int compareTo(LayoutItem layoutItem) {
        Bounds box2 = layoutItem.getBox();
        double leftOf = leftOf(this.box);
        double leftOf2 = leftOf(box2);
        if (leftOf < leftOf2) {
            return -1;
        }
        return leftOf > leftOf2 ? 1 : 0;
    }

    public boolean overlapsWithMargin(LayoutItem layoutItem, double d) {
        Bounds box2 = layoutItem.getBox();
        double leftOf = leftOf(this.box);
        double topOf = topOf(this.box);
        double width = this.box.getWidth();
        double height = this.box.getHeight();
        double leftOf2 = leftOf(box2);
        double topOf2 = topOf(box2);
        boolean z = false;
        // The gap subtracts the width of the box with the smaller X, then twice the margin. For
        // example, X 0 and 10, width 8, margin 1 give 0, which is not an overlap.
        double abs = (leftOf < leftOf2 ? Math.abs(leftOf - leftOf2) - width : Math.abs(leftOf - leftOf2) - box2.getWidth()) - (d * 2.0d);
        double abs2 = Math.abs(topOf - topOf2) - ((height + box2.getHeight()) / 2.0d);
        double d2 = 2.0d * d;
        if (abs < 0.0d && abs2 - d2 < 0.0d) {
            z = true;
        }
        return z;
    }
}
