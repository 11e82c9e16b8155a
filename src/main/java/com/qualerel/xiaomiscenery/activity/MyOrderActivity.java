/*
 * Lists the orders stored in the local SQLite table and shows server details for the selected one,
 * with an option to cancel it. The constructor runs initView, then getListFromDB, which builds
 * orderList newest-first and hands it to setOrderList. setOrderList selects the first row and
 * calls downloadData. Its reply fills detailData, and initData then writes every field and sets
 * the cancel button. The selected row's index, serial id, mobile and status are shared fields,
 * written on each selection and read by downloadData, initData and cancelOrder. A successful
 * cancel updates SQLite, the list row and the button together.
 */
package com.qualerel.xiaomiscenery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.database.SqliteSceneryOrderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.SceneryOrderObject;
import com.qualerel.xiaomiscenery.reqbody.CancelOrderReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetOrderDetailReqBody;
import com.qualerel.xiaomiscenery.resbody.CancelOrderResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryOrderDetailResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyOrderActivity extends LinearLayout {

	private MainActivity activity;
	private LayoutInflater layoutInflater;
	private ViewGroup myOrderLayout;
	private ListView list;//列表
	private SceneryOrderAdapter orderListAdapter;
	private LinearLayout ll_order_infor, ll_tip_order, ll_order_detail;
	private ProgressBar loadingProgressbar;
	private Button btn_goto_hot_scenery, cancleOrder;
	private TextView orderDetailSceneryName, tvOrderSerialId, tvOrderStatus, tvOrderPrice,
			 tvOrderCreateTime, tvOrderTicketTypeName, tvOrderTravelDate, tvGetTicketAddress,
			 tvOrderSceneryAddress, tvOrderSceneryOpenTime, tvOrderBookMan, tvOrderBookMobile, 
			 tvOrderTicketsNumber, tvOrderPaymentType;
	/**
	 * Set from the chosen list row on each selection and read by downloadData and initData;
	 * ifCanCancel instead comes from the last loaded detail.
	 */
	private String orderSerialId, bookMobile, orderStatus, ifCanCancel;
	/**
	 * Static, so it is shared by every instance; it holds the index into orderList of the selected
	 * row.
	 */
	private static int position = 0;
	/**
	 * The last fetched detail; cancelOrder takes the order id and mobile from it, so a detail must
	 * have loaded before a cancel.
	 */
	private GetSceneryOrderDetailResBody detailData;
	private ArrayList<SceneryOrderObject> orderList = new ArrayList<SceneryOrderObject>();
	private ArrayList<GetSceneryOrderDetailResBody> sqliteList = new ArrayList<GetSceneryOrderDetailResBody>();

	public MyOrderActivity(MainActivity acti) {
		super(acti);
		activity = acti;
		initView();
		// Must follow initView, because it uses the list, panels and progress bar found there.
		getListFromDB();
		setVisibility(View.GONE);
	}
	
	
	/**
	 * 初始化页面
	 */
	private void initView() {
		layoutInflater = LayoutInflater.from(activity);
		myOrderLayout = (ViewGroup) layoutInflater.inflate(R.layout.my_order_activity,
				this);
		ll_tip_order = (LinearLayout) myOrderLayout.findViewById(R.id.ll_tip_order);
		ll_order_infor = (LinearLayout) myOrderLayout.findViewById(R.id.ll_order_infor);
		ll_order_detail = (LinearLayout) myOrderLayout.findViewById(R.id.ll_order_detail);
		loadingProgressbar = (ProgressBar) findViewById(R.id.loadingProgressbar);
		btn_goto_hot_scenery = (Button) myOrderLayout.findViewById(R.id.btn_goto_hot_scenery);
		btn_goto_hot_scenery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.getTitleActivity().setCityData();
				
			}
		});
		
		orderDetailSceneryName = (TextView) myOrderLayout.findViewById(R.id.tv_order_detail_scenery_name);
		tvOrderSerialId = (TextView) myOrderLayout.findViewById(R.id.tv_order_SerialId);
		tvOrderStatus = (TextView) myOrderLayout.findViewById(R.id.tv_order_status);
		tvOrderPrice = (TextView) myOrderLayout.findViewById(R.id.tv_order_price);
		tvOrderPaymentType = (TextView) myOrderLayout.findViewById(R.id.tv_order_detail_paymenttype);
		tvOrderCreateTime = (TextView) myOrderLayout.findViewById(R.id.tv_order_create_time);
		tvOrderTicketTypeName = (TextView) myOrderLayout.findViewById(R.id.tv_order_ticketTypeName);
		tvOrderTravelDate = (TextView) myOrderLayout.findViewById(R.id.tv_order_detail_travelDate);
		tvGetTicketAddress = (TextView) myOrderLayout.findViewById(R.id.tv_order_get_ticket_mode);
		tvOrderSceneryAddress = (TextView) myOrderLayout.findViewById(R.id.tv_order_scenery_address);
		tvOrderSceneryOpenTime = (TextView) myOrderLayout.findViewById(R.id.tv_order_scenery_open_time);
		tvOrderBookMan = (TextView) myOrderLayout.findViewById(R.id.tv_order_bookMan);
		tvOrderBookMobile = (TextView) myOrderLayout.findViewById(R.id.tv_order_bookMobile);
		tvOrderTicketsNumber = (TextView) myOrderLayout.findViewById(R.id.tv_order_tickets_number);
		cancleOrder = (Button) myOrderLayout.findViewById(R.id.tv_cancle_order);
		cancleOrder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only "0" blocks the cancel; any other value, including one not yet set, opens
				// the confirmation dialog.
				if ("0".equals(ifCanCancel)) {//不能取消
					Toast.makeText(activity.getApplicationContext(), "对不起，该订单不可以取消。", Toast.LENGTH_SHORT).show();
				} else {
					showCancleOrderListDialog();
				}							
			}
		});
		
		//创建列表等数据源
		list = (ListView) myOrderLayout.findViewById(R.id.lv_order_list);
		
		//当前的焦点的监听
		myOrderLayout.findViewById(R.id.scrollview_order).setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The scroll view and the cancel button both set the detail panel's selected
				// state, so it stays highlighted while focus is on either of them.
				ll_order_detail.setSelected(hasFocus);
			}
		});
		
		cancleOrder.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				ll_order_detail.setSelected(hasFocus);
			}
		});
		
		// Pressing right from the list moves focus to the detail scroll view.
		list.setNextFocusRightId(R.id.scrollview_order);		
		list.setDivider(null);
	}
	
	/**
	 * 显示该页面
	 */
	public void show() {
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏该页面
	 */
	public void hide() {
		setVisibility(View.GONE);
	}
	
	/**
	 * 点击取消出现的dialog
	 */
    private void showCancleOrderListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("你确定要取消此订单吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
        	   
            // 确定选项

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The server request is sent only after the user confirms.
                cancelOrder();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
        	dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
	/**
	 * 装配订单信息
	 */
	private void initData() {
		// Runs on each detail reply; the panel stays hidden from selection until this point.
		loadingProgressbar.setVisibility(View.GONE);
		ll_order_detail.setVisibility(View.VISIBLE);
		ifCanCancel = detailData.getIfCanCancel();
		orderDetailSceneryName.setText(detailData.getSceneryName());
		tvOrderSerialId.setText(detailData.getOrderSerialId());
		// A cancellation the server reports is written back to SQLite and to the selected row.
		// orderStatus is updated too, so the check below disables the button.
		if (detailData.getOrderStatusDesc().equals("已取消")) {
			setSqliteDataState(detailData.getOrderSerialId(), detailData.getOrderStatusDesc());
			orderList.get(position).setOrderTypeDesc(detailData.getOrderStatusDesc());
			orderStatus = detailData.getOrderStatusDesc();
			orderListAdapter.notifyDataSetChanged();
			cancleOrder.setText("已取消");
			cancleOrder.setEnabled(false);
			cancleOrder.setTextColor(activity.getResources().getColor(R.color.cancle_order_btn_disable));
		}
		tvOrderStatus.setText(detailData.getOrderStatusDesc());
		tvOrderPrice.setText("¥" + detailData.getAmount());
		tvOrderPaymentType.setText(detailData.getPaymentType());
		tvOrderCreateTime.setText(detailData.getCreateTime());
		tvOrderTicketTypeName.setText(detailData.getTicketTypeName());
		tvOrderTravelDate.setText(detailData.getTravelDate());
		tvGetTicketAddress.setText(detailData.getGetTicketMode());
		tvOrderSceneryAddress.setText(detailData.getAddress());
		tvOrderSceneryOpenTime.setText(detailData.getOpenTimeDesc());
		tvOrderBookMan.setText(detailData.getBookMan());
		tvOrderBookMobile.setText(detailData.getBookMobile());
		// The ticket count is shown with the unit "张" appended.
		tvOrderTicketsNumber.setText(detailData.getTickets()+" 张");
		// The button state comes from the list row's status captured at selection time, synced
		// above with a cancelled detailData. Only "预订成功" leaves cancel enabled.
		if (orderStatus.equals("预订成功")) {
			cancleOrder.setText("取消订单");
			cancleOrder.setEnabled(true);
			cancleOrder.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			cancleOrder.setText("已取消");
			cancleOrder.setEnabled(false);
			cancleOrder.setTextColor(activity.getResources().getColor(R.color.cancle_order_btn_disable));

		}
	}
	
  //从数据库中读取数据，添加到列表中
	private void getListFromDB() {
		SqliteSceneryOrderObject sqliteSceneryOrderObject = new SqliteSceneryOrderObject(activity.getApplicationContext());
		//打开链接
		sqliteSceneryOrderObject.open();
		//得到数据库中所有数据
		sqliteList = sqliteSceneryOrderObject.getAllDataObjects();
		sqliteSceneryOrderObject.close();
		if (sqliteList != null && sqliteList.size() > 0) {//如果不为空	
			// Reads backwards so the last stored row comes first: stored A, B, C become list C, B,
			// A.
			for (int i = sqliteList.size()-1; i >= 0; i--) {
				GetSceneryOrderDetailResBody orderDetail = sqliteList.get(i);
				SceneryOrderObject object = new SceneryOrderObject();
				object.setSceneryId(orderDetail.getSceneryId());
				object.setSceneryName(orderDetail.getSceneryName());
				object.setOrderSerialId(orderDetail.getOrderSerialId());
				object.setOrderTypeDesc(orderDetail.getOrderStatusDesc());
				object.setCreateTime(orderDetail.getCreateTime());
				object.setTotalAmount(orderDetail.getAmount());
				object.setBookMobile(orderDetail.getBookMobile());
				String travelDate = orderDetail.getTravelDate();
				object.setTravelDate(travelDate);
				object.setOrderType(orderDetail.getOrderStatus());
				orderList.add(object);		
			}	
		} 
		// Called even when nothing was read, so the empty-state tip is shown.
		setOrderList();
	}
	
	/**
	 * 判断订单列表的有无
	 */
	private void setOrderList() {
		if (orderList.size() == 0) {
			ll_tip_order.setVisibility(View.VISIBLE);
			loadingProgressbar.setVisibility(View.GONE);
			ll_order_infor.setVisibility(View.GONE);
		} else {
			ll_tip_order.setVisibility(View.GONE);
			ll_order_infor.setVisibility(View.VISIBLE);
			// The spinner shows while the first detail loads, and the panel stays hidden until
			// initData.
			loadingProgressbar.setVisibility(View.VISIBLE);
			ll_order_detail.setVisibility(View.GONE);

			orderListAdapter = new SceneryOrderAdapter();
			list.setAdapter(orderListAdapter);
			//在这获取初始化的数据
			position = 0;
			orderSerialId = orderList.get(0).getOrderSerialId();//进入页面默认选择列表中的第一条去展示
			bookMobile = orderList.get(0).getBookMobile();
			orderStatus = orderList.get(0).getOrderTypeDesc();
			list.setSelection(0);//listView设置焦点
			downloadData();
		
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					// A tap records the row and reloads its detail, hiding the panel until the
					// reply arrives.
					position = index;
					orderSerialId = orderList.get(index).getOrderSerialId();
					bookMobile = orderList.get(index).getBookMobile();
					orderStatus = orderList.get(index).getOrderTypeDesc();
					loadingProgressbar.setVisibility(View.VISIBLE);
					ll_order_detail.setVisibility(View.GONE);
					downloadData();
				}
			});
		}
	}

	/**
	 * 订单详情
	 */
	private void downloadData() {
		GetOrderDetailReqBody reqBody = new GetOrderDetailReqBody();
		reqBody.setOrderSerialId(orderSerialId);
		reqBody.setRuleType("1");
		Type clazz = 
				new TypeToken<ResponseTObject<GetSceneryOrderDetailResBody>>() {}.getType();
		// A row with no book mobile sends no request, so initData does not run for it.
		if (!TextUtils.isEmpty(bookMobile)) {
			reqBody.setBookMobile(bookMobile);
			activity.TCRequest(SystemConfig.strNewSceneryParameter[17], reqBody, clazz,
					new TCListener() {
				
				@Override
				public void onResponse(Object obj) {
					@SuppressWarnings("unchecked")
					ResponseTObject<GetSceneryOrderDetailResBody> de = (ResponseTObject<GetSceneryOrderDetailResBody>) obj;
					detailData = de.getResBodyTObject();
					initData();
				}
				
				@Override
				public void onResponseErr(ResponseHeaderObject obj) {
					loadingProgressbar.setVisibility(View.GONE);
					// The server's response description is shown as the error message.
					Toast.makeText(activity.getApplicationContext(), obj.getRspDesc(), Toast.LENGTH_SHORT).show();
				}
			});
		}		
	}
	
	//数据库中修改对应的订单状态
	private void setSqliteDataState(String serialId, String stateDesc) {
		SqliteSceneryOrderObject sqlite = new SqliteSceneryOrderObject(activity.getApplicationContext());
		// Looks up the stored detail by serial id; when none is found, the helper is just closed
		// and nothing changes.
		GetSceneryOrderDetailResBody resBody = sqlite.getSaveData(serialId);
		if (resBody == null) {
			sqlite.close();
		} else {
			if ("已取消".equals(stateDesc)) {
				// A cancelled record is also marked as not cancellable, so a later detail read
				// from SQLite keeps the button blocked.
				resBody.setIfCanCancel("0");
			}
			resBody.setOrderStatusDesc(stateDesc);
			sqlite.updateData(resBody);
			sqlite.close();
		}
	}
	
	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		CancelOrderReqBody reqBody = new CancelOrderReqBody();
		reqBody.setCancelType("4");
		reqBody.setRefId(SystemConfig.REFID);
		reqBody.setOrderId(detailData.getOrderId());
		reqBody.setBookMobile(detailData.getBookMobile());
		// The cancelled order's row, even if another row is selected before the reply.
		final int cancelPosition = position;
		final String cancelSerialId = detailData.getOrderSerialId();
		Type clazz = new TypeToken<ResponseTObject<CancelOrderResBody>>() {}.getType();
		activity.TCRequest(SystemConfig.strNewSceneryParameter[15], reqBody, clazz, new TCListener() {
			
			@Override
			public void onResponse(Object obj) {
				@SuppressWarnings("unchecked")
				ResponseTObject<CancelOrderResBody> res = (ResponseTObject<CancelOrderResBody>) obj;
				// Only response code "0000" is treated as success; any other code reaching
				// onResponse gives no feedback.
				if (res.getResHeaderObject().getRspCode().equals("0000")) {
					Toast.makeText(activity.getApplicationContext(), "取消订单成功！", Toast.LENGTH_LONG).show();
					setSqliteDataState(cancelSerialId, "已取消");
					// Uses the captured row, so the list update lands on the cancelled order even
					// if the selection moved.
					orderList.get(cancelPosition).setOrderTypeDesc("已取消");
					orderListAdapter.notifyDataSetChanged();
					cancleOrder.setText("已取消");
					cancleOrder.setEnabled(false);
					cancleOrder.setTextColor(activity.getResources().getColor(R.color.cancle_order_btn_disable));
					// The status text is set directly, without fetching the detail again.
					tvOrderStatus.setText("已取消");
				}
			}
			
			@Override
			public void onResponseErr(ResponseHeaderObject obj) {
				Toast.makeText(activity.getApplicationContext(), obj.getRspDesc(), Toast.LENGTH_SHORT).show();	
			}
		});
	}
	
    /**
     * Reads orderList directly; getItem and getItemId are not used for lookups and return null and
     * 0.
     */
    class SceneryOrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {

			// A new row view is inflated on every call; contentView is never reused.
			View view = LayoutInflater.from(activity).inflate(R.layout.order_list_item,null);

			TextView tv_order_scenery_name = (TextView) view.findViewById(R.id.tv_order_scenery_name);
			tv_order_scenery_name.setText(orderList.get(position).getSceneryName());
			
			ImageView im_order_status = (ImageView) view.findViewById(R.id.im_order_status);
			// Rows marked cancelled get the cancel drawable; any other status shows the success
			// drawable.
			if (orderList.get(position).getOrderTypeDesc().equals("已取消")) {
				im_order_status.setBackgroundResource(R.drawable.order_button_cancle);
			} else {
				im_order_status.setBackgroundResource(R.drawable.order_button_success);
			}
			
			TextView tv_order_traveldate = (TextView) view.findViewById(R.id.tv_order_traveldate);
			tv_order_traveldate.setText(orderList.get(position).getTravelDate());
			
			TextView tv_order_totalprice = (TextView) view.findViewById(R.id.tv_order_totalprice);
			tv_order_totalprice.setText("¥"+orderList.get(position).getTotalAmount());
			
			return view;
		}
	}

}
