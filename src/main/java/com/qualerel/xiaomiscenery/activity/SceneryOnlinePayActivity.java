/*
 * Reads a payment link from the launching intent's "url" extra and shows it as a pay code image on
 * a screen with no title bar; with no link, the image view is left as the layout defines it.
 */
package com.qualerel.xiaomiscenery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.utils.PayCodeUtils;

/**
 * 在线支付  显示支付码
 *
 */
public class SceneryOnlinePayActivity extends MyBaseActivity<Object, Object> {

    private ImageView payCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws; this call
        // comes first for that reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.online_pay_layout);
        // Null when the extra is absent, which the empty check below also covers.
        String payCodeUrl = getIntent().getStringExtra("url");
        payCodeImage = (ImageView) findViewById(R.id.iv_pay_code);

        // 根据支付链接生成支付码图片
        if(!TextUtils.isEmpty(payCodeUrl))
        {
            payCodeImage.setImageBitmap(PayCodeUtils.createPayCode(payCodeUrl, getApplicationContext()));
        }
    }
}
