/*
 * Shop home screen that loads a layout through its controller and draws it. When the view is
 * created it shows a loading animation and asks the controller for the shop's data, then waits for
 * a ShopHomeNotifyEvent on the main thread. On success it clears the old views and has Placer
 * build widgets into the title bar and body containers through one shared WidgetControler. Events
 * are matched by tag against this fragment's own model or widget controller, so events meant for
 * other screens are ignored. Pull-down reloads data and refreshes widgets, pull-up asks widgets
 * for more, and a lost network switches to an error panel.
 */
package com.jh.qgp.shophome.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetStatus;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.shophome.control.ShopHomeController;
import com.jh.qgp.shophome.event.ShopHomeNotifyEvent;
import com.jh.qgp.shophome.model.ShopHomeModel;
import com.jh.qgp.shophome.placer.event.StopRefreshEvent;
import com.jh.qgp.shophome.placer.placer.Placer;
import com.jh.qgp.shophome.placer.placer.WidgetControler;
import com.jinher.commonlib.R;

/**
 * 店铺主页界面
 * 包含布局，版本，数据等信息,进行统一管理.数据托管给Model，方法逻辑托管给Controller
 */
public class ShopHomeFragment extends BaseMenuFragemnt implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener,
		ICommonAction {
	private View root, qgp_nonetdata;
	private LinearLayout rectangle, ll_top, ll_title_left, ll_title_right;
	private LinearLayout loading_ll;// 加载动画父布局
	private LinearLayout netnotdate;
	private TextView no_data_reload_tv, titleTV;
	private View no_netWork, titlebar;
	private Button qgp_nonetwork_clickagain, backImageButton;
	private ImageButton qgp_goods_detail_back;
	private PullToRefreshView pullToRefreshView;
	private ScrollView homescrollview;
	private RelativeLayout gone_titlebar;
	private ImageView loading_iv;// 加载动画

	private WidgetControler widgetControler;

	/**
	 * Message code that ends the header refresh animation; it is posted 1500 ms after a pull-down.
	 */
	private static final int GET_DATA_UPFRESH_SUCCESS = 1001;
	private String layoutType;
	/**
	 * Stays true until the first time the fragment is shown, so that showing does not repeat the
	 * load already started in onViewCreated.
	 */
	private boolean isFirst = true;
	private View currentView;
	// 判断标题窗口是否显示
	private boolean isShowTitle;
	// 从外部进入的店铺名称
	private String shopHomeName;
	// 从外部进入的店铺id
	private String shopHomeId;
	private ShopHomeController shopHomeController;
	private ShopHomeModel shopHomeModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null check keeps an existing controller, so widgets registered with it are not lost
		// if onCreate runs again on this object.
		if (widgetControler == null)
			widgetControler = new WidgetControler(getActivity());

		// If "no_title_flag" is true the back button is shown. An id passed here also turns on the
		// connectivity check in getInitInfo and keeps the title from being overwritten in drawUI.
		Bundle bundle = getArguments();
		if (bundle != null) {
			isShowTitle = bundle.getBoolean("no_title_flag", false);
			shopHomeName = bundle.getString("qgpshophomename");
			shopHomeId = bundle.getString("qgpshophomeid");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root element's layout_* attributes from XML are
		// not applied.
		currentView = inflater.inflate(R.layout.qgp_fragment_shophome, null);
		return currentView;
	}

	@Override
	public void getViews() {
		// Relies on currentView from onCreateView, so it must run after the view is inflated and
		// before setViews, setListeners or any drawing.
		root = currentView.findViewById(R.id.main);

		titlebar = currentView.findViewById(R.id.qgp_titlebar);
		ll_top = (LinearLayout) currentView.findViewById(R.id.ll_top);
		// 返回按钮
		backImageButton = (Button) currentView
				.findViewById(R.id.include_nav_save_button_return);
		// title
		titleTV = (TextView) currentView.findViewById(R.id.title);
		ll_title_left = (LinearLayout) currentView
				.findViewById(R.id.ll_title_left);
		ll_title_right = (LinearLayout) currentView
				.findViewById(R.id.ll_title_right);

		rectangle = (LinearLayout) root.findViewById(R.id.rectangle);
		pullToRefreshView = (PullToRefreshView) root
				.findViewById(R.id.enterpriserefreshview);
		// Footer loading starts off and is only re-enabled when a StopRefreshEvent reports more to
		// load.
		pullToRefreshView.setNoAddMore(true);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		// 屏幕滚动，呈现内容的ScrollView
		homescrollview = (ScrollView) root.findViewById(R.id.homescrollview);
		// 无网络相关视图
		no_netWork = currentView.findViewById(R.id.qgp_nonetwork);
		qgp_nonetwork_clickagain = (Button) currentView
				.findViewById(R.id.qgp_nonetwork_clickagain);
		qgp_nonetdata = currentView.findViewById(R.id.qgp_nonetdata);
		no_data_reload_tv = (TextView) currentView
				.findViewById(R.id.no_data_reload_tv);
		// 读取布局类型
		layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml",
				"layoutType");
		// 等待框布局
		loading_ll = (LinearLayout) root.findViewById(R.id.InLoading_ll);
		// 加载动画
		loading_iv = (ImageView) root.findViewById(R.id.loadingImageView);

		netnotdate = (LinearLayout) root.findViewById(R.id.netnotdate);

		qgp_goods_detail_back = (ImageButton) root
				.findViewById(R.id.qgp_goods_detail_back);
		gone_titlebar = (RelativeLayout) root.findViewById(R.id.gone_titlebar);
	}

	@Override
	public void onPause() {
		super.onPause();
		widgetControler.notifyViewOnPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		widgetControler.notifyViewOnResume();
	}

	@Override
	public void setViews() {
		if (TextUtils.isEmpty(shopHomeName)) {
			// A fixed default title is used when no shop name was passed in.
			titleTV.setText("\u65fa\u94fa");
		} else {
			titleTV.setText(shopHomeName);
		}

		if (!isShowTitle) {
			// INVISIBLE rather than GONE, so the hidden button still takes up its space in the
			// title bar.
			backImageButton.setVisibility(View.INVISIBLE);
		} else {
			backImageButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getInitInfo(shopHomeId);
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		qgp_nonetwork_clickagain.setOnClickListener(this);
		no_data_reload_tv.setOnClickListener(this);
		qgp_goods_detail_back.setOnClickListener(this);
	}

	/**
	 * Connectivity is only checked when a shop id is known; with an empty id the request is sent
	 * anyway and any failure arrives later as an event. shopHomeController must already be set by
	 * getIBaseController, or this call throws a NullPointerException.
	 */
	private void getInitInfo(String shopHomeId) {
		if (!TextUtils.isEmpty(shopHomeId)) {
			if (!NetStatus.hasNet(getActivity())) {
				showNoNetWorkView();
			} else {
				showDialog();
				shopHomeController.getInitInfo(shopHomeId);
			}
		} else {
			showDialog();
			shopHomeController.getInitInfo(shopHomeId);
		}
	}

	@Override
	public com.jh.framework.base.IBaseModel getIBaseModel() {
		// The instance stored here is the tag that onEventMainThread compares against, so results
		// meant for any other model are ignored.
		shopHomeModel = new ShopHomeModel();
		return shopHomeModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		shopHomeController = new ShopHomeController(getActivity());
		return shopHomeController;
	}

	private void showDialog() {
		if (getActivity() != null) {
			// Expects the loading image's background to be an AnimationDrawable; any other
			// drawable throws a ClassCastException. The getActivity check skips this work while
			// the fragment is detached.
			AnimationDrawable ad = (AnimationDrawable) loading_iv.getBackground();
			loading_ll.setVisibility(View.VISIBLE);
			ad.start();
		}
	}

	private void dissDialog() {
		if (getActivity() != null) {
			AnimationDrawable ad = (AnimationDrawable) loading_iv.getBackground();
			ad.stop();
			loading_ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Bound to the main looper so the delayed message completes the refresh on the UI thread. It
	 * checks that the activity is not finishing because the message can arrive after the screen is
	 * closed.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_DATA_UPFRESH_SUCCESS:
					if (getActivity() != null && !getActivity().isFinishing()) {
						pullToRefreshView.onHeaderRefreshComplete();
					}

					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Both retry views rerun the initial load with the same shop id, and both back buttons
		// close the hosting activity.
		if (v == qgp_nonetwork_clickagain || v == no_data_reload_tv) {
			getInitInfo(shopHomeId);
		} else if (v == backImageButton || v == qgp_goods_detail_back) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void getInitInfo() {

	}

	@Override
	public void getInfoUp(Object object) {

	}

	@Override
	public void getInfoDown(Object object) {

	}

	/**
	 * 接受网络请求结果
	 *
	 * @param event
	 */
	public void onEventMainThread(ShopHomeNotifyEvent event) {
		// On failure the error panel appears only when no earlier layout version exists; otherwise
		// the previously drawn layout stays on screen. The loading animation is hidden in every
		// case that matches this model.
		if (shopHomeModel.equals(event.getTag())) {
			if (event.isSuccess()) {
				clearOldLayoutAndData();
				drawUI();
			} else if (TextUtils.isEmpty(shopHomeModel.getLastVersion())) {// 当缓存与请求数据失败
				showNoNetWorkView();
			}
			dissDialog();
		}
	}

	public void onEventMainThread(StopRefreshEvent event) {
		// setNoAddMore(!isLoad()) means an event with isLoad false disables further pull-up
		// loading, and one with true re-enables it.
		if(event.getTag()!= null && event.getTag().equals(widgetControler)){
			pullToRefreshView.onFooterRefreshComplete();
			pullToRefreshView.setNoAddMore(!event.isLoad());
		}
	}

	/**
	 * 清除旧的视图和数据，以便重绘
	 */
	private void clearOldLayoutAndData() {
		if (rectangle.getChildCount() > 0) {
		}

		// Clearing first stops a redraw from stacking new widgets on top of old ones. It also
		// makes the content visible again after an error panel was shown.
		ll_top.removeAllViews();
		rectangle.removeAllViews();
		ll_title_right.removeAllViews();
		ll_title_left.removeAllViews();

		widgetControler.clean();
		pullToRefreshView.setVisibility(View.VISIBLE);
		no_netWork.setVisibility(View.GONE);
		qgp_nonetdata.setVisibility(View.GONE);
	}

	/**
	 * 绘制UI
	 */
	private void drawUI() {
		// These are read before drawing and passed to setDrawFinish afterwards, so the controller
		// learns which shop and version were actually drawn.
		String shopId = shopHomeModel.getCurrentShopId();
		String layoutVersion = shopHomeModel.getCurrentVersion();
		// The menu and shop id are handed to the widget controller before Placer.draw creates
		// widgets that depend on it.
		widgetControler.setJHMenuItem(shopHomeModel.getMenuData());
		widgetControler.setShopId(shopHomeModel.getCurrentShopId());
		Placer.draw(titlebar, ll_top, ll_title_left, ll_title_right, rectangle,
				shopHomeModel.getLayoutData(),
				widgetControler);

		// The title is changed only when no shop id was passed in. It prefers the shop name from
		// the model, then the name from the arguments, then the fixed default.
		if (TextUtils.isEmpty(shopHomeId)) {
			if (!TextUtils.isEmpty(shopHomeModel.getCurrentShopName())) {
				titleTV.setText(shopHomeModel.getCurrentShopName());
			} else if (TextUtils.isEmpty(shopHomeName)) {
				titleTV.setText("\u65fa\u94fa");
			} else {
				titleTV.setText(shopHomeName);
			}
		}
		// The fallback title bar appears only when the drawn layout hid the normal title bar and a
		// specific shop id was passed in.
		if (titlebar.getVisibility() == View.GONE
				&& !TextUtils.isEmpty(shopHomeId)) {
			gone_titlebar.setVisibility(View.VISIBLE);
		} else
			gone_titlebar.setVisibility(View.GONE);
		shopHomeController.setDrawFinish(shopId, layoutVersion);

		// Called last so that every widget Placer just created receives its data.
		widgetControler.notifyData();
	}

	/**
	 * 显示无网络界面
	 */
	private void showNoNetWorkView() {
		// With no connection the no-network panel is shown; with a connection the failure is
		// treated as missing data and the reload panel is shown.
		if (!NetStatus.hasNet(getActivity())) {
			no_netWork.setVisibility(View.VISIBLE);
			qgp_nonetdata.setVisibility(View.GONE);
		} else {
			no_netWork.setVisibility(View.GONE);
			qgp_nonetdata.setVisibility(View.VISIBLE);
		}
		pullToRefreshView.setVisibility(View.GONE);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The controller is told about visibility before the reload decision. The first show skips
		// reloading, and every later show reloads the data.
		shopHomeController.setViewHidden(hidden);
		super.onHiddenChanged(hidden);
		if (!hidden && isFirst) {
			isFirst = false;
		} else if (!hidden && !isFirst) {
			shopHomeController.getInitInfo(shopHomeId);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up is only forwarded to the widgets; the footer stops when a matching
		// StopRefreshEvent arrives.
		widgetControler.notifyRefresh(2);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header spinner stops after a fixed delay, whether or not the reload started below
		// has finished.
		mHandler.sendEmptyMessageDelayed(GET_DATA_UPFRESH_SUCCESS, 1500);
		widgetControler.notifyRefresh(1);
		shopHomeController.getInitInfo(shopHomeId);
	}
}
