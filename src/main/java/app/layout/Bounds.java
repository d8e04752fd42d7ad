package app.layout;

/**
 * A box by its centre (x, y) and its size, as LayoutItem reads it.
 */
public class Bounds {
    private final double mX;
    private final double mY;
    private final double mWidth;
    private final double mHeight;

    public Bounds(double x, double y, double width, double height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getWidth() {
        return mWidth;
    }

    public double getHeight() {
        return mHeight;
    }
}
