/*
 * Declares no fields or methods, so it holds no state.
 */
package com.unity3d.mediation.utilities;

public class UuidLoader {
}
