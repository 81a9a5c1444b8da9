/*
 * An empty final class that declares no fields or methods.
 */
package com.garridex.utilities;

public final class RefreshTokenEvent {
}
