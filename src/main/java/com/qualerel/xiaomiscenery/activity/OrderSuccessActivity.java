/*
 * Shows the confirmation screen after a successful booking. onCreate reads the scenery, menu
 * label, ticket and order data from the launching Intent's extras into fields. initView then fills
 * the header trail and the order summary from those fields, so the extras must be read before
 * initView runs. Two buttons each relaunch MainActivity with a returnId extra, "1" for home and
 * "2" for my orders, and then close this screen.
 */
package com.qualerel.xiaomiscenery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.OrderSuccessBundle;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;

/**
 * 预订成功界面
 */
public class OrderSuccessActivity extends MyBaseActivity<Object, Object>
{
    private TextView tvSceneryMenu;
    private TextView tvSceneryTheme;
    private TextView tvSceneryName;
    private TextView tvMoreInfo;
    private Scenery scenery;
    private OrderSuccessBundle orderdata;
    private String sceneryMenu;
    private Ticket ticket;

    private TextView tvOrderSuccessTip;
    private static final String ORDER_TIPS = "预定人手机将收到同程确认短信，请凭借此短信直接到同程指定的销售窗口取票。";
    private TextView ticketName;
    private TextView tvOrderTotalPrice;
    private TextView tvGetTicketMode;

    private Button btn_return_main;//返回首页
    private Button btn_goto_myorder;//跳转我的订单

    /**
     * Sent as the returnId extra to MainActivity. These two values are the only difference between
     * the launches made by the home button and the my-orders button.
     */
    private String RETURN_MAIN = "1";//返回首页
    private String GOTO_MYORDER = "2";//跳转我的订单

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.order_success_activity );
        //获取景点等信息
        Intent intent = getIntent();
        // getExtras returns null when the Intent carries no extras, so the caller must supply
        // "scenery", "sceneryMenu", "ticket" and "orderdata". A missing Serializable key yields
        // null, and the dereference in initView then throws.
        Bundle bundle = intent.getExtras();
        scenery = (Scenery) bundle.getSerializable( "scenery" );
        sceneryMenu = bundle.getString( "sceneryMenu" );
        ticket = (Ticket) bundle.getSerializable( "ticket" );
        //订单信息
        orderdata = (OrderSuccessBundle)bundle.getSerializable( "orderdata" );
        initView();
    }

    private void initView()
    {
        tvSceneryMenu = (TextView) findViewById( R.id.tv_main_menu );
        // String concatenation turns a missing sceneryMenu into the text "null>". Each header
        // segment ends with ">" to form a breadcrumb trail.
        tvSceneryMenu.setText( sceneryMenu + ">" );
        tvSceneryTheme = (TextView) findViewById( R.id.tv_scenery_theme );
        tvSceneryTheme.setText( scenery.getThemeName() + ">" );
        tvSceneryName = (TextView) findViewById( R.id.tv_scenery_name );
        tvSceneryName.setText( scenery.getSceneryName() + "  | " );
        tvSceneryName.setTextColor( activity.getResources().getColor( R.color.title_selector ) );
        tvMoreInfo = (TextView) findViewById( R.id.tv_more_info );
        tvMoreInfo.setText( "订单成功" );
        tvOrderSuccessTip = (TextView) findViewById( R.id.tv_order_success_tip );
        tvOrderSuccessTip.setText( ORDER_TIPS );
        ticketName = (TextView) findViewById( R.id.tv_order_success_ticketname );
        ticketName.setText( orderdata.getHotelname() );//门票名称
        tvOrderTotalPrice = (TextView) findViewById( R.id.tv_order_success_totalprice );
        // The pay price is shown as received with a yuan sign in front, so a pay price of 120
        // displays as ¥120.
        tvOrderTotalPrice.setText( "¥" + orderdata.getPayPrice() );//合计多少钱
        tvGetTicketMode = (TextView) findViewById( R.id.tv_order_success_get_ticket_mode );
        tvGetTicketMode.setText( ticket.getGetTicketMode() );
        //返回首页
        btn_return_main = (Button) findViewById( R.id.btn_return_main );
        btn_return_main.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                //返回到首页
                Intent intent = new Intent( OrderSuccessActivity.this, MainActivity.class );
                intent.putExtra( "returnId", RETURN_MAIN );
                // setFlags replaces all flags and addFlags then adds SINGLE_TOP, so this order
                // keeps both flags. With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in
                // the task has the activities above it cleared and receives the intent through
                // onNewIntent instead of being recreated.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                startActivity( intent );
                // finish() ends this screen even when there is no MainActivity below it in the
                // task for CLEAR_TOP to clear it away.
                finish();
            }
        } );
        btn_goto_myorder = (Button) findViewById( R.id.btn_goto_myorder );
        btn_goto_myorder.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent( OrderSuccessActivity.this, MainActivity.class );
                // This is the same launch as the home button, with the returnId value "2" instead
                // of "1".
                intent.putExtra( "returnId", GOTO_MYORDER );
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                startActivity( intent );
                finish();
            }
        } );
    }

}
