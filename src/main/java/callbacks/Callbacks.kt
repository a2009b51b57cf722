/*
 * Function types for a click listener and for a listener that receives a Boolean result.
 */
package callbacks

/** Listener types the components take for their clicks. */
typealias ClickAction = () -> Unit
typealias ResultCallback = (Boolean) -> Unit
