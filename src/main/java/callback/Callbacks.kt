/*
 * Function types for a click listener and for a listener that receives a Gson JsonObject.
 */
package callback

import com.google.gson.JsonObject

/** Listener types for clicks and for answers of the analytics server. */
typealias ClickAction = () -> Unit
typealias ResultCallback = (JsonObject) -> Unit
