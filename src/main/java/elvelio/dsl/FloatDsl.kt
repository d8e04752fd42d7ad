/*
 * Collects optional float-view event callbacks through a Kotlin DSL: configure runs a lambda with
 * Builder as receiver, and each on… call stores its action in the matching nullable field. Fields
 * never set stay null. Reading builder before configure has run throws
 * UninitializedPropertyAccessException, because it is lateinit.
 */
package elvelio.dsl

import com.didi.onefloat.FloatView

class FloatDsl {

    /**
     * Being inner, each Builder keeps a reference to the FloatDsl that created it.
     */
    inner class Builder {
        internal var dismiss: (() -> Unit)? = null
        internal var createdResult: ((Boolean, String) -> Unit)? = null
        internal var beforeDismiss: ((FloatView?) -> Unit)? = null
        internal var dragEnd: ((FloatView?) -> Unit)? = null
        internal var hide: ((FloatView?) -> Unit)? = null
        internal var drag: ((FloatView?) -> Unit)? = null
        internal var touchDown: ((FloatView?) -> Unit)? = null
        internal var show: ((FloatView?) -> Unit)? = null

        /**
         * Every setter overwrites its field, so calling one twice keeps only the last action.
         */
        fun onCreatedResult(action: (Boolean, String) -> Unit) {
            createdResult = action
        }

        fun onShow(action: (FloatView?) -> Unit) {
            show = action
        }

        fun onHide(action: (FloatView?) -> Unit) {
            hide = action
        }

        fun onDismiss(action: () -> Unit) {
            dismiss = action
        }

        fun onBeforeDismiss(action: (FloatView?) -> Unit) {
            beforeDismiss = action
        }

        fun onTouchDown(action: (FloatView?) -> Unit) {
            touchDown = action
        }

        fun onDrag(action: (FloatView?) -> Unit) {
            drag = action
        }

        fun onDragEnd(action: (FloatView?) -> Unit) {
            dragEnd = action
        }
    }

    lateinit var builder: Builder

    // Creates a fresh Builder, lets the block fill in the callbacks and keeps it.
    fun configure(builder: Builder.() -> Unit) {
        // also applies the block and returns the same Builder, so a second configure call replaces
        // every callback set by the first.
        this.builder = Builder().also(builder)
    }
}
