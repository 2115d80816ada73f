/*
 * Downloads the file named in an intent into a directory chosen by its type, and reports progress
 * and outcome as notifications. The download callbacks turn each event into a message for
 * messageHandler. Its callback maps the message code to a status for updateNotification. The
 * result is a progress notification under id 0, then either a success notice under id 1 or a
 * failure notice under id 2, and each of those removes id 0. Finished music and video files also
 * go to MediaStoreHelper, and finished images go to the app's complete listener.
 */
package com.garbenor.download.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.garbenor.download.AppState;
import com.garbenor.download.R;
import com.garbenor.download.net.DownloadCallback;
import com.garbenor.download.net.Downloader;
import com.garbenor.download.storage.MediaStoreHelper;
import com.garbenor.download.notification.DownloadNotifier;

import java.io.File;

public class DownloadService extends IntentService {
	public static final int TYPE_GENERAL = 0;
	public static final int TYPE_MUSIC = 1;
	public static final int TYPE_VIDEO = 2;
	public static final int TYPE_IMAGE = 3;
	public static final int TYPE_OTHER = 4;
	private static final int MSG_START = 0;
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_FINISH = 2;
	/**
	 * Set by onHandleIntent for the intent being handled. The download callbacks read it, and the
	 * finish message carries it to the handler in arg1.
	 */
	private int downloadType;
	/**
	 * Created during construction, so it uses the looper of the thread that builds the service.
	 * Every notification update therefore runs there, not where the download callbacks fire.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START:
					// Progress 0 makes updateNotification show the loading text instead of a
					// percentage.
					updateNotification(0, 0, null);
					break;
				case MSG_PROGRESS:
					updateNotification(0, msg.arg1, null);
					break;

				case MSG_FINISH:
					updateNotification(1, 0, msg.obj);
					//额外处理(如果是图片类型，还需要通知)
					if (msg.arg1 == TYPE_IMAGE) {
						DownloadCompleteListener completeListener = AppState.getCompleteListener();
						if (completeListener != null) {
							completeListener.onComplete((String) msg.obj);
						}
					}
					break;

				// Code 3 is what onError sends, and it leads to the failure notice.
				case 3:
					updateNotification(2, 0, null);
					break;
			}
			return true;
		}
	});

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		if (intent != null) {
			final String url = intent.getStringExtra("url");
			// A missing type extra falls back to TYPE_OTHER. A value outside 0 to 4 matches no
			// case, so nothing is downloaded.
			downloadType = intent.getIntExtra("type", TYPE_OTHER);
			String[] split = url.split("/");
			int len = split.length;
			if (len <= 0) {
				return;
			}
			String fileName = split[len - 1];

			switch (downloadType) {
				case TYPE_GENERAL:
					startDownload(url, AppState.generalDir + fileName);
					break;
				case TYPE_MUSIC:
					startDownload(url, AppState.musicDir + fileName);
					break;
				case TYPE_VIDEO:
					startDownload(url, AppState.videoDir + fileName);
					break;
				case TYPE_IMAGE:
					startDownload(url, AppState.imageDir + fileName);
					break;
				case TYPE_OTHER:
					startDownload(url, AppState.otherDir + fileName);
					break;
			}
		}
	}

	private void startDownload(String url, final String savePath) {
		Downloader.download(url, savePath, new DownloadCallback() {
			// Holds the last percent sent, so repeats of the same value post no message; reports
			// of 42, 42, 43 send two.
			int progress = 0;

			@Override
			public void onStart() {
				Message message = Message.obtain(messageHandler);
				message.what = MSG_START;
				message.sendToTarget();
			}

			@Override
			public void onProgress(int percent) {
				if (progress != percent) {
					progress = percent;
					Message message = Message.obtain(messageHandler);
					message.what = MSG_PROGRESS;
					message.arg1 = percent;
					message.sendToTarget();
				}
			}

			@Override
			public void onFinish(boolean isSuccess) {
				// A failed download was already reported through onError.
				if (!isSuccess) return;
				Message message = Message.obtain(messageHandler);
				message.what = MSG_FINISH;
				message.obj = savePath;
				// The type travels in arg1 so the handler can pick out image downloads.
				message.arg1 = downloadType;
				message.sendToTarget();

				// Music is registered with flag true and video with false; other types are not
				// added.
				if (downloadType == TYPE_MUSIC) {
					MediaStoreHelper.saveToMediaStore(DownloadService.this, true,
							new File(savePath), System.currentTimeMillis());
				} else if (downloadType == TYPE_VIDEO) {
					MediaStoreHelper.saveToMediaStore(DownloadService.this, false,
							new File(savePath), System.currentTimeMillis());
				}
			}

			@Override
			public void onError(String errMsg) {
				Message message = Message.obtain(messageHandler);
				message.what = 3;
				message.sendToTarget();
			}
		});
	}

	private void updateNotification(int status, int pro, Object content) {
		switch (status) {
			case 0:
				// A fresh view is built for every update and posted under id 0, replacing the
				// previous progress notification. The bar's maximum is 100 to match percent
				// values.
				RemoteViews remoteViews = new RemoteViews(AppState.getContext().getApplicationInfo().packageName,
						R.layout.notify_custom_view_layout);
				remoteViews.setTextViewText(R.id.notify_tv, getString(R.string.downloading_));
				remoteViews.setProgressBar(R.id.notify_progress_pb, 100, pro, false);
				if (pro == 0) {
					remoteViews.setTextViewText(R.id.notify_progress_tv, getString(R.string.loading_));
				} else {
					remoteViews.setTextViewText(R.id.notify_progress_tv, pro + "%");
				}
				remoteViews.setImageViewResource(R.id.notify_download_iv, AppState.getSmallIcon());

				Notification proNotification = DownloadNotifier.getInstance().
						buildCustomNotification(DownloadService.this, remoteViews);

				DownloadNotifier.getInstance().notifyById(0, proNotification);

				break;
			case 1:
				//发送通知给用户

				Notification successNotification = DownloadNotifier.getInstance().buildNotificationWithIntent(this,
						getString(R.string.download_done),
						getString(R.string.save_location_ed),
						getString(R.string.download_done),
						MediaStoreHelper.getOpenFileIntent(this, (String) content));

				// Id 1 shows the success notice, and cancelling id 0 clears the progress bar. The
				// failure case does the same with id 2.
				DownloadNotifier.getInstance().notifyById(1, successNotification);
				DownloadNotifier.getInstance().cancel(0);

				break;
			case 2:
				Notification failureNotification = DownloadNotifier.getInstance().buildNotification(
						this, getString(R.string.download_faliure),
						getString(R.string.download_tips_desc), getString(R.string.download_faliure));

				DownloadNotifier.getInstance().notifyById(2, failureNotification);
				DownloadNotifier.getInstance().cancel(0);
				break;
		}
	}

}
