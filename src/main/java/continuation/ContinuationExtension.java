/*
 * Marker interface that adds no members to Continuation.
 */
package continuation;

public interface ContinuationExtension extends Continuation {
}
