/*
 * Declares no members; it is an empty final class.
 */
package com.teltano.sugar;

public final class SugarConstants {
}
