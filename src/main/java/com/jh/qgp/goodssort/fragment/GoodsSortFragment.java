/*
 * Shows a two-pane category screen: a left list of top-level categories and a right list holding
 * the second-level categories of whichever one is selected. setViews shows a loading dialog and
 * asks the controller for data. The result comes back as a GoodsSortEvent on onEventMainThread,
 * which fills or refreshes the left adapter and puts the first category's children on the right.
 * Clicking a left row marks that row in the adapter and swaps the right list's data. One helper
 * switches the screen between the list layout, the no-data view and the no-network view.
 */
package com.jh.qgp.goodssort.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.goodssort.adapter.GoodsSortLeftAdapter;
import com.jh.qgp.goodssort.adapter.GoodsSortRightAdapter;
import com.jh.qgp.goodssort.control.GoodsSortController;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.TextFontUtils;
import com.jinher.commonlib.R;

import java.util.List;

/** 
 * ClassName:GoodsSortFragment <br/>
 * Function:  商品分类. <br/>       
 */
public class GoodsSortFragment extends BaseMenuFragemnt implements View.OnClickListener {
	/*标题栏*/
	private View titlebar;
	/*左侧listview*/
	private ListView mLeftListView;
	/*右侧listview*/
	private ListView mRightListView;
	/*左侧listview适配*/
	private GoodsSortLeftAdapter leftListViewAdapter;
	/*右侧listview适配*/
	private GoodsSortRightAdapter rightListViewAdapter;
	/*listview保护viewgroup*/
	private LinearLayout mainSortLL;
	/*当前视图*/
	private View currentView;
	/*网络不可用*/
	private View noNetwork;
	/*网络重试*/
	private View buttonRetry;
	/*置顶按钮*/
	private Button toTopBT; // 置顶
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
	/*控制器*/
	private GoodsSortController mController;
	/*模型*/
	private GoodsSortModel mModel;
	/*是否显示标题*/
	private boolean isShowTitle;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them isShowTitle stays false and setViews hides the back
		// button.
		Bundle bundle = getArguments();
		if(bundle != null){
			isShowTitle = bundle.getBoolean("no_title_flag",false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.qgp_fragment_goodssort, null);
		return currentView;
	}

	/**
	 * Description: 标题赋值以及控件赋值<br>
	 */
	@Override
	public void getViews() {
		titlebar = currentView.findViewById(R.id.qgp_titlebar);
        backImageButton = (Button) currentView.findViewById(R.id.include_nav_save_button_return);
        titleTV = (TextView) currentView.findViewById(R.id.include_nav_textview_title);
        shareButton = (ImageButton) currentView.findViewById(R.id.include_nav_save_button_save);
        mainSortLL = (LinearLayout) currentView.findViewById(R.id.main_sort_ll);
        mRightListView = (ListView) currentView.findViewById(R.id.qgp_sort_right_list);
        mLeftListView = (ListView) currentView.findViewById(R.id.qgp_sort_left_list);
        noNetwork = currentView.findViewById(R.id.qgp_nonetwork);
        buttonRetry = currentView.findViewById(R.id.qgp_nonetwork_clickagain);
        nodata = currentView.findViewById(R.id.qgp_nonetdata);
		// The reload text is looked up inside the no-data view rather than the whole fragment
		// view, so that layout must contain it for setListeners to attach its click listener.
		no_data_reload_tv = (TextView) nodata.findViewById(R.id.no_data_reload_tv);
        toTopBT = (Button) currentView.findViewById(R.id.totopbtn);

        TextFontUtils.getThemeIds(getActivity(), (Button)buttonRetry);
	}

	/**
	 * Description: 设置标题并加载分类数据<br>
	 */
	@Override
	public void setViews() {
		// setOverScrollMode only exists from API level 9, hence the version check; it turns off
		// the left list's overscroll effect.
		if (android.os.Build.VERSION.SDK_INT >= 9) {  
            mLeftListView.setOverScrollMode(View.OVER_SCROLL_NEVER);   
        }
		//当前fragment不显示标题栏,首页需要显示标题栏
		if (!isShowTitle) {
			// INVISIBLE keeps the button's space in the title bar, which GONE would not.
			backImageButton.setVisibility(View.INVISIBLE);
		}else {
			backImageButton.setVisibility(View.VISIBLE);
		}
		
		titleTV.setText("商品分类");
        shareButton.setVisibility(View.GONE);
        // This uses mController, so getIBaseController must already have created it.
        getGoodsSortInfo();
	}
	
