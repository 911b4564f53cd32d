/*
 * Shows a splash layout for about one second, then opens HomeActivity and finishes itself.
 * initView queues a delayed message on a Handler, whose handleMessage ignores the message content
 * and performs the navigation. onDestroy drops any message still pending.
 */
package com.ralvavel.bigbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.contract.SplashActivityContract;
import com.ralvavel.bigbook.presenter.SplashActivityPresenter;

public class SplashActivity extends MVPBaseActivity<SplashActivityContract.View, SplashActivityPresenter> implements SplashActivityContract.View{
    private static final String TAG = "SplashActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // handleMessage never reads the message code 1, so any delayed message triggers the
        // switch.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    public void initData() {

    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, leaving the splash within the delay would still launch HomeActivity
        // afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
