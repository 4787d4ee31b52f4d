/*
 * Enumerates five connection states: disconnected, connecting, connected, reconnecting and
 * disconnecting.
 */
package com.selvono.android.common.model.provider.signala;

public enum ConnectionState {
	Disconnected, Connecting, Connected, Reconnecting, Disconnecting;
}
