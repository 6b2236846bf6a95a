/*
 * Static flags naming equalizer presets; only normal starts true.
 */
package com.cynovan.maxplayer;

public class CurrentSettings {

	static boolean normal = true, Rock = false, Pop = false, classic = false,
			Dance = false, Flat = false, Metal = false, Hiphop = false,
			latin = false;

	public CurrentSettings() {
	}
}
