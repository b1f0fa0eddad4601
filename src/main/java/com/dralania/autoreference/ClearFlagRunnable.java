/*
 * Runnable that, when run, resets the activity's backPressedOnce flag to false.
 */
package com.dralania.autoreference;

class ClearFlagRunnable implements Runnable {

    final VuePrincipale activity;

    ClearFlagRunnable(VuePrincipale activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
