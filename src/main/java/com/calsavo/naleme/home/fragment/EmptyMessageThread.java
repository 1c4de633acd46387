/*
 * Runs a thread that posts an empty message with what 0 to the handler of the fragment held by a
 * ShopBossCallbackListener.
 */
package com.calsavo.naleme.home.fragment;

class EmptyMessageThread extends Thread{

    final ShopBossCallbackListener listener;

    EmptyMessageThread(ShopBossCallbackListener shopBossCallbackListener)
    {
        listener = shopBossCallbackListener;
    }

    @Override
    public void run()
    {
        listener.fragment.handler.sendEmptyMessage(0);
    }
}
