package com.daldatro.dovechannel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daldatro.dovechannel.network.ApiInterface
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.view.activity.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Runs the app as the system would under Robolectric: the launcher activity from its launch
 * intent, then each activity it starts, idling the main looper while the backend calls run.
 */
object AppDriver {

    /** [link]: a deep link the app is started with; [backend]: another stand-in that the config call reaches. */
    fun launch(link: String? = null, backend: String? = null): Activity {
        likeADevice(backend)
        // a device has an ANDROID_ID; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "robolectric0001")
        // and a connected Wi-Fi network
        val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi)
        val intent = (if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            else Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * What a device gives the app and a JVM does not: the system starts the app's Firebase
     * provider, Retrofit hands answers to the main thread (on a JVM it keeps them on OkHttp's
     * threads), and a new process holds no signed-in user.
     */
    fun likeADevice(backend: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        }
        val main = Handler(Looper.getMainLooper())
        val retrofit = RetrofitClient.retrofit().newBuilder().callbackExecutor { main.post(it) }
        retrofit.client(RetrofitClient.okHttp.build().newBuilder().addInterceptor { chain ->
            val url = chain.request().url.toString().let { if (backend == null) it else it.replace(System.getProperty("backend.stub.url")!!, backend) }
            val response = chain.proceed(chain.request().newBuilder().url(url).build())
            val change = answer ?: return@addInterceptor response
            val type = response.body!!.contentType()
            response.newBuilder().body(change(url, response.body!!.string()).toResponseBody(type)).build()
        }.build())
        val api = retrofit.build().create(ApiInterface::class.java)
        val lazy = RetrofitClient::class.java.getDeclaredField("apiInterface\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, api)
        AppController.userHashMap.clear()
    }

    /** A test's change to the answers the app gets: (request URL, body) -> body; null leaves them as served. */
    var answer: ((String, String) -> String)? = null

    /** The controller of each activity [follow] started, to drive its lifecycle. */
    val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Follows started activities until [done] holds for the current one or [seconds] pass. */
    fun follow(first: Activity, seconds: Int = 30, onScreen: (Activity) -> Unit = {}, done: (Activity) -> Boolean): Activity {
        var current = first
        onScreen(current)
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(current).nextStartedActivity
            val target = next?.component?.className
            if (target != null && target.startsWith("com.daldatro.")) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(target) as Class<Activity>
                current = Robolectric.buildActivity(cls, next).setup().also { controllers[it.get()] = it }.get()
                onScreen(current)
                continue
            }
            if (done(current)) return current
            Thread.sleep(25)
        }
        return current
    }

    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) dialog.window?.decorView?.let { walk(it) }
        return texts
    }

    fun screenshot(activity: Activity, out: File, w: Int = 720, h: Int = 1280) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
