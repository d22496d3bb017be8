/*
 * Declares an empty public class with no members, state or behavior.
 */
package com.melritix.ct_trip.update;

public class Placeholder {
}
