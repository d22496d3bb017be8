/*
 * Waits five seconds off the main thread, then asks orderQuery once to load the order detail. An
 * interrupt during the wait skips the query, so each further check needs a new thread.
 */
package com.melritix.ct_trip.tk.activity;

class OrderPollThread extends Thread {
    final OrderPayFinishActivity orderPayFinishActivity;

    OrderPollThread(OrderPayFinishActivity orderPayFinishActivity) {
        this.orderPayFinishActivity = orderPayFinishActivity;
    }

    @Override
    public void run() {
        try {
            // 5秒
            sleep(5000);
            orderPayFinishActivity.orderQuery
                    .loadOrderDetail(orderPayFinishActivity.orderId);// 查询状态
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
