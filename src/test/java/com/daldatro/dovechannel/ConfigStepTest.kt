/*
 * Checks the config step on its own. DmsConfigParser fetches the config from the backend stub that
 * BackendStub.start pointed dms.url at, and reports a model and two flags through a callback. The
 * test waits for the callback, checks that neither flag is set and that the config's URLs lead to
 * the stub, then calls one of those URLs through GetMethodParser.
 */
package com.daldatro.dovechannel

import com.daldatro.dovechannel.model.DmsResponseModel
import com.daldatro.dovechannel.parser.DmsConfigParser
import com.daldatro.dovechannel.parser.GetMethodParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.view.activity.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The config step of the start: the DMS config is fetched from the stand-in into AppController. */
@RunWith(RobolectricTestRunner::class)
class ConfigStepTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() }
    }

    @Test
    fun configIsLoadedIntoAppControllerAndItsEndpointsReachTheStandIn() {
        val app = RuntimeEnvironment.getApplication() as AppController
        SplashActivity.mContext = app   // as SplashActivity.onCreate does before the config call
        var result: Triple<DmsResponseModel?, Boolean, Boolean>? = null
        DmsConfigParser().configParse { model, update, force -> result = Triple(model, update, force) }
        // Polls until the callback has stored a result, idling the main looper meanwhile, for up
        // to 15 seconds.
        BackendStub.waitFor { result != null }

        // second and third are the callback's update and force flags; neither may be set for the
        // stub's config.
        assertEquals(false, result!!.second)
        assertEquals(false, result!!.third)
        val loginUrl = AppController.getInstance()!!.getDmsConfigData("loginUrl")!!
        // The URL must begin with the stub's address, which shows the config's endpoints point at
        // the stub.
        assertTrue(loginUrl, loginUrl.startsWith(backend.url))

        // an endpoint read from the map reaches the stand-in and answers
        val homeUrl = app.getDmsConfigData("homeNavigationURL")!!
        var home: JSONObject? = null
        // A null answer is turned into an empty object, so the wait ends and the assertion below
        // fails and shows it.
        GetMethodParser.httpGetMethodObject(homeUrl) { home = it ?: JSONObject() }
        BackendStub.waitFor { home != null }
        assertTrue(home.toString(), home!!.length() > 0)
    }
}
