package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.onpurchase

/**
 * The quit dialogue is shown whether the ad closes or fails to show.
 */
class QuitDialogueAdCallback( private val dashboard: Dashboard) :
    onpurchase {

    override fun onAdClosed() {
        dashboard.quit_dialogue();
    }


    override fun onAdFailed() {

        dashboard.quit_dialogue();

    }
}
