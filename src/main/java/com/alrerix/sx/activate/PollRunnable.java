/*
 * Makes the first status request for one order, with keepPolling false, so an unpaid result is
 * retried once later.
 */
package com.alrerix.sx.activate;

class PollRunnable implements Runnable {

    final OrderCallback owner;
    final String orderId;

    PollRunnable(OrderCallback owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        owner.owner.requestOrderStatus(orderId, false);
    }
}
