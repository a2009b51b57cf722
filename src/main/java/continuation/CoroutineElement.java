/*
 * Marker interface that adds no members to c5.g_2.
 */
package continuation;

public interface CoroutineElement extends c5.g_2 {
}
