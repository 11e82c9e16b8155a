/*
 * Builds and fills a scenery screen: a row of recommended cards above a grid of further sights,
 * both sized from the screen height and filled from one paged network request. initView inflates
 * the layout and sizes both areas, and for position 0 it also calls update, which posts
 * sceneryRunnable. That runnable clears the shared lists and calls getMoreSceneryList, whose
 * response callback puts the first two sights in recommendList and the rest in scenerylist, then
 * rebuilds the card row and refreshes the grid adapter. Both adapters read the outer list fields
 * directly rather than keeping copies, and a tap on a card or grid item opens SceneryInfoActivity
 * with that Scenery.
 */
package com.qualerel.xiaomiscenery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.ImageLoader;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.customgridview.SceneryInfoImageView;
import com.qualerel.xiaomiscenery.customgridview.ScrollViewTextView;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SceneryView extends View {

	private MainActivity mActivity;
	protected View rootView;
	private GridView gv_all_scenery;

	private ModuleAdapter gridViewAdapter;
	private MyListAdapter recommendAdapter;

	private LinearLayout ll_recommend_scenery;
	/**
	 * Last parsed response; it starts as an empty object and is replaced in onResponse.
	 */
	private ResponseTObject<GetSceneryListResBody> res = new ResponseTObject<GetSceneryListResBody>();

	/**
	 * Created in the constructor, so it posts to the looper of the thread that built this view.
	 */
	private Handler sceneryHandler;// 景点加载刷新使用的handler
	private ImageLoader imageLoader;

	/**
	 * The context must be a MainActivity, or the cast throws ClassCastException; adapters, handler
	 * and image loader are created here, but the views exist only after initView.
	 */
	public SceneryView(Context context)
	{
		super(context);
		mActivity = (MainActivity) context;
		gridViewAdapter = new ModuleAdapter();
		recommendAdapter = new MyListAdapter();
		sceneryHandler = new Handler();
		imageLoader=ImageLoader.getInstance();
	}

	/**
	 * 每个界面中主体内容的控件的初始化
	 * 
	 * @param position 当前页
	 */
	protected void initView(int position)
	{
		// update only queues sceneryRunnable, so when initView runs on the handler's looper thread
		// the load starts after initView returns and the views below exist.
		if (position == 0) 
		{
			update(position);
		}
		rootView = LayoutInflater.from(mActivity).inflate(R.layout.scenery_fragment, null);
		gv_all_scenery = (GridView) rootView.findViewById(R.id.gv_all_scenery);
		ll_recommend_scenery = (LinearLayout) rootView.findViewById(R.id.ll_recommend_scenery);
		// Card height is half the usable screen height and width is 1.8 times that; e.g. a 1080 px
		// screen with paddings 20+20 and spacings 10+10 gives (1080-60)/2 = 510 high and 918 wide.
		moduleHeight = getItemDaModuleHeight(ll_recommend_scenery);
		moduleWidth = (int) (moduleHeight * 1.8f);
		recommendAdapter.itemWidth = moduleWidth;
		recommendAdapter.itemHeight = moduleHeight;
		//自定义GridView宽高
		int moduleHeightSmall = getItemModuleWidth(gv_all_scenery);
		// Grid rows get a third of the usable height, and the grid is made tall enough for three
		// rows plus spacing.
		setGridViewParams(moduleHeightSmall, gv_all_scenery);
		gridViewAdapter.itemHeight = moduleHeightSmall;
		gv_all_scenery.setAdapter(gridViewAdapter);
		gv_all_scenery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position is the clicked grid index, which maps into scenerylist because
				// ModuleAdapter serves its items from that same list.
				Intent intent = new Intent(mActivity, SceneryInfoActivity.class);
				intent.putExtra("sceneryMenu", "热门景点");
				intent.putExtra("scenery", scenerylist.get(position));
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 设置相关景点数据
	 * 
	 * @param recommendList 推荐景点数据
	 */
	protected void setRelevantSceneryData(ArrayList<Scenery> recommendList)
	{
		// The views of an earlier load are replaced, not added to.
		ll_recommend_scenery.removeAllViews();
		// An empty list leaves the row with no cards, since the old ones were already removed.
		if (recommendList.size() != 0)
		{
			final int len = recommendList.size();
			for (int i = 0; i < len; i++)
			{
				// Final so that each click listener opens the Scenery of its own card.
				final Scenery scenery = recommendList.get(i);
				SceneryInfoImageView sceneryInfoImageView = new SceneryInfoImageView(mActivity);
				sceneryInfoImageView.setFocusable(true);
				sceneryInfoImageView.setTopPicShow(true);
				imageLoader.displayImage(scenery.getImgPath(),sceneryInfoImageView.getIv_scenery_image());
				sceneryInfoImageView.setTv_scenery_name(scenery.getSceneryName());
				sceneryInfoImageView.setTv_scenery_old_price("¥" + scenery.getFacePrice());
				sceneryInfoImageView.setTv_scenery_tc_price("¥" + scenery.getTcPrice());
				sceneryInfoImageView.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(mActivity, SceneryInfoActivity.class);
						intent.putExtra("sceneryMenu", "热门景点");
						intent.putExtra("scenery", scenery);
						mActivity.startActivity(intent);
					}
				});
				// Each card gets the size computed in initView, so initView must run before this
				// method.
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(moduleWidth, moduleHeight, 1);
				sceneryInfoImageView.setLayoutParams(param);
				ll_recommend_scenery.addView(sceneryInfoImageView);
			}

		}
	}

	private int moduleHeight;
	private int moduleWidth;
	private final float module_image_ratio = 1.8f;

	/**
	 * 本地景点模块推荐景点的每项高度——屏幕高度减去padding及间距后除以2
	 * 
	 * @param view
	 * @return moduleHeight
	 */
	public int getItemDaModuleHeight(View view)
	{
		// Dimension resources are truncated to whole pixels before being summed, and the result is
		// an integer division by two.
		int itemheight = (Utilities.dm.heightPixels - (view.getPaddingTop() + view.getPaddingBottom()
				+ (int) mActivity.getResources().getDimension(R.dimen.modulehorizontalSpacing) + (int) mActivity.getResources()
					.getDimension(R.dimen.moduleverticalSpacing))) / 2;
		return itemheight;
	}

	/**
	 * 本地景点模块gridview的每项高度——屏幕高度减去padding及间距后除以3
	 * 
	 * @param view
	 * @return moduleHeight
	 */
	public int getItemModuleWidth(View view)
	{
		// Subtracts two module spacings plus the vertical spacing, then divides by three; e.g.
		// 1080 px, paddings 20+20, modulSpacing 10 and vertical spacing 10 give (1080-70)/3 = 336
		// after integer division.
		int itemHeight = (Utilities.dm.heightPixels - (view.getPaddingBottom() + view.getPaddingTop()
				+ (int) mActivity.getResources().getDimension(R.dimen.modulSpacing) * 2 + (int) mActivity.getResources()
					.getDimension(R.dimen.moduleverticalSpacing))) / 3;
		return itemHeight;
	}

	/**
	 * 本地景点模块gridview的高度，适配屏幕
	 * 
	 */
	public void setGridViewParams(int itemHeight, View view)
	{
		// Three rows plus four module spacings; a 336 px row with 10 px spacing makes the grid
		// 1048 px. The view must already carry layout params, because the height is written into
		// them in place.
		int gridviewHeight = itemHeight * 3 + (int) mActivity.getResources().getDimension(R.dimen.modulSpacing) * 4;
		view.getLayoutParams().height = gridviewHeight;
	}

	/**
	 * Number of items requested per page, sent as text.
	 */
	private int PAGE_SIZE = 8;
	/**
	 * Page index last passed to update; it selects the request parameters and is compared with the
	 * page the response reports.
	 */
	private int position = 0;
	
	/**
	 * 加载更多景点数据
	 *
	 * @param cityId 城市ID
	 * @param tmpPage 当前页码
	 */
	public void getMoreSceneryList(String cityId ,int tmpPage)
	{
		mActivity.getTitleActivity().getHotSceneryActivity().showProgress();
		GetSceneryListReqBody req = new GetSceneryListReqBody();
		req.setCityId(cityId);
		
		// Every request field is a string; page and page size are converted from the int values.
		req.setPayType("2");
		req.setPage(String.valueOf(tmpPage));
		req.setImageType("6");
		req.setPageSize(PAGE_SIZE + "");
		// The anonymous TypeToken subclass keeps the full generic response type, which a plain
		// class literal would lose to erasure.
		Type responseType = new TypeToken<ResponseTObject<GetSceneryListResBody>>()
		{
		}.getType();
		String[] parameters;
		// The parameter set depends on the stored position, not on tmpPage; position 0 uses entry
		// 51 and every other position uses entry 4.
		if (position == 0) // 第0页使用不同的接口参数
		{
			parameters = SystemConfig.strNewSceneryParameter[51];
		} else
		{
			parameters = SystemConfig.strNewSceneryParameter[4];
		}
		// The progress indicator shown above is hidden when a response or an error arrives.
		mActivity.TCRequest(parameters, req, responseType, new TCListener()
		{
			@Override
			public void onResponseErr(ResponseHeaderObject header)
			{
				mActivity.getTitleActivity().getHotSceneryActivity().hideProgress();
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj)
			{
				// The unchecked cast relies on the listener receiving an object parsed with
				// responseType.
				res = (ResponseTObject<GetSceneryListResBody>) obj;
				// The field is reassigned to whatever list the response returns, rather than
				// filled.
				allSceneryList = res.getResBodyTObject().getScenerys();
				mActivity.getTitleActivity().getHotSceneryActivity().hideProgress();
				// 判断当前页
				if (res.getResBodyTObject().getPageInfo().getPage().equals(String.valueOf(position)))
				{
					// String comparison; e.g. with position 1, a reported page of "1" gives true
					// and "2" gives false.
					needRefresh = true;
				} else
				{
					needRefresh = false;
				}
				if (allSceneryList.size() != 0) // 当数据不为空时便可进行刷新
				{
					// Clearing here also covers calls that bypass sceneryRunnable. An empty
					// response skips this block and leaves both lists and views as they were.
					recommendList.clear();
					scenerylist.clear();
					// 在本地景点数据多于两个的条件下进行拆分
					if (allSceneryList.size() > 2)
					{
						// With 8 sights, indices 0 and 1 become cards and indices 2 to 7 fill six
						// grid cells; with 1 or 2 sights the grid ends up empty.
						for (int i = 0; i < 2; i++) // 前两个放入推荐中
						{
							recommendList.add(allSceneryList.get(i));
						}
						for (int i = 2; i < allSceneryList.size(); i++) // 后面的放入scenerylist中
						{
							scenerylist.add(allSceneryList.get(i));
						}
					} else
					// 如果不多于两个，那么全部添加到recommend中
					{
						for (int i = 0; i < allSceneryList.size(); i++) // 不足三个推荐景点的只在推荐景点显示
						{
							recommendList.add(allSceneryList.get(i));
						}
					}
					// 启动适配器刷新
					recommendAdapter.refresh(recommendList);
					// 添加推荐景点视图
					setRelevantSceneryData(recommendList);
					// 适配剩余景点
					gridViewAdapter.refresh(scenerylist);
				}
			}
		});
	}

	/**
	 * Recomputed on every successful response, including empty ones.
	 */
	public boolean needRefresh = true; // 返回的页码等于position时为true

	/**
	 * 启动当前页面刷新
	 */
	protected void update(int position)
	{
		// Stored before posting so that the runnable, which runs later, reads this page index.
		this.position = position;
		sceneryHandler.post(sceneryRunnable);
	}

	/**
	 * allSceneryList holds the last response's sights; the other two are separate lists that the
	 * response callback fills from it.
	 */
	public ArrayList<Scenery> allSceneryList = new ArrayList<Scenery>();// 全部景点数据
	public ArrayList<Scenery> recommendList = new ArrayList<Scenery>();// 推荐景点数据
	public ArrayList<Scenery> scenerylist = new ArrayList<Scenery>(); // 热门景点数据

	// 清空数据并加载景点的任务
	Runnable sceneryRunnable = new Runnable()
	{
		public void run()
		{
			// The lists are cleared before the request goes out, so the grid shows zero items
			// until the response arrives.
			recommendList.clear();
			scenerylist.clear();
			// Only the grid adapter is notified; the card row keeps its old views until
			// setRelevantSceneryData runs.
			gridViewAdapter.notifyDataSetChanged();
			Log.e("sceneryRunnable", "sceneryRunnable");
			// 加载景点数据
			getMoreSceneryList(mActivity.getTitleActivity().cityId,position + 1);
		}
	};

	/**
	 * Grid adapter for the sights after the first two; it reads the outer scenerylist on each
	 * call.
	 */
	class ModuleAdapter extends BaseAdapter
	{
		/**
		 * Row height in pixels, set by initView before the adapter is attached.
		 */
		public int itemHeight;

		public ModuleAdapter()
		{
		}

		@Override
		public int getCount()
		{
			return scenerylist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return scenerylist.get(position);
		}

		/**
		 * Rebinds the outer scenerylist and redraws; passing the same list, as the response
		 * callback does, only redraws.
		 */
		public void refresh(ArrayList<Scenery> list)
		{
			scenerylist = list;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position)
		{
			// Every item reports id 0, so ids cannot tell items apart.
			return 0;
		}

		@Override
		public View getView(int position, View content, ViewGroup parent)
		{
			// A fresh item view is inflated on every call and content is not used; the holder only
			// groups the looked-up views.
			ViewHolder viewHolder = new ViewHolder();
			View view = LayoutInflater.from(mActivity).inflate(R.layout.hot_scenery_item, null);
			viewHolder.old_price = (TextView) view.findViewById(R.id.tv_scenery_old_price);
			viewHolder.scenery_image = (ImageView) view.findViewById(R.id.iv_scenery_image);
			viewHolder.scenery_name = (ScrollViewTextView) view.findViewById(R.id.tv_scenery_name);
			viewHolder.tc_price = (TextView) view.findViewById(R.id.tv_scenery_tc_price);
			// Width wraps content while height is fixed to itemHeight, so all rows match the grid
			// height set in setGridViewParams.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
					itemHeight);
			view.setLayoutParams(layoutParams);
			String url=scenerylist.get(position).getImgPath();
			imageLoader.displayImage(url,viewHolder.scenery_image);
			viewHolder.scenery_name.setText(scenerylist.get(position).getSceneryName());
			viewHolder.old_price.setText("¥" + scenerylist.get(position).getFacePrice());
			// setFlags replaces the paint's whole flag set, leaving only anti-aliasing and
			// strike-through.
			viewHolder.old_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线

			viewHolder.tc_price.setText("¥" + scenerylist.get(position).getTcPrice());
			return view;
		}

		class ViewHolder
		{
			TextView tc_price;
			TextView old_price;
			ImageView scenery_image;
			ScrollViewTextView scenery_name;
		}
	}

	/**
	 * Adapter over the recommended sights with view reuse; item size comes from itemWidth and
	 * itemHeight, which initView sets.
	 */
	class MyListAdapter extends BaseAdapter
	{
		public int itemWidth;
		public int itemHeight;

		public MyListAdapter()
		{
		}

		@Override
		public int getCount()
		{
			return recommendList.size();
		}

		public void refresh(ArrayList<Scenery> recommendList)
		{
			// The parameter shadows the outer field, so the qualified name is needed to rebind
			// SceneryView's recommendList.
			SceneryView.this.recommendList = recommendList;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position)
		{
			return recommendList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent)
		{
			ViewHolder viewHolder;
			// New views are inflated once and their holder stored as the tag; recycled views get
			// the holder back from the tag.
			if (contentView == null)
			{
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(mActivity).inflate(R.layout.hot_scenery_recommend_item, null);
				viewHolder.recommend_old_price = (TextView) contentView.findViewById(R.id.tv_recommend_old_price);
				viewHolder.recommend_scenery_image = (ImageView) contentView.findViewById(R.id.iv_recommend_scenery_image);
				viewHolder.recommend_scenery_title = (TextView) contentView.findViewById(R.id.tv_recommend_scenery_title);
				viewHolder.recommend_tc_price = (TextView) contentView.findViewById(R.id.tv_recommend_tc_price);
				contentView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) contentView.getTag();
			}
			// Size is reapplied on each bind, so recycled views also take the current itemWidth
			// and itemHeight.
			android.widget.AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight, 1);
			contentView.setLayoutParams(layoutParams);
			String url=recommendList.get(position).getImgPath();
			imageLoader.displayImage(url,viewHolder.recommend_scenery_image);
			viewHolder.recommend_scenery_title.setText(recommendList.get(position).getSceneryName());
			viewHolder.recommend_old_price.setText("¥" + recommendList.get(position).getFacePrice());
			viewHolder.recommend_old_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
			viewHolder.recommend_tc_price.setText("¥" + recommendList.get(position).getTcPrice());
			return contentView;
		}

		class ViewHolder
		{
			TextView recommend_scenery_title;
			TextView recommend_tc_price;
			TextView recommend_old_price;
			ImageView recommend_scenery_image;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Adds no key handling; every key goes to View's default handling.
		return super.onKeyDown(keyCode, event);
	}
}
