/*
 * Models a layout rectangle whose Bounds x and y are read as its center, and tests it against
 * other items for overlap, adjacency and overlap within a margin. Each test compares center
 * distance with combined extents and needs both axis gaps strictly negative, so boxes that only
 * touch edges do not count. Items sort by center x alone.
 */
package app.layout;

public class LayoutItem implements Comparable<LayoutItem> {
    public Bounds box;
    public LayoutItem mHitTarget = null;
    public boolean mIsFixed = false;

    public final double centerXOf(Bounds bounds) {
        return bounds.getX();
    }

    public final double centerYOf(Bounds bounds) {
        return bounds.getY();
    }

    public LayoutItem(Bounds bounds) {
        this.box = bounds;
    }

    public boolean isAdjacentTo(LayoutItem layoutItem) {
        Bounds otherBox = layoutItem.getBox();
        double x = centerXOf(this.box);
        double y = centerYOf(this.box);
        double otherX = centerXOf(otherBox);
        double otherY = centerYOf(otherBox);
        // Gap is center distance minus half the summed widths; a negative value means the x ranges
        // intersect.
        double gapX = Math.abs(x - otherX) - ((this.box.getWidth() + otherBox.getWidth()) / 2.0f);
        double gapY = Math.abs(y - otherY) - ((this.box.getHeight() + otherBox.getHeight()) / 2.0f);
        if (gapX < 0.0d && gapY < 0.0d) {
            return true;
        }
        // Horizontal overlap test with the other box shifted left by this box's width
        double shiftedGapX = Math.abs(x - (otherX - this.box.getWidth())) - ((this.box.getWidth() + otherBox.getWidth()) / 2.0f);
        // With widths 10 and 10 and centers 0 and 15, gapX is 5, but the shifted center 5 gives
        // -5, so the items count as adjacent whenever gapY is negative.
        return shiftedGapX < 0.0d && gapY < 0.0d;
    }

    public Bounds getBox() {
        return this.box;
    }

    public boolean overlaps(LayoutItem layoutItem) {
        Bounds otherBox = layoutItem.getBox();
        return Math.abs(centerXOf(this.box) - centerXOf(otherBox)) - ((otherBox.getWidth() + this.box.getWidth()) / 2.0f) < 0.0d
                && Math.abs(centerYOf(this.box) - centerYOf(otherBox)) - ((otherBox.getHeight() + this.box.getHeight()) / 2.0f) < 0.0d;
    }

    @Override
    public int compareTo(LayoutItem layoutItem) {
        Bounds otherBox = layoutItem.getBox();
        double x = centerXOf(this.box);
        double otherX = centerXOf(otherBox);
        if (x < otherX) {
            return -1;
        }
        // Equal x, or NaN on either side, yields 0, so tied items get no order by y.
        return x > otherX ? 1 : 0;
    }

    public boolean overlapsWithMargin(LayoutItem layoutItem, double margin) {
        Bounds otherBox = layoutItem.getBox();
        double x = centerXOf(this.box);
        double y = centerYOf(this.box);
        double width = this.box.getWidth();
        double height = this.box.getHeight();
        double otherX = centerXOf(otherBox);
        double otherY = centerYOf(otherBox);
        boolean overlaps = false;
        // Subtracts the whole width of whichever box has the smaller center x, then twice the
        // margin; x 0, width 10, other x 12 and margin 1 give 0, which is not an overlap.
        double gapX = (x < otherX ? Math.abs(x - otherX) - width : Math.abs(x - otherX) - otherBox.getWidth()) - (margin * 2.0d);
        double gapY = Math.abs(y - otherY) - ((height + otherBox.getHeight()) / 2.0d);
        double twiceMargin = 2.0d * margin;
        // The y gap is tested only after twice the margin is taken off it.
        if (gapX < 0.0d && gapY - twiceMargin < 0.0d) {
            overlaps = true;
        }
        return overlaps;
    }
}
