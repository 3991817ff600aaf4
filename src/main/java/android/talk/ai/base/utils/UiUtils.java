/*
 * Static helpers: one sets a Configuration's colorMode in place, and the others build one-shot
 * vibrations.
 */
package android.talk.ai.base.utils;

import android.content.res.Configuration;
import android.os.VibrationEffect;

public abstract class UiUtils {
	public static void setColorMode(Configuration configuration, int colorMode) {
		configuration.colorMode = colorMode;
	}

	public static VibrationEffect getShortVibration() {
		// 10 ms at amplitude 50 of 255; the long effect lasts 50 ms at the same amplitude.
		return VibrationEffect.createOneShot(10, 50);
	}

	public static VibrationEffect getLongVibration() {
		return VibrationEffect.createOneShot(50, 50);
	}
}
