/*
 * Runnable that startConnection also tells the response code when setup fails or disconnects.
 */
package com.gp.subscribe.billing;

/**
 * Setup 回调
 */

public abstract class SetupCallback implements Runnable {

    public abstract void onSetupResult(int responseCode);

}
