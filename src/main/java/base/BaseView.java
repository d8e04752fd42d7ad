package base;

/** A screen part that a presenter feeds. */
public interface BaseView {
}
