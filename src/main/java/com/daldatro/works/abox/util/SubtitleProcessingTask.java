package com.daldatro.works.abox.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The subtitles of the old player screen (VideoPlayerScreen): downloads the SRT file of the
 * video, reads its captions and, while the MediaPlayer plays, shows in the text view the caption
 * whose start-end range holds the player's position (polled every 100 ms). The sibling of
 * exoplayer2.subtitlesupport.SubtitleProcessingTask for the platform MediaPlayer.
 */
public class SubtitleProcessingTask extends AsyncTask<Void, Void, List<SubtitleProcessingTask.Caption>> {

	private static final String TAG = "SubtitleProcessingTask";
	private static final Pattern TIMES = Pattern.compile(
			"(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

	/** One caption: its text (HTML) and its times in ms. */
	static class Caption {
		final long start, end;
		final String content;

		Caption(long start, long end, String content) {
			this.start = start;
			this.end = end;
			this.content = content;
		}
	}

	private final String subtitleUrl;
	private final TextView textSubTitle;
	private final MediaPlayer player;
	private final File subtitleFile;
	private final Handler subtitleDisplayHandler = new Handler();
	private List<Caption> captions = new ArrayList<Caption>();

	private final Runnable subtitleProcessor = new Runnable() {
		@Override
		public void run() {
			try {
				long position = player.getCurrentPosition();
				for (Caption caption : captions) {
					if (position >= caption.start && position <= caption.end) {
						textSubTitle.setText(Html.fromHtml(caption.content));
						break;
					}
				}
			} catch (IllegalStateException released) {
				return;
			}
			subtitleDisplayHandler.postDelayed(this, 100);
		}
	};

	public SubtitleProcessingTask(Context context, String subtitleUrl, TextView textSubTitle, MediaPlayer player) {
		this.subtitleUrl = subtitleUrl;
		this.textSubTitle = textSubTitle;
		this.player = player;
		subtitleFile = new File(context.getCacheDir(), "subtitle.srt");
	}

	@Override
	protected List<Caption> doInBackground(Void... params) {
		try {
			InputStream in = new URL(subtitleUrl).openStream();
			FileOutputStream out = new FileOutputStream(subtitleFile);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return parseSrt(new FileInputStream(subtitleFile));
		} catch (Exception e) {
			LogUtil.info(TAG, "subtitles not loaded: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Caption> result) {
		if (result != null) {
			captions = result;
			subtitleDisplayHandler.post(subtitleProcessor);
		}
	}

	/** Reads SRT blocks: a counter line, a "start --> end" line, then the text up to a blank line. */
	static List<Caption> parseSrt(InputStream in) throws java.io.IOException {
		List<Caption> result = new ArrayList<Caption>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		Matcher times = null;
		StringBuilder text = new StringBuilder();
		for (String line = reader.readLine(); ; line = reader.readLine()) {
			if (line == null || line.trim().isEmpty()) {
				if (times != null && text.length() > 0) {
					result.add(new Caption(ms(times, 1), ms(times, 5), text.toString()));
				}
				times = null;
				text.setLength(0);
				if (line == null) {
					break;
				}
			} else if (times == null) {
				Matcher m = TIMES.matcher(line);
				if (m.find()) {
					times = m;
				}
			} else {
				text.append(text.length() > 0 ? "<br/>" : "").append(line);
			}
		}
		reader.close();
		return result;
	}

	private static long ms(Matcher m, int group) {
		return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
				+ Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
	}

	/** Stops following the player and deletes the downloaded file. */
	public void deleteSubTitleFile() {
		subtitleDisplayHandler.removeCallbacks(subtitleProcessor);
		subtitleFile.delete();
	}
}