	/**
	 * 根据选中的分类显示右侧二级分类列表
	 */
	private void clickListItem(CategorySDTO categoryDTO){
		// A null category leaves the right list showing whatever it held before.
		if(categoryDTO!=null){
			List<SecondCategory> secondCategory = categoryDTO.getSecondCategory();
			/*首次安装右侧列表item*/
			if(rightListViewAdapter == null){
				rightListViewAdapter = new GoodsSortRightAdapter(getActivity(),secondCategory);
				mRightListView.setAdapter(rightListViewAdapter);
			}else{
				rightListViewAdapter.notifyDataChanged(secondCategory);
			}
		}
	}

	/**
	 * Description: 设置监听事件<br>
	 */
	@Override
	public void setListeners() {
		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter is told the chosen position before it redraws, so it can mark the
				// selected row.
				leftListViewAdapter.setposition(position);
				leftListViewAdapter.notifyDataSetChanged();
				// Only the first row's type is checked; when it is a CategorySDTO, the row at the
				// clicked position is cast the same way.
				if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {//判断列表是不是分类列表
					CategorySDTO categoryDTO = (CategorySDTO) leftListViewAdapter.getItem(position);
					clickListItem(categoryDTO);
				}
			}
		});
		mRightListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// All four clickable views share this fragment's onClick, which tells them apart by view
		// id.
		buttonRetry.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		no_data_reload_tv.setOnClickListener(this);
		toTopBT.setOnClickListener(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Description: 获取模型<br>
	 */
	@Override
	public IBaseModel getIBaseModel() {
		// Each call builds a new model and replaces mModel; onEventMainThread compares event tags
		// against whatever mModel holds at that moment.
		mModel = new GoodsSortModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new GoodsSortController(getActivity());
		return mController;
	}

	/**
	 * Description: 获取分类数据<br>
	 */
	private void getGoodsSortInfo() {
		// The dialog is closed in onEventMainThread once the matching result arrives.
		showDialog();
		mController.getGoodsSortInfo();
	}

	@Override
	public void onClick(View v) {
		// Both retry views trigger a reload, but only the no-network view is hidden here; the
		// no-data view stays as it is until the next result switches layouts.
		if (v.getId() == R.id.qgp_nonetwork_clickagain || v.getId() == R.id.no_data_reload_tv) {
            getGoodsSortInfo();
            noNetwork.setVisibility(View.GONE);
        } else if (v.getId() == R.id.totopbtn) {
			mRightListView.smoothScrollToPosition(0);
        } else if (v.getId() == R.id.include_nav_save_button_return) {// 返回按钮
            // getActivity returns null once the fragment is detached, so finish is only called
            // while it is attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
	}
	
	private void showDialog(){
		showLoaddingDialog();
	}
	
	private void dissDialog(){
		dissmissLoaddingDialog();
	}
	
	public void onEventMainThread(GoodsSortEvent event){
		// Events whose tag does not equal this fragment's model are ignored. The null check comes
		// first because equals is called on the tag.
		if(event.getTag() != null && event.getTag().equals(mModel)){
			dissDialog();
			// Flag 200 with a non-empty list shows the list layout. With an empty list, only the
			// dialog is closed and the views stay as they were. A second success reuses the
			// existing adapter through notifyDataChanged.
			if(200 == event.getEventFlag()){
				if(!DataUtils.isListEmpty(mModel.getGoodsSortInfo())){
                    showLayoutVisible(View.VISIBLE, View.GONE, View.GONE);
					if (leftListViewAdapter==null) {
						leftListViewAdapter = new GoodsSortLeftAdapter(getActivity(),mModel.getGoodsSortInfo());
						mLeftListView.setAdapter(leftListViewAdapter);
                    } else {
                        leftListViewAdapter.notifyDataChanged(mModel.getGoodsSortInfo());
                    }
                    // After each successful load, the first category's second-level list is shown
                    // on the right.
                    if (leftListViewAdapter.getItem(0) != null) {
                        if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
                            CategorySDTO categoryDTO = (CategorySDTO) leftListViewAdapter.getItem(0);
                            clickListItem(categoryDTO);
                        }
                    }
				}			
			}else if(400 == event.getEventFlag()){
				// Flag 400 with a non-null but empty list shows the no-data view. Any other list
				// state, including null, shows the no-network view.
				if (mModel.getGoodsSortInfo() != null && mModel.getGoodsSortInfo().size() == 0) {
                    showLayoutVisible(View.GONE, View.VISIBLE, View.GONE);
				} else {
                    showLayoutVisible(View.GONE, View.GONE, View.VISIBLE);
                }
			}
		}
	}

    /**
     * Takes one visibility value per view, in this order: list layout, no-data view, no-network
     * view.
     */
    private void showLayoutVisible(int mainSortView, int noDataView, int noNetWorkView) {
        mainSortLL.setVisibility(mainSortView);
        nodata.setVisibility(noDataView);
        noNetwork.setVisibility(noNetWorkView);
    }
	
}
