/*
 * Marker subtype of Runnable that adds no members of its own.
 */
package app.executor

interface TaskRunnable : Runnable
