package layout

/**
 * A point in a view's unit square ([x], [y] from 0 to 1); the default is the bottom centre.
 */
class Anchor {
    var x: Float = 0.5f
    var y: Float = 1f
}
