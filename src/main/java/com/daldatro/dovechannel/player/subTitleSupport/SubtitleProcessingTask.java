/*
 * Downloads a subtitle file on a background thread, saves it under the app's external files
 * directory, parses it as TTML, VTT or SRT according to the chosen type, and shows the caption for
 * the current playback position in a TextView. doInBackground fills the shared srt object.
 * onPostExecute, on the main thread, starts the polling runnable only if parsing produced that
 * object, and the runnable then reposts itself on the constructor's Handler. deleteSubTitleFile
 * stops that loop and removes the saved file, whose path getExternalFile stored in subTitlePath.
 */
package com.daldatro.dovechannel.player.subTitleSupport;

import F0.PositionProvider;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SubtitleProcessingTask extends AsyncTask<Void, Void, Void> {
    private String TAG = "SubtitleProcessingTask";
    private String subtitleFilePath="";
    private Context context;
    private String subTitlePath="";
    private SubtitleType subType=SubtitleType.SRT;
    private ExoPlayer player;
    private TextView textSubTitle;
    /**
     * Parsed captions, written on the background thread and read by the runnable only after
     * onPostExecute has seen it non-null.
     */
    private TimedTextObject srt;
    public Handler subtitleDisplayHandler;


    // Polls the player position and shows the caption that covers it
    public Runnable subtitleProcessesor = new Runnable() {
        public void run() {
            if (player != null) {
                // The player object must also implement PositionProvider, or this cast throws; the
                // position is compared in the same millisecond units as caption bounds.
                long position = ((PositionProvider) player).getPosition();
                // Captions are walked in map order and the first one covering the position wins; a
                // past caption calls onTimedText(null), which clears the caption text.
                for (Caption caption : srt.captions.values()) {
                    // Both bounds are inclusive, so a caption spanning 1000 to 2500 is still shown
                    // at position 2500.
                    if (position >= caption.start.mseconds && position <= caption.end.mseconds) {
                        onTimedText(caption);
                        break;
                    }
                    if (position > caption.end.mseconds) {
                        onTimedText(null);
                    }
                }

            }
            // The repost happens even when player is null, so the loop runs until
            // deleteSubTitleFile removes the callback.
            subtitleDisplayHandler.postDelayed(this, 100);
        }
    };

    @Override
    public Void doInBackground(Void... params) {

        try {
            // If file creation fails this is null; the download then fails inside its own catch,
            // and opening the stream throws into the catch below, leaving srt null.
            File outPutFile = getExternalFile();
            downloadFile(subtitleFilePath, outPutFile);
            InputStream is = new FileInputStream(outPutFile);
            Log.d("SubtitleProcessingTask","process SubtitleProcessingTask");
            TimedTextObject srtTemp = null;
            if(subType==SubtitleType.TTML){
                // The name passed is fixed per format, while the content comes from the freshly
                // saved copy.
                srtTemp = new FormatTTML().parseFile("sample.xml", is);
            }else if(subType==SubtitleType.VTT){
                Log.d("SubtitleProcessingTask","process SubtitleType.VTT "+SubtitleType.VTT);
                srtTemp = new FormatVtt().parseFile("sample.vtt", is);
            }else {
                Log.d(TAG,"Parse Srt format");
                srtTemp = new FormatSRT().parseFile("sample.srt", is);
            }
             // Assigned only after a parse returns, so any exception leaves srt unchanged and
             // onPostExecute skips polling.
             srt =srtTemp;
            Log.d("SubtitleProcessingTask","downloadinf subs "+srt);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"error in downloadinf subs "+e.getMessage());
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        Log.d("SubtitleProcessingTask","Filedownloaded");
        if (srt != null) {
            // Posting rather than calling directly runs the first check on the main thread's next
            // loop pass.
            subtitleDisplayHandler.post(subtitleProcessesor);
        }
        super.onPostExecute(aVoid);
    }

    public SubtitleProcessingTask(Context context, String subtitleFilePath,SubtitleType subType,ExoPlayer player,TextView textSubTitle) {

        this.subtitleFilePath = subtitleFilePath;
        this.subType=subType;
        this.player=player;
        this.textSubTitle=textSubTitle;
        // Handler() binds to the constructing thread's Looper, so construct this on the main
        // thread for the runnable to touch the TextView.
        subtitleDisplayHandler = new Handler();
        this.context = context;
        Log.d("SubtitleProcess", "SubtitleProcess:: " + subtitleFilePath);
    }

    private void downloadFile(String subtitleFilePath, File outPutFile) {
        try {
            Log.d("SubtitleProcess", "downloadFile " + subtitleFilePath);
            URL url = new URL(subtitleFilePath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = connection.getInputStream();
            // Reading by line with the default charset rewrites every line ending as a single
            // newline and adds one after the last line.
            BufferedReader bfr = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            FileOutputStream stream = new FileOutputStream(outPutFile);
            while ((line = bfr.readLine()) != null) {
                stream.write((line+"\n").getBytes());
            }
            stream.flush();
            stream.close();
            bfr.close();
        } catch (Exception e) {
            Log.d("SubtitleProcess", "FileNotFoundException");
            Log.d("Error ", "Error in file download" + e.getMessage());
        }
    }


    private File getExternalFile() {
        try {
            if(subType==SubtitleType.TTML){
                subTitlePath = getExternalFilePath() + "/sample.xml";
            }else if(subType==SubtitleType.VTT){
            subTitlePath = getExternalFilePath() + "/sample.vtt";
            }else {
                subTitlePath = getExternalFilePath() + "/sample.srt";
            }

            File file = new File(subTitlePath);
            // An older download of the same format is replaced by an empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            return file;

        } catch (Exception ex) {
            Log.e(TAG, "exception in file creation");
        }
        return null;
    }


    private String getExternalFilePath() {
        // getExternalFilesDir can return null when storage is unavailable; the resulting exception
        // is caught in getExternalFile.
        return context.getExternalFilesDir(null).getPath();
    }

    private String getFileName() {
        try {
            if(subType==SubtitleType.TTML){
                subTitlePath = "sample.xml";
            }else if(subType==SubtitleType.VTT){
                subTitlePath = "sample.vtt";
            }else {
                subTitlePath = "sample.srt";
            }
            File file = new File(subTitlePath);
            if (file.exists()) {
                file.delete();
            }
            return subTitlePath;

        } catch (Exception ex) {
            Log.e(TAG, "exception in file creation");
        }
        return null;
    }

    /**
     * A null caption clears the view; otherwise the content is rendered as HTML so inline tags
     * style the text.
     */
    private void onTimedText(Caption text) {
        if (text == null) {
            if (textSubTitle != null) {
                textSubTitle.setText("");
            }
            return;
        }
        if(textSubTitle!=null){
            textSubTitle.setText(Html.fromHtml(text.content));
        }
    }

    public void deleteSubTitleFile(){
        Log.d(TAG,"inside deleteSubTitleFile ");
        // A download still running then never starts polling.
        cancel(false);
        try {
            if (subtitleDisplayHandler != null) {
                subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
            }
            File file = new File(subTitlePath);
            // Removing the callback first stops the loop before the file goes away.
            if (file.exists()) {
                file.delete();
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
