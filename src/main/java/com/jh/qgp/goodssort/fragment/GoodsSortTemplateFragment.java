/*
 * Shared base of the category templates. It builds the title bar, a content frame and the no-data
 * and no-network views, and starts the tree load at the end of setViews. When the GoodsSortEvent
 * for its model arrives, it picks which of the three views to show. Subclasses supply the model
 * and controller and draw a non-empty tree into contentFL through showSortInfo. The loading dialog
 * opened for each request is closed by that event.
 */
package com.jh.qgp.goodssort.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.TextFontUtils;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * ClassName:GoodsSortTemplateFragment <br/>
 * Function: 商品分类模板（卡片、抽屉）的公共部分：标题、分类树的加载、无数据与无网络视图. <br/>
 */
public abstract class GoodsSortTemplateFragment extends BaseMenuFragemnt implements View.OnClickListener {
	/*当前视图*/
	protected View currentView;
	/*模板内容容器*/
	protected FrameLayout contentFL;
	/*网络不可用*/
	private View noNetwork;
	/*网络重试*/
	private View buttonRetry;
	/*无数据*/
	private View nodata;
	/*无数据刷新按钮*/
	private TextView no_data_reload_tv;
	/**标题返回*/
	private Button backImageButton;
	/**标题text*/
	private TextView titleTV;
	/**标题保存*/
	private ImageButton shareButton;
	/*是否显示返回按钮*/
	private boolean isShowTitle;

	/**
	 * Subclasses return the instances made in their factory methods; onCreate already calls
	 * getSortController, so the controller must exist by then.
	 */
	protected abstract GoodsSortBaseModel getSortModel();

	protected abstract GoodsSortBaseController getSortController();

	/** Shows a loaded, non-empty category tree in the template's content. */
	protected abstract void showSortInfo(List<CategorySDTO> goodsSortInfo);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A true no_title_flag sets isShowTitle, which makes the back button visible; without
			// arguments it stays invisible and no menu item is passed on.
			isShowTitle = bundle.getBoolean("no_title_flag", false);
			// 菜单条目决定初始选中的一级分类
			getSortController().setJHItemInfo(bundle.getSerializable("JHMenuItem"));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; subclasses add their own layout into contentFL.
		currentView = inflater.inflate(R.layout.qgp_fragment_goodssort_template, null);
		contentFL = (FrameLayout) currentView.findViewById(R.id.qgp_sort_template_content);
		return currentView;
	}

	@Override
	public void getViews() {
		backImageButton = (Button) currentView.findViewById(R.id.include_nav_save_button_return);
		titleTV = (TextView) currentView.findViewById(R.id.include_nav_textview_title);
		shareButton = (ImageButton) currentView.findViewById(R.id.include_nav_save_button_save);
		noNetwork = currentView.findViewById(R.id.qgp_nonetwork);
		buttonRetry = currentView.findViewById(R.id.qgp_nonetwork_clickagain);
		nodata = currentView.findViewById(R.id.qgp_nonetdata);
		// The reload text is looked up inside the no-data view, so its id need only be unique
		// there.
		no_data_reload_tv = (TextView) nodata.findViewById(R.id.no_data_reload_tv);
		TextFontUtils.getThemeIds(getActivity(), (Button) buttonRetry);
	}

	@Override
	public void setViews() {
		backImageButton.setVisibility(isShowTitle ? View.VISIBLE : View.INVISIBLE);
		titleTV.setText("商品分类");
		shareButton.setVisibility(View.GONE);
		// Loading starts here, so subclasses set up what the results need before calling
		// super.setViews.
		getGoodsSortInfo();
	}

	@Override
	public void setListeners() {
		buttonRetry.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		no_data_reload_tv.setOnClickListener(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	private void getGoodsSortInfo() {
		showLoaddingDialog();
		getSortController().getGoodsSortInfo();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.qgp_nonetwork_clickagain || v.getId() == R.id.no_data_reload_tv) {
			getGoodsSortInfo();
			// Only the no-network view is hidden at once; the no-data view stays until the next
			// event sets all three.
			noNetwork.setVisibility(View.GONE);
		} else if (v.getId() == R.id.include_nav_save_button_return) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * The controller posts 200 for fresh data and for failures alike: a failure keeps the cached
	 * or the earlier tree, and with none the list stays null (no network). An empty tree shows the
	 * no-data view.
	 */
	public void onEventMainThread(GoodsSortEvent event) {
		// Tag equality against this fragment's model keeps events from other instances out.
		if (event.getTag() != null && event.getTag().equals(getSortModel())) {
			dissmissLoaddingDialog();
			List<CategorySDTO> goodsSortInfo = getSortModel().getGoodsSortInfo();
			if (!DataUtils.isListEmpty(goodsSortInfo)) {
				showLayoutVisible(View.VISIBLE, View.GONE, View.GONE);
				showSortInfo(goodsSortInfo);
			} else if (goodsSortInfo != null) {
				showLayoutVisible(View.GONE, View.VISIBLE, View.GONE);
			} else {
				showLayoutVisible(View.GONE, View.GONE, View.VISIBLE);
			}
		}
	}

	/**
	 * Arguments are visibilities in the order content, no-data, no-network.
	 */
	private void showLayoutVisible(int contentView, int noDataView, int noNetWorkView) {
		// Every caller in this class makes exactly one of the three views visible.
		contentFL.setVisibility(contentView);
		nodata.setVisibility(noDataView);
		noNetwork.setVisibility(noNetWorkView);
	}
}
