/*
 * Fetches a SubRip file into the cache on a worker thread, parses it there, and hands the result
 * to the main thread. On the main thread a self-reposting runnable reads the player's position
 * every 100 ms and writes the matching caption into the text view. The parsed captions in srt are
 * the state the two sides share: onPostExecute sets them before the runnable is first posted, and
 * deleteSubTitleFile ends both the pending task and the polling loop.
 */
package com.daldatro.works.abox.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.google.android.exoplayer2.subtitlesupport.Caption;
import com.google.android.exoplayer2.subtitlesupport.FormatSRT;
import com.google.android.exoplayer2.subtitlesupport.TimedTextObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Subtitles of a MediaPlayer: downloads the SRT file of the URL to the app's cache, parses it, and
 * then shows in the text view, every 100 ms, the caption at the media player's position.
 */
public class SubtitleProcessingTask extends AsyncTask<Void, Void, TimedTextObject> {

	private static final String TAG = "SubtitleProcessingTask";

	private final String subtitleUrl;
	private final TextView textSubTitle;
	private final MediaPlayer player;
	private final File file;
	/**
	 * Bound to the main looper whatever thread builds the task, so the runnable that updates the
	 * TextView always runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TimedTextObject srt;

	private final Runnable subtitleProcessor = new Runnable() {
		public void run() {
			try {
				int position = player.getCurrentPosition();
				String text = "";
				for (Caption caption : srt.captions.values()) {
					// Both bounds are inclusive, and a later match overwrites an earlier one. For
					// a caption from 0 to 10000 ms, position 10000 still shows it; with no match
					// the view is cleared with an empty string.
					if (position >= caption.start.mseconds && position <= caption.end.mseconds) {
						text = caption.content;
					}
				}
				textSubTitle.setText(Html.fromHtml(text));
			} catch (IllegalStateException e) {
				LogUtil.info(TAG, "player released");
			}
			// Reposted even after the catch, so the loop keeps running until removeCallbacks stops
			// it.
			handler.postDelayed(this, 100);
		}
	};

	public SubtitleProcessingTask(Context context, String subtitleUrl, TextView textSubTitle, MediaPlayer player) {
		this.subtitleUrl = subtitleUrl;
		this.textSubTitle = textSubTitle;
		this.player = player;
		// Every instance uses the same cache file name, so a second task's download replaces the
		// first one's file.
		this.file = new File(context.getCacheDir(), "subtitle.srt");
	}

	@Override
	protected TimedTextObject doInBackground(Void... params) {
		try {
			InputStream in = new URL(subtitleUrl).openStream();
			FileOutputStream out = new FileOutputStream(file);
			com.daldatro.loadwebimage.imageutils.Utils.CopyStream(in, out);
			out.close();
			in.close();
			FileInputStream subtitles = new FileInputStream(file);
			try {
				return new FormatSRT().parseFile(file.getName(), subtitles);
			} finally {
				subtitles.close();
			}
		} catch (Exception e) {
			LogUtil.error(TAG, "subtitles not loaded: " + subtitleUrl, e);
			// Null keeps onPostExecute from starting the caption loop.
			return null;
		}
	}

	@Override
	protected void onPostExecute(TimedTextObject result) {
		srt = result;
		if (srt != null) {
			handler.post(subtitleProcessor);
		}
	}

	/** Stops showing captions and deletes the downloaded file. */
	public void deleteSubTitleFile() {
		// A download still running then never starts showing captions.
		cancel(false);
		handler.removeCallbacks(subtitleProcessor);
		file.delete();
	}
}
