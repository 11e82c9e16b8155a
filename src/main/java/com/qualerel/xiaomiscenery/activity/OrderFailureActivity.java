/*
 * Shows the order-submission failure screen. onCreate inflates the layout, then initView binds the
 * views, sets the failure texts and hides the scenery theme, name and more-info labels of the
 * shared header. The activity is its own click listener: onClick passes the dial container to
 * Tools.dailTcPhone and sends the resubmit button to onBackPressed, which finishes the screen.
 */
package com.qualerel.xiaomiscenery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.util.Tools;

/**
 * 预订失败界面
 */
public class OrderFailureActivity extends MyBaseActivity implements View.OnClickListener
{
    private LinearLayout ll_order_failure_dialTC;
    private TextView tv_order_failure_tips;
    private Button tv_order_submit_again;
    //本界面TextView
    private TextView tvSceneryMenu;
    private TextView tvSceneryTheme;
    private TextView tvSceneryName;
    private TextView tvMoreInfo;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.order_failure_activity );
        initView();
    }

    private void initView()
    {
        ll_order_failure_dialTC = (LinearLayout) findViewById( R.id.ll_order_failure_dialTC );
        tv_order_failure_tips = (TextView) findViewById( R.id.tv_order_failure_tips );
        tv_order_submit_again = (Button) findViewById( R.id.tv_order_submit_again );
        // Both clickable views register this activity as their listener, so any new clickable view
        // also needs its id added to the switch in onClick.
        ll_order_failure_dialTC.setOnClickListener( this );
        tv_order_submit_again.setOnClickListener( this );
        tvSceneryMenu = (TextView) findViewById( R.id.tv_main_menu );
        tvSceneryMenu.setText( "订单提交失败" );
        //本界面TextView
        tvSceneryTheme = (TextView) findViewById( R.id.tv_scenery_theme );
        // These header views use the shared layout ids and are set INVISIBLE rather than GONE, so
        // they keep their space and the menu title stays where it is.
        tvSceneryTheme.setVisibility( View.INVISIBLE );
        tvSceneryName = (TextView) findViewById( R.id.tv_scenery_name );
        tvSceneryName.setVisibility( View.INVISIBLE );
        tvMoreInfo = (TextView) findViewById( R.id.tv_more_info );
        tvMoreInfo.setVisibility( View.INVISIBLE );
        tv_order_failure_tips.setText( getResources().getString( R.string.order_submit_failure ) );
        tv_order_submit_again.setText( "重新预订" );
        tv_order_submit_again.setVisibility( View.VISIBLE );
    }

    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.ll_order_failure_dialTC:
                Tools.dailTcPhone( OrderFailureActivity.this );
                break;
            case R.id.tv_order_submit_again:
                // Resubmitting goes through onBackPressed, so the button and the system back key
                // leave the screen the same way.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // finish() runs after the inherited back handling, so this screen is closed whichever way
        // back was handled.
        finish();
    }
}
