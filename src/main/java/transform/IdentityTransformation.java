/*
 * Stateless Transformation that returns the resource unchanged and ignores options, so one shared
 * INSTANCE suffices.
 */
package transform;

import F2.j_2;

import H2.E_2;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final E_2 transform(E_2 resource, j_2 options) {
        return resource;
    }
}
