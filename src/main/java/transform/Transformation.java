/*
 * Single-method contract mapping an E_2 resource, given j_2 options, to an E_2 result.
 */
package transform;

import F2.j_2;

import H2.E_2;

public interface Transformation {
    E_2 transform(E_2 resource, j_2 options);
}
