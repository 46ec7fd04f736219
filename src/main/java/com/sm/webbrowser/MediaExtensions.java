package com.sm.webbrowser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Shared keys and the media file types that the locked-files list shows.
 */
public class MediaExtensions {
	/** Preference key of the hidden-mode code (PrefsHelper, default preferences). */
	public static String passwordKey = "hiddenCode";

	/** Lower-case extensions without the dot. */
	public static Collection<String> supportedExtensions = new HashSet<String>(Arrays.asList(
			"jpg", "jpeg", "png", "gif", "bmp", "webp",
			"mp4", "3gp", "mkv", "webm", "avi",
			"mp3", "wav", "ogg", "m4a", "aac"));
}
