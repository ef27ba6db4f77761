/*
 * Repeats the status request for the order as the second poll, with keepPolling set to true.
 */
package com.alrerix.sx.activate;

class PollRetryRunnable implements Runnable {

    final PollCallback owner;

    PollRetryRunnable(PollCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.requestOrderStatus(owner.orderId, true);
    }
}
