/*
 * Shows one scenery, passed in through the intent extra "scenery", and loads its related data from
 * three requests. onCreate reads the scenery's name, theme, point and summary and fills the
 * header, the stars and the text before any request is sent. The detail request stores
 * sceneryDetailResBody and only then starts the same-city, same-theme list, which needs its city
 * and theme ids. The image request runs alongside it; it shows the first picture and enables
 * browsing. The order and more-info buttons both open SceneryMoreInfoActivity and differ only in
 * the "btnID" extra.
 */
package com.qualerel.xiaomiscenery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.ImageLoader;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.customgridview.SceneryInfoImageView;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTBaseObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.ImageObject;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryDetailReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryImageListReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryDetailResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryImageListResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Unchecked warnings are suppressed because every listener casts the untyped baseResponse to a
 * concrete ResponseTObject type.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SceneryInfoActivity extends MyBaseActivity<Object, Object> implements OnClickListener {
	private TextView tvSceneryMenu;
	private TextView tvMoreInfo;
	private TextView tvSceneryName;
	private RelativeLayout rl_scenery_info_bottom;
	private TextView tv_scenery_info_address;
	// 订单
	private Button btn_order;
	// ODER and MORE_INFO are sent as the "btnID" extra, so SceneryMoreInfoActivity can tell which
	// of the two buttons opened it.
	private final String ODER = "1";
	private final String MORE_INFO = "2";
	// 相关景点
	private String sceneryMenu;
	private LinearLayout ll_relevant_scenery;
	// Sent as the string "10" with page "1", so at most one page of ten related sceneries is
	// requested.
	private int PAGE_SIZE = 10;
	// Replaced wholesale by the list from the related-scenery response, then filtered in place.
	private ArrayList<Scenery> relevantSceneryList = new ArrayList<Scenery>();
	// Assigned only inside the detail response. It stays null until then, yet the related-list
	// request and both button intents read it.
	private GetSceneryDetailResBody sceneryDetailResBody;
	// image
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView scenery_info_pic;
	// Filled by the image-list response and handed as a whole to the image browser under the
	// "imageList" extra.
	private ArrayList<ImageObject> imageArrayList;
	private String sceneryId;
	private String scenerySummary;

	private String sceneryTheme;

	private String sceneryName;
	private String sceneryPoint;

	private TextView tvSceneryTheme;
	private TextView tv_scenery_info_name;
	private TextView tv_scenery_info_grade;
	// 五个星星,根据point来给出评分
	private ImageView iv_scenery_info_grade1;
	private ImageView iv_scenery_info_grade2;
	private ImageView iv_scenery_info_grade3;
	private ImageView iv_scenery_info_grade4;
	private ImageView iv_scenery_info_grade5;

	private int itemHeight;

	private TextView scenery_info_description;
	// 更多信息
	private Button btn_more_info;

	private Scenery scenery;
	// 查看图片
	private Button btn_image_tip;

	// 将五个imagVIew放到一个数组里面
	private int[] imageViewResId = { R.id.iv_scenery_info_grade1,
			R.id.iv_scenery_info_grade2, R.id.iv_scenery_info_grade3,
			R.id.iv_scenery_info_grade4, R.id.iv_scenery_info_grade5 };
	// Built during field initialisation, when all five ImageView fields are still null, so the
	// array holds nulls until initView fills each slot from imageViewResId at the same index.
	// setGradePic depends on that having happened.
	private ImageView[] ivSceneryGrade = { iv_scenery_info_grade1,
			iv_scenery_info_grade2, iv_scenery_info_grade3,
			iv_scenery_info_grade4, iv_scenery_info_grade5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scenery_info_activity);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is dereferenced directly, so the starting intent must carry a Serializable
		// "scenery" extra.
		scenery = (Scenery) bundle.getSerializable("scenery");
		sceneryMenu = bundle.getString("sceneryMenu");
		// 得到重要的key
		sceneryId = scenery.getSceneryId();
		// The summary is trimmed and always ends with a full stop, for example "景色优美 " becomes
		// "景色优美。".
		scenerySummary = scenery.getSummary().trim();
		if (!scenerySummary.endsWith("。")) {
			scenerySummary += "。";
		}
		// 得到主题对应的名字
		sceneryTheme = scenery.getThemeName();
		sceneryName = scenery.getSceneryName();
		// 得到景点得分
		sceneryPoint = scenery.getPoint();

		// initView reads sceneryMenu, sceneryTheme, sceneryName and sceneryPoint, so it must run
		// after they are set and before any request is sent.
		initView();
		getSceneryData();
	}

	/**
	 * 请求景点详情需要的数据
	 */
	private void getSceneryData() {
		// The two requests are sent back to back with no order between their responses. Only the
		// related list is chained, to the detail response.
		getSceneryInfo();
		// 得到大图
		getSceneryImage();
	}

	/**
	 * 得到相关景点的信息，所需要的数据基本上和景点列表差不多
	 */
	private void getRelevantSceneryList() {
		// Runs only from the detail response, because cityId and themeID come from
		// sceneryDetailResBody.
		GetSceneryListReqBody req = new GetSceneryListReqBody();
		req.setCityId(sceneryDetailResBody.getCityId());
		req.setThemeId(sceneryDetailResBody.getThemeID());
		req.setPayType("2");
		req.setPage("1");
		req.setPageSize(PAGE_SIZE + "");

		Type clazz = new TypeToken<ResponseTObject<GetSceneryListResBody>>() {
		}.getType();
		// 得到同城市同主题的景点
		TCRequest(SystemConfig.strNewSceneryParameter[4], req, clazz,
				new TCListener() {

					@Override
					public void onResponseErr(ResponseHeaderObject header) {
					}

					@Override
					public void onResponse(Object baseResponse) {
						ResponseTObject<GetSceneryListResBody> res = (ResponseTObject<GetSceneryListResBody>) baseResponse;
						relevantSceneryList = res.getResBodyTObject()
								.getScenerys();
						//除去本景点以外的其它景点
						if (relevantSceneryList.size() != 0) {
							// remove(i--) steps back after each removal, so the element shifted
							// into slot i is checked too. With names [A, B, B, C] and current name
							// B, both Bs go and [A, C] remains.
							for (int i = 0; i < relevantSceneryList.size(); i++) {
								if (relevantSceneryList.get(i).getSceneryName()
										.equals(sceneryDetailResBody.getSceneryName())) {
									relevantSceneryList.remove(i--);
								}
							}
							// Filtering can empty the list, for example when the only result is
							// this scenery itself; setRelevantSceneryData then hides the bottom
							// section.
							setRelevantSceneryData(relevantSceneryList);
						}

					}
				});
	}
    // Adds one SceneryInfoImageView per scenery to the horizontal container, showing image, name,
    // face price and TC price. The bottom section is shown when there is at least one item and
    // hidden otherwise.
    protected void setRelevantSceneryData(ArrayList<Scenery> list){
    	if(list.size()!=0){
			final int len = list.size();
			for (int i = 0; i < len; i++) {
				// A final local copy of the scenery, shadowing the field, so each click listener
				// captures its own item.
				final Scenery scenery=list.get(i);
			// 图片
			SceneryInfoImageView sceneryInfoImageView = new SceneryInfoImageView(
					SceneryInfoActivity.this);
			sceneryInfoImageView.setFocusable(true);
			// 不显示顶部图片
			sceneryInfoImageView.setTopPicShow(false);
			// 景点图片的下载
			imageLoader.displayImage(scenery.getImgPath(),
					sceneryInfoImageView.getIv_scenery_image());
			// 景点名称
			sceneryInfoImageView.setTv_scenery_name(scenery.getSceneryName());
			// 原价和同城价
			sceneryInfoImageView
					.setTv_scenery_old_price("¥" + scenery.getFacePrice());
			sceneryInfoImageView.setTv_scenery_tc_price("¥"
					+ scenery.getTcPrice());

			// Tapping a related item opens a new SceneryInfoActivity with the same menu label and
			// the tapped scenery, so the screen repeats for that scenery.
			sceneryInfoImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(SceneryInfoActivity.this, SceneryInfoActivity.class);
					intent.putExtra("sceneryMenu", sceneryMenu);
					intent.putExtra("scenery", scenery);
					SceneryInfoActivity.this.activity.startActivity(intent);
				}
			});		
			// Each item is 1.7 times the module size computed for the container; a module size of
			// 400 gives items 680 px wide.
			int itemWidth = (int) (1.7 * getItemModuleWidth(ll_relevant_scenery));
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
					itemWidth, FrameLayout.LayoutParams.FILL_PARENT);
			sceneryInfoImageView.setLayoutParams(param);
			ll_relevant_scenery.addView(sceneryInfoImageView);
			}
			rl_scenery_info_bottom.setVisibility(View.VISIBLE);
			
		}else {
			rl_scenery_info_bottom.setVisibility(View.GONE);
		}
    }
	/**
	 * 得到景点的图片
	 */
	private void getSceneryImage() {
		GetSceneryImageListReqBody sceneryImageListReqBody = new GetSceneryImageListReqBody();
		sceneryImageListReqBody.setSceneryId(sceneryId);
		// 手机类型
		sceneryImageListReqBody.setAppSysType("2");
		sceneryImageListReqBody.setImageType("2");
		Type clazz = new TypeToken<ResponseTObject<GetSceneryImageListResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[8],
				sceneryImageListReqBody, clazz, new TCListener() {

					@Override
					public void onResponseErr(ResponseHeaderObject header) {
					}

					@Override
					public void onResponse(Object baseResponse) {
						ResponseTObject<GetSceneryImageListResBody> res = (ResponseTObject<GetSceneryImageListResBody>) baseResponse;
						ResponseTBaseObject<GetSceneryImageListResBody> resBody = res
								.getResponse();
						imageArrayList = resBody.getBody()
								.getSceneryImageList();

						// A null or empty image list leaves the picture unclickable and
						// btn_image_tip in its layout state.
						if (imageArrayList != null && imageArrayList.size() >= 1) {
							//显示第一张图片
							imageLoader.displayImage(imageArrayList.get(0)
									.getImageUrl(), scenery_info_pic);

							// The tip button and the picture share one listener, which is attached
							// only after at least one image has arrived.
							btn_image_tip.setVisibility(View.VISIBLE);
							btn_image_tip.setOnClickListener(clickListener);
							scenery_info_pic.setOnClickListener(clickListener);
						}
					}
				});
	}
	/**
	 * 查看图片的监听器
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		// Opens SceneryImageBrowseActivity with whatever list the image response stored.
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(SceneryInfoActivity.this,
					SceneryImageBrowseActivity.class);
			intent.putExtra("imageList", imageArrayList);
			startActivity(intent);
		}
	};

	private void getSceneryInfo() {
		GetSceneryDetailReqBody sceneryDetailReqBody = new GetSceneryDetailReqBody();
		sceneryDetailReqBody.setSceneryId(sceneryId);
		Type clazz = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[7],
				sceneryDetailReqBody, clazz, new TCListener() {

					@Override
					public void onResponseErr(ResponseHeaderObject header) {
					}

					@Override
					public void onResponse(Object baseResponse) {
						ResponseTObject<GetSceneryDetailResBody> res = (ResponseTObject<GetSceneryDetailResBody>) baseResponse;
						ResponseTBaseObject<GetSceneryDetailResBody> resBody = res
								.getResponse();
						// The detail body must be stored before getRelevantSceneryList runs,
						// because that request reads it.
						sceneryDetailResBody = resBody.getBody();
						// 得到其它差不多同一个主题的景点
						getRelevantSceneryList();
					}
				});
	}

	// Looks up the views and fills them from the fields set in onCreate, then sizes the main
	// picture from the screen height.
	private void initView() {
		rl_scenery_info_bottom = (RelativeLayout) findViewById(R.id.rl_scenery_info_bottom);
		tvSceneryMenu = (TextView) findViewById(R.id.tv_main_menu);
		tvSceneryMenu.setText(sceneryMenu + " >");

		tvSceneryTheme = (TextView) findViewById(R.id.tv_scenery_theme);
		// A blank or null theme hides the theme label, and the menu label ends with "  | " instead
		// of " >".
		if (sceneryTheme != null && !sceneryTheme.trim().equals("")) {
			tvSceneryTheme.setVisibility(View.VISIBLE);
			tvSceneryTheme.setText(sceneryTheme + "  | ");
		} else {
			tvSceneryTheme.setVisibility(View.GONE);
			tvSceneryMenu.setText(sceneryMenu + "  | ");
		}

		tvSceneryName = (TextView) findViewById(R.id.tv_scenery_name);
		tvSceneryName.setText(sceneryName);

		tvMoreInfo = (TextView) findViewById(R.id.tv_more_info);
		tvMoreInfo.setText("景点详情");
		tvMoreInfo.setVisibility(View.GONE);

		btn_image_tip = (Button) findViewById(R.id.btn_scenery_info_image_tip);
		 
		tv_scenery_info_name = (TextView) findViewById(R.id.tv_scenery_info_name);
		tv_scenery_info_name.setText(sceneryName);

		tv_scenery_info_grade = (TextView) findViewById(R.id.tv_scenery_info_grade);
		tv_scenery_info_grade.setText(sceneryPoint);
		
		// Replaces the null slots of ivSceneryGrade with the five star views. This must run before
		// setGradePic.
		for (int i = 0; i < 5; i++) {
			ivSceneryGrade[i] = (ImageView) findViewById(imageViewResId[i]);
		}
		
		setGradePic();
	
		tv_scenery_info_address = (TextView) findViewById(R.id.tv_scenery_info_address);
		tv_scenery_info_address.setText(scenery.getAddress());

		btn_order = (Button) findViewById(R.id.btn_order);
		btn_more_info = (Button) findViewById(R.id.btn_more_info);
		btn_order.setOnClickListener(this);
		btn_more_info.setOnClickListener(this);

		scenery_info_pic = (ImageView) findViewById(R.id.iv_scenery_info_pic);
		scenery_info_pic.requestFocus();

		scenery_info_description = (TextView) findViewById(R.id.tv_scenery_info_description);
		scenery_info_description.setText(scenerySummary);
		
		ll_relevant_scenery = (LinearLayout) findViewById(R.id.ll_relevant_scenery);
		
		RelativeLayout rl_scenery_info = (RelativeLayout) findViewById(R.id.rl_scenery_info);
		// With a module size of 400 the picture becomes 600 wide and 333 high (400 / 1.2
		// truncated).
		itemHeight = getItemModuleWidth(rl_scenery_info);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) (itemHeight * 1.5f), (int) (itemHeight / 1.2));
		scenery_info_pic.setLayoutParams(layoutParams);
	}
	/**
	 * 根据景点的point来设置景点的评分
	 */
	private void setGradePic(){
		// The point is parsed as a float and truncated, so "4.6" lights the first four stars. A
		// grade of zero or below lights none and leaves the layout's default images.
		int grade=(int) Float.parseFloat(sceneryPoint);
		if(grade>0){
			 for (int i = 0; i < grade; i++) {
				 ivSceneryGrade[i].setImageResource(R.drawable.xingxingliang);
			}
		}
	}

	protected int getItemModuleWidth(View view) {
		// Subtracts the view's top and bottom padding and the vertical module spacing from the
		// screen height, then divides by 2.5. For a 1080 px screen, 20 px paddings and 40 px
		// spacing: (1080 - 80) / 2.5 = 400.
		int itemHeight = (int) ((Utilities.dm.heightPixels - (view
				.getPaddingBottom()
				+ view.getPaddingTop() + (int) getResources().getDimension(
				R.dimen.moduleverticalSpacing))) / 2.5);
		return itemHeight;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Both buttons send the same menu, scenery and detail extras; only "btnID" differs.
		switch (v.getId()) {
		case R.id.btn_order:
			intent.putExtra("btnID", ODER);
			intent.putExtra("sceneryMenu", sceneryMenu);
			intent.putExtra("scenery", scenery);
			intent.putExtra("sceneryDetailResBody", sceneryDetailResBody);
			intent.setClass(this, SceneryMoreInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_more_info:
			intent.putExtra("btnID", MORE_INFO);
			intent.putExtra("sceneryMenu", sceneryMenu);
			intent.putExtra("scenery", scenery);
			intent.putExtra("sceneryDetailResBody", sceneryDetailResBody);
			intent.setClass(this, SceneryMoreInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	protected int getGridViewItemHeight(View view) {
		// Like getItemModuleWidth, but it also subtracts two module spacings and divides by 3. For
		// 1080 px, 20 px paddings, 10 px modulSpacing and 40 px spacing: (1080 - 100) / 3 = 326.
		int gridViewItemHeight = (int) ((Utilities.dm.heightPixels - (view
				.getPaddingBottom()
				+ view.getPaddingTop()
				+ (int) view.getResources().getDimension(R.dimen.modulSpacing)
				* 2 + (int) getResources().getDimension(
				R.dimen.moduleverticalSpacing))) / 3);
		return gridViewItemHeight;
	}

	// An adapter over relevantSceneryList that gives every cell the fixed width and height passed
	// to its constructor.
	class RelevantSceneryListAdapter extends BaseAdapter {
		private int itemWidth;
		private int itemHeight;

		public RelevantSceneryListAdapter(int itemWidth, int itemHeight) {
			this.itemWidth = itemWidth;
			this.itemHeight = itemHeight;
		}

		@Override
		public int getCount() {
			// The count is capped at 10, so a list of 12 sceneries shows only its first 10.
			return relevantSceneryList.size() <= 10 ? relevantSceneryList
					.size() : 10;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, and convertView is ignored. The row shows the
			// image, name and TC price of the scenery at the same position in relevantSceneryList.
			View view = LayoutInflater.from(activity).inflate(
					R.layout.relevant_scenery_recommend_item, null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					itemWidth, itemHeight, 1);
			view.setLayoutParams(layoutParams);

			ImageView relevantSceneryimage = (ImageView) view
					.findViewById(R.id.iv_relevant_scenery_image);
			String url = relevantSceneryList.get(position).getImgPath();
			imageLoader.displayImage(url, relevantSceneryimage);

			TextView relevantSceneryName = (TextView) view
					.findViewById(R.id.tv_relevant_scenery_name);
			relevantSceneryName.setText(relevantSceneryList.get(position)
					.getSceneryName());

			TextView relevantSceneryTcPrice = (TextView) view
					.findViewById(R.id.tv_relevantscenery_tc_price);
			relevantSceneryTcPrice.setText("¥"
					+ relevantSceneryList.get(position).getTcPrice());

			return view;
		}
	}
}
