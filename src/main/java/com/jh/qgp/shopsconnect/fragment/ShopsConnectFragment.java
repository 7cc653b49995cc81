/*
 * Shows the shops-connect list in a pull-to-refresh ListView and opens a tapped entry's recommend
 * URL in a web view. The initial load, pull-down, pull-up and retry taps all go through
 * ShopsConnectController. Each result comes back as a ShopsConnectEvent to onEventMainThread. That
 * handler reads the loaded page, the load mode and the has-more flag from the shared
 * ShopsConnectModel, then updates the adapter or switches to the no-network or no-data view. The
 * controller and model fields are assigned only in getIBaseController and getIBaseModel, so those
 * must run before any load or event.
 */
package com.jh.qgp.shopsconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.adapter.ShopsConnectAdapter;
import com.jh.qgp.shopsconnect.control.ShopsConnectController;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.event.ShopsConnectEvent;
import com.jh.qgp.shopsconnect.model.ShopsConnectModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.qgp.view.QGPShareView;
import com.jinher.commonlib.R;

import java.util.List;

public class ShopsConnectFragment extends BaseMenuFragemnt implements View.OnClickListener,
		PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener, ICommonAction {

	private View currentView = null;
	// 抬头
	private View titlebar;
	private Button backImageButton;
	private TextView titleTV;
	private ImageButton shopsconnect_share_button;
	private ImageButton shareButton;

	private PullToRefreshViewBtp pullToRefreshView;// 下拉刷新控件
	private ListView shopsconnect_listview;// 列表内容

	// 无网络和无数据
	private View no_netData;
	private View no_netWork;
	private TextView no_data_tv;
	private Button qgp_nonetwork_clickagain;
	private QGPShareView qgpShareView;
	private View root;

	// 是否显示title
	private boolean isShowTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (null != args) {
			// With no arguments, or without this key, the flag stays false, and setViews then
			// hides the back button; true makes the back button visible.
			isShowTitle = args.getBoolean("no_title_flag", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without a parent and kept so that getViews can look up every child
		// from it.
		currentView = inflater.inflate(R.layout.qgp_fragment_shopsconnect, null);
		return currentView;
	}

	@Override
	public void getViews() {
		root = currentView.findViewById(R.id.main);
		titlebar = currentView.findViewById(R.id.qgp_titlebar);
		backImageButton = (Button) currentView.findViewById(R.id.include_nav_save_button_return);
		titleTV = (TextView) currentView.findViewById(R.id.include_nav_textview_title);
		shopsconnect_share_button = (ImageButton) currentView
				.findViewById(R.id.include_nav_save_button_save);
		pullToRefreshView = (PullToRefreshViewBtp) currentView
				.findViewById(R.id.pulltoRefresh_shopsconnectlist);
		shopsconnect_listview = (ListView) currentView
				.findViewById(R.id.shopsconnect_listview);
		no_netWork = currentView.findViewById(R.id.qgp_nonetwork);
		no_netData = currentView.findViewById(R.id.qgp_nonetdata);
		no_data_tv = (TextView) currentView
				.findViewById(R.id.no_data_tv);
		qgp_nonetwork_clickagain = (Button) currentView
				.findViewById(R.id.qgp_nonetwork_clickagain);
		// The footer is added here, before initAdapter calls setAdapter, because older ListView
		// versions reject footers added after an adapter is set.
		footerView = new FooterView(getActivity());
		shopsconnect_listview.addFooterView(footerView);

	}

	private FooterView footerView;

	@Override
	public void setViews() {
		qgpShareView = new QGPShareView(getActivity(), root);
		titleTV.setText("馆馆互联");
		if (!isShowTitle) {
			backImageButton.setVisibility(View.INVISIBLE);
		} else {
			backImageButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setListeners() {
		shopsconnect_share_button.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		qgp_nonetwork_clickagain.setOnClickListener(this);
		no_data_tv.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);

		// The first load starts as soon as the listeners are attached, so shopsConnectController
		// must already exist at this point.
		getInitInfo();
	}

	private ShopsConnectModel shopsConnectModel;
	private List<ShopsConnectResDTO> shopsConnectResDTOs;

	@Override
	public IBaseModel getIBaseModel() {
		// The model is kept because the event handler and the scroll listener read the page data,
		// load mode and has-more flag from it.
		shopsConnectModel = new ShopsConnectModel();
		return shopsConnectModel;
	}

	private ShopsConnectController shopsConnectController;

	@Override
	public IBaseFragmentController getIBaseController() {
		shopsConnectController = new ShopsConnectController(getActivity());
		return shopsConnectController;
	}

	/**
	 * 显示加载框
	 */
	private void showDialog() {
		// This guard skips the dialog once the fragment is detached and has no activity.
		if (getActivity() != null) {
			showLoaddingDialog();
		}
	}

	/**
	 * 关闭加载框
	 */
	private void dissDialog() {
		if (getActivity() != null) {
			dissmissLoaddingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == shopsconnect_share_button) {// 抬头分享
			qgpShareView.getShareDTO("00000000-0000-0000-0000-000000000000", "", 12);
		}
		else if (v == qgp_nonetwork_clickagain ||v == no_data_tv) {//点击是否页面重新加载
			// Both the no-network button and the no-data text restart from an initial load, with
			// the loading dialog shown.
			getInitInfo();
		}
		else if(v == backImageButton){//返回按钮
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * 分享窗口显示时关闭它
	 * 
	 * @return 关闭了分享窗口时为true，否则为false
	 */
	@Override
	public boolean onBackPressed() {
		boolean isProcess = false;
		// This returns true only when it consumed the back press by closing an open share window,
		// so the caller can skip its own back handling.
		if (qgpShareView != null && qgpShareView.shareWin != null
				&& qgpShareView.shareWin.isShowing()) {
			qgpShareView.shareWin.dismiss();
			isProcess = true;
		}
		return isProcess;
	}

	/**
	 * 上拉
	 */
	@Override
	public void onFooterRefresh(PullToRefreshViewBtp view) {
		// 上拉加载更多
		pullToRefreshView.clearChildFocus(shopsconnect_listview);
		getInfoUp(null);

	}

	/**
	 * 下拉
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshViewBtp view) {
		// 下拉刷新
		pullToRefreshView.clearChildFocus(shopsconnect_listview);
		footerView.setStatus(FooterView.STATUS_LOADING);
		getInfoDown(null);

	}

	@Override
	public void getInitInfo() {
		showDialog();
		shopsConnectController.getInitInfo();

	}

	/**
	 * 上拉加载
	 */
	@Override
	public void getInfoUp(Object o) {
		// The argument is ignored and the controller always receives null; the paging state lives
		// in the controller and model.
		shopsConnectController.getInfoUp(null);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void getInfoDown(Object o) {
		shopsConnectController.getInfoDown(null);
	}

	/**
	 * 回调主事件
	 */
	public void onEventMainThread(ShopsConnectEvent event) {
		// Any result first closes the dialog and resets the view to the list, so an earlier empty
		// or no-network state is cleared. On success the data is read from the model, not from the
		// event.
		dissDialog();
		no_netData.setVisibility(View.GONE);
		no_netWork.setVisibility(View.GONE);
		pullToRefreshView.setVisibility(View.VISIBLE);

		if (event.isSuccess()) {
			showViewLoadSuccess(shopsConnectModel.getShopsConnectResDTOs());
		} else {
			showViewLoadFailed(event.getFailedMsg());

		}

	}

	/**
	 * 加载失败显示
	 * 
	 * @param msg
	 */
	private void showViewLoadFailed(String msg) {
		// An initial load or reload failure leaves nothing to show, so the no-network view
		// replaces the list. A paging failure only stops the matching refresh indicator. The toast
		// appears in every mode, including one matching no branch.
		if (ActionModeEnum.INIT_LOAD.equals(shopsConnectModel.getLoadMode())
				|| ActionModeEnum.RE_LOAD.equals(shopsConnectModel.getLoadMode())) {
			dissDialog();
			// 显示失败
			showNoNetWorkView();
		} else if (ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())
				|| ActionModeEnum.DOWN_LOAD.equals(shopsConnectModel.getLoadMode())) {
			if (ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
				pullToRefreshView.onFooterRefreshComplete();
			} else {
				pullToRefreshView.onHeaderRefreshComplete();
			}

		}
		BaseToastV.getInstance(getActivity()).showToastShort(msg);
	}

	private void showViewLoadSuccess(List<ShopsConnectResDTO> shopsConnectlist) {

		no_netWork.setVisibility(View.GONE);
		pullToRefreshView.setVisibility(View.VISIBLE);
		no_netData.setVisibility(View.GONE);

		if (!DataUtils.isListEmpty(shopsConnectlist)) {
			// Pull-up appends the page to the current list. Pull-down and any other mode replace
			// the list with the new page.
			if (ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
				pullToRefreshView.onFooterRefreshComplete();
				shopsConnectResDTOs.addAll(shopsConnectlist);
			} else if (ActionModeEnum.DOWN_LOAD.equals(shopsConnectModel.getLoadMode())) {
				pullToRefreshView.onHeaderRefreshComplete();
				shopsConnectResDTOs = shopsConnectlist;
			} else {
				shopsConnectResDTOs = shopsConnectlist;
			}

			// The adapter is created on the first non-empty result. After that each list is handed
			// to the same adapter and redrawn.
			if (adapter == null) {
				initAdapter(shopsConnectResDTOs);
			} else {
				adapter.setShopsConnectResDTOs(shopsConnectResDTOs);
				adapter.notifyDataSetChanged();
			}

			// 设置是否还能加载更多
			pullToRefreshView.setNoAddMore(!shopsConnectModel.getHasLoadDown());

		} else {
			// The mode is not checked here, so both indicators are stopped. An empty pull-up page
			// only means the end of the data, and the current rows stay; in any other mode the
			// no-data view is shown.
			pullToRefreshView.onFooterRefreshComplete();
			pullToRefreshView.onHeaderRefreshComplete();

			if (!ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
				loadDataFailed();
			}

		}

	}

	private ShopsConnectAdapter adapter;

	/**
	 * 初始化adapter
	 * 
	 * @param shopsConnectResDTOList
	 */
	private void initAdapter(final List<ShopsConnectResDTO> shopsConnectResDTOList) {
		// This uses the field rather than the parameter; the only caller passes that same field.
		adapter = new ShopsConnectAdapter(getActivity(), shopsConnectResDTOs);
		shopsconnect_listview.setAdapter(adapter);

		shopsconnect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id serves as the list index. The footer row reports id -1 through
				// ListView's footer wrapper, so the range check keeps footer taps from opening
				// anything.
				if (!DataUtils.isListEmpty(adapter.getShopsConnectResDTOs()) &&
						id < adapter.getShopsConnectResDTOs().size()
						&& id >= 0) {
					ShopsConnectResDTO shopsConnectResDTO = adapter.getShopsConnectResDTOs()
							.get((int) id);
					
					String goToUrl = shopsConnectResDTO.getRecommendUrl();
					GoToWebviewUtil.goToWebview(getActivity(), goToUrl, "");
					
				}

			}
		});

		shopsconnect_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断滚动到底部
					int totalCount = view.getCount();
					// Lists with more than 20000 rows never trigger auto-loading on scroll.
					if (totalCount > 20000) return;
					int lastVisPos = view.getLastVisiblePosition();
					// Say 20 rows plus the footer gives a count of 21. Loading more starts once
					// the last visible position reaches 18 (21 − 3) and the model reports more
					// pages.
					if (lastVisPos >= totalCount - 3 && shopsConnectModel.getHasLoadDown()) {
						pullToRefreshView.loadAddMore();
						footerView.setStatus(FooterView.STATUS_LOADING);
					} else {
						// Any idle stop that does not meet the condition above also sets the
						// footer to no-more, even when the list is not at its bottom.
						footerView
								.setStatus(FooterView.STATUS_NO_MORE);
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		});
	}

	/**
	 * This is the failure view for initial and reload attempts; it hides both the list and the
	 * no-data view.
	 */
	private void showNoNetWorkView() {
		no_netWork.setVisibility(View.VISIBLE);
		pullToRefreshView.setVisibility(View.GONE);
		no_netData.setVisibility(View.GONE);
	}

	private void loadDataFailed() {
		//控件显示
		no_netData.setVisibility(View.VISIBLE);
		pullToRefreshView.setVisibility(View.GONE);
		// The text is made clickable so that tapping it reaches onClick, which starts a fresh
		// initial load.
		no_data_tv.setClickable(true);
		no_data_tv.setText("抱歉没有相关信息");
	}
}
