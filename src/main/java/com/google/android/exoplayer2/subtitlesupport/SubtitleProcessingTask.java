/*
 * Downloads a subtitle file from a URL on a background thread, saves it under the app's external
 * files directory, and parses it into a timed text object with the parser chosen by subtitle type.
 * Once parsing succeeds, a repeating main-thread loop shows the caption that covers the player's
 * position in a TextView. doInBackground calls getExternalFile, then downloadFile, then the
 * parser. onPostExecute starts the loop only if parsing produced a result. deleteSubTitleFile
 * cancels the task, stops the loop and deletes the saved file.
 */
package com.google.android.exoplayer2.subtitlesupport;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Here we have method which is base method. The subtitleProcessesor
 * this does the core task of the subtitle display on the screen and to
 * send android handler to get the subtitle object in background
 */
public class SubtitleProcessingTask extends AsyncTask<Void,Void, Void> {

    private String TAG = "SubtitleProcessingTask";
    private String subtitleFilePath="";
    private String subTitlePath="";
    /**
     * Written in doInBackground on a worker thread, then read by the display loop only after
     * onPostExecute has seen it non-null.
     */
    private TimedTextObject srt;
    private SubtitleType subType = SubtitleType.SRT;
    private Context context;
    private TextView textSubTitle;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds this task.
     */
    public Handler subtitleDisplayHandler;
    private ExoPlayer player;
    private boolean mDragging;

    public SubtitleProcessingTask(Context context, String filePath, SubtitleType subType, ExoPlayer player, TextView textSubTitle) {
        this.subtitleFilePath = filePath;
        this.subType = subType;
        this.player = player;
        this.textSubTitle = textSubTitle;
        subtitleDisplayHandler = new Handler();
        this.context = context;
        Log.d("SubtitleProcess" ,"SubtitleProcess:: "+filePath);

    }

    /**
     * Runs on the handler's thread and reads the player position every 100 ms until its callbacks
     * are removed.
     */
    public Runnable subtitleProcessesor = new Runnable() {
        public void run() {
            if (player !=null){
                long playerCurrentPosition = player.getCurrentPosition();
                // Captions are checked in the map's iteration order. For example, at 5000 ms with
                // captions 1000–2000 and 4000–6000, the first one has ended, so the text is
                // cleared. The second one matches, its text is shown, and the scan stops. Between
                // captions, or after the last one, the text stays cleared.
                for (Caption caption : srt.captions.values()){
                    if (playerCurrentPosition >=caption.start.mseconds && playerCurrentPosition<=caption.end.mseconds){
                        onTimedText(caption);
                        break;
                    }else if (playerCurrentPosition>caption.end.mseconds){
                        onTimedText(null);
                    }
                }
            }
            // Reposts even when the player is null, so the loop only ends through removeCallbacks
            // in deleteSubTitleFile.
            subtitleDisplayHandler.postDelayed(this,100);
        }
    };

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // Returns null if the file cannot be created. Opening the stream then throws, which is
            // caught below and leaves srt null.
            File file = getExternalFile();
            // Download errors are swallowed inside downloadFile, so the parser may receive an
            // empty or partly written file.
            downloadFile(subtitleFilePath, file);
            FileInputStream subFlStream = new FileInputStream(file);
            Log.d("SubtitleProcessingTask", "process SubtitleProcessingTask");
            if (subType==SubtitleType.TTML) {
                TimedTextFileFormat ttmlFormat = new FormatTTML();
                srt = ttmlFormat.parseFile("sample.xml", subFlStream);
            }
            else if (subType==SubtitleType.VTT){
                Log.d("SubtitleProcessingTask", "process SubtitleType.VTT "+ SubtitleType.VTT);
                TimedTextFileFormat vttFormat = new FormatVtt();
                srt = vttFormat.parseFile("sample.vtt", subFlStream);
            }
            else {
                Log.d(TAG,"Parse Srt format");
                TimedTextFileFormat sFormat = new FormatSRT();
                srt = sFormat.parseFile("sample.srt", subFlStream);
            }
            Log.d("SubtitleProcessingTask", "downloadinf subs " + srt);


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure leaves srt null, and onPostExecute then never starts the display loop.
            Log.e(TAG,"error in downloadinf subs "+e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Log.d("SubtitleProcessingTask", "Filedownloaded");

        // AsyncTask calls this on the main thread only when the task was not cancelled.
        if(srt != null){
            subtitleDisplayHandler.post(subtitleProcessesor);
        }
        super.onPostExecute(aVoid);
    }

    private void downloadFile(String URL, File targetFile) {

        try {
            Log.d("SubtitleProcess" ,"downloadFile "+URL);
            URL url = new URL(URL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            InputStream inputStream = con.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            FileOutputStream outputStream = new FileOutputStream(targetFile);
            String line = "";
            // readLine strips line terminators, so each line gets a single "\n". CRLF input is
            // therefore saved with LF endings. Both decoding and encoding use the platform default
            // charset.
            while ((line = br.readLine()) != null) {
                line += "\n";
                byte[] buffer = line.getBytes();
                outputStream.write(buffer);
            }
            outputStream.flush();
            outputStream.close();
            br.close();
        } catch (Exception e) {
            Log.d("SubtitleProcess" ,"FileNotFoundException");
            Log.d("Error ", "Error in file download"+e.getMessage());
        }

    }

    /**
     * A null caption clears the current subtitle text.
     */
    private void onTimedText(Caption text) {
        Log.d("Subtitle", "Sub Text:: "+text);
        if (text == null) {
            if (textSubTitle != null)
                textSubTitle.setText("");
            return;
        }

        if (textSubTitle !=null){
            Log.d("Subtitle", "Sub Text:: "+text.content);
            // Content is parsed as HTML, so markup such as italic tags is rendered instead of
            // shown literally.
            textSubTitle.setText(Html.fromHtml(text.content));
        }

    }

    /**
     * The file extension follows the subtitle type. Any existing file is replaced by a new empty
     * one, and its path is kept in subTitlePath so deleteSubTitleFile can remove it later.
     */
    private File getExternalFile() {
        try {
            if (subType==SubtitleType.TTML)
                subTitlePath = context.getExternalFilesDir(null).getPath()+"/sample.xml";
            else if (subType==SubtitleType.VTT)
                subTitlePath = context.getExternalFilesDir(null).getPath()+"/sample.vtt";
            else
                subTitlePath = context.getExternalFilesDir(null).getPath()+"/sample.srt";

            File file = new File(subTitlePath);
            if (file.exists())
                file.delete();
            file.createNewFile();
            return file;
        } catch (Exception e){
            Log.e(TAG,"exception in file creation");
            return null;
        }
    }

    private String getExternalFilePath() {
        return context.getExternalFilesDir(null).getPath();
    }

    private String getFileName(){
        try {
            if (subType==SubtitleType.TTML)
                subTitlePath = "sample.xml";
            else if (subType==SubtitleType.VTT)
                subTitlePath = "sample.vtt";
            else
                subTitlePath = "sample.srt";

            File file = new File(subTitlePath);
            if (file.exists())
                file.delete();
            return subTitlePath;
        }catch (Exception e){
            Log.e(TAG,"exception in file creation");
            return null;
        }
    }

    public void deleteSubTitleFile(){
        Log.d(TAG, "inside deleteSubTitleFile ");
        // A download still running then never starts polling.
        cancel(false);
        try {
            // Removes pending runs of the display loop. The TextView keeps whatever text it last
            // showed.
            if (subtitleDisplayHandler!=null)
                subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
            File file = new File(subTitlePath);
            file.delete();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
