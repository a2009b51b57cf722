/*
 * Checks the URL macro helpers against settings on the AppController singleton.
 * replaceSubProfileMacro fills the profile id and rating only when multiProfileFeature is on and
 * the rating is not 0. replaceSubscriberID fills the subscriber macro with the percent-encoded
 * user name. Each helper is called both as a function and as an extension. clearUserData runs
 * after each test because the settings live on the shared singleton.
 */
package com.daldatro.dovechannel

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The macro rules every endpoint URL goes through before it reaches the server. */
@RunWith(RobolectricTestRunner::class)
class UrlMacroTest {
    private val url = "http://h/x?sub=__JTV__SUBSCRIBER__ID__&p=__JTV__PROFILE__ID__&r=__JTV__PROFILE__RATING__"
    private val app get() = AppController.getInstance()!!

    @After fun clear() { app.clearUserData() }

    @Test
    fun profileMacrosAreFilledOnlyWithMultiProfileOnAndAProfileWithARating() {
        app.profileId = "p7"
        app.profileRating = 0
        app.multiProfileFeature = true
        assertEquals(url, replaceSubProfileMacro(url))          // rating 0: left for the server
        app.profileRating = 12
        // Only the profile macros change; the subscriber macro stays because no user name is set.
        assertEquals("http://h/x?sub=__JTV__SUBSCRIBER__ID__&p=p7&r=12", url.replaceSubProfileMacro())
        app.multiProfileFeature = false
        assertEquals(url, replaceSubProfileMacro(url))
    }

    @Test
    fun subscriberIdIsTheEncodedUserNameAndAGuestKeepsTheMacro() {
        assertEquals(url, replaceSubscriberID(url))
        app.addUserData("username", "a b@c.d")
        // The space becomes %20 rather than + and the @ becomes %40; the profile macros stay as
        // they are.
        assertEquals("http://h/x?sub=a%20b%40c.d&p=__JTV__PROFILE__ID__&r=__JTV__PROFILE__RATING__", url.replaceSubscriberID())
    }
}
