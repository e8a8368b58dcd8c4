/* Stand-in for the ad SDK's debug switch. */
package com.welvefen.adlib_android;

final class Flags {
	static boolean enabled = false;
}
