/*
 * Checks every navigation target of the screen-mirroring hub, including the three buttons of its
 * gallery dialog. tap clicks a view by id, and opened reports the class name of the next started
 * intent, or null if there is none. The cast-settings tile is checked by its action instead, since
 * its intent names no class.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.provider.Settings
import android.view.View
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.dialogue.CastDialogue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HubTest : AppTest() {
    @Test fun hubOpensEachFeatureTheGalleryDialogAndGoesBackToTheDashboard() {
        val hub = start(ScreenMirroringActivity::class.java)
        fun tap(id: Int) = hub.findViewById<View>(id).performClick()
        fun opened() = next(hub)?.component?.className

        tap(R.id.movies_trailer)
        assertEquals(MovieListActivity::class.java.name, opened())
        tap(R.id.worldWonder)
        assertEquals(WorldWonders::class.java.name, opened())
        tap(R.id.famousplaces)
        assertEquals(FamousPlacesActivity::class.java.name, opened())
        tap(R.id.mirrorconnect)
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(hub)!!.action)

        // Each dialog button dismisses the dialog, so the gallery tile is tapped again on every
        // pass and the newest dialog is taken from ShadowDialog. The cancel button is paired with
        // null, which passes only when no intent was started.
        for ((button, screen) in listOf(R.id.cast_photo_btn to PhotoGalleryActivity::class.java,
                R.id.cast_video_btn to VideosAtivity::class.java, R.id.cancel_cast to null)) {
            tap(R.id.gallery_mirror)
            val dialog = ShadowDialog.getLatestDialog() as CastDialogue
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            assertEquals(screen?.name, opened())
        }

        tap(R.id.onback)
        assertEquals(Dashboard::class.java.name, opened())
    }
}
