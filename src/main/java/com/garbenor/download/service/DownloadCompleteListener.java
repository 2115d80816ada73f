/*
 * Receives the saved file path when DownloadService finishes an image download.
 */
package com.garbenor.download.service;

public interface DownloadCompleteListener {
	void onComplete(String path);
}
