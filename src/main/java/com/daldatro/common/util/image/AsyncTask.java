package com.daldatro.common.util.image;

/**
 * The background task of the image package: the platform's AsyncTask (doInBackground on a worker
 * thread, onPostExecute on the main thread).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
