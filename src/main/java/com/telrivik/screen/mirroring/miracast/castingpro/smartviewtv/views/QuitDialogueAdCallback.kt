/*
 * Both ad outcomes, closed or failed, call the dashboard's quit_dialogue, so the quit step runs
 * whether or not an ad showed.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback

class QuitDialogueAdCallback( private val dashboard: Dashboard) :
    AdCallback {

    override fun onAdClosed() {
        dashboard.quit_dialogue();
    }


    override fun onAdFailed() {

        dashboard.quit_dialogue();

    }
}
