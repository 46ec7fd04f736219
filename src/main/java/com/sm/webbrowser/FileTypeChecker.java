/*
 * Classifies a file as image, video or audio by the lower-cased text after its last dot. That
 * extension must be in MediaExtensions.supportedExtensions, and its MIME type from MimeTypeMap
 * must start with the kind's prefix. So "clip.MP4" counts as video, while any file whose extension
 * is not listed counts as none of the three.
 */
package com.sm.webbrowser;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Sorts a supported media file (MediaExtensions.supportedExtensions) by its extension's MIME
 * type: image, video or audio. DownloadCompleteReceiver2 scrambles 100, 1000
 * or 300 leading bytes accordingly.
 */
public class FileTypeChecker {

	private static boolean isKind(File file, String kind) {
		String name = file.getName();
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		if (!MediaExtensions.supportedExtensions.contains(extension))
			return false;
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		return mimeType != null && mimeType.startsWith(kind);
	}

	public static boolean isImage(File file) {
		return isKind(file, "image/");
	}

	public static boolean isVideo(File file) {
		return isKind(file, "video/");
	}

	public static boolean isAudio(File file) {
		return isKind(file, "audio/");
	}
}
