/*
 * Renders the goods list for the category currently chosen in a drawer, with pull-to-refresh,
 * load-more and a loading overlay. Callers push state in through notifyUpdateUI: the two-argument
 * form records the category and its view DTO, while the three-argument form is applied only when
 * its category id matches the recorded one. showGoodsListView first resets the refresh widgets,
 * then switches on the DTO's state to install the goods adapter or a one-row no-data or no-network
 * placeholder, and to show or hide the overlay. rightViewState records which adapter is installed
 * so adapters are swapped only when the kind changes. Pull gestures go back to the owner through
 * IViewOperCallback, and goods taps open a detail screen found by component lookup.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.utils.BaseUtils;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodssort.adapter.GoodsSortDrawerRightAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel.DrawerGoodsListStatus;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jinher.commonlib.R;

public class SortGoodsDrawerRightView extends LinearLayout {

    private FooterView footerView;
    private View loadView;
    private AnimationDrawable animationDrawable;
    private PullToRefreshViewBtp pulltoRefreshView;
    private ListView listview;
    /**
     * Set only by the two-argument notifyUpdateUI; refresh callbacks and the id filter in the
     * other overload use it.
     */
    private BaseCategorySDTO currentShowSortDTO;
    /**
     * Read by the scroll handler for isLoadMore; the three-argument overload does not replace it.
     */
    private SortGoodsDrawerRightViewDTO currentViewDTO;
    private IViewOperCallback callback;
    private GoodsSortDrawerRightAdapter rightAdapter;
    /** 1--nodata  2---noNetwork   3--havedata */
    private int rightViewState = 0;
    private String homeShopId;

    public SortGoodsDrawerRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawersort_right, this, true);
        loadView = view.findViewById(R.id.progress_loadview);
        ImageView imageView = (ImageView) view.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        pulltoRefreshView = (PullToRefreshViewBtp) view.findViewById(R.id.pulltoRefresh_drawer_goodslist);
        pulltoRefreshView.setOnFooterRefreshListener(new PullToRefreshViewBtp.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshViewBtp view) {

                // Load-more requests are dropped until both a category and a callback have been
                // set.
                if (currentShowSortDTO != null && callback != null) {
                    callback.onAddMoreView(currentShowSortDTO);
                }
            }
        });
        pulltoRefreshView.setOnHeaderRefreshListener(new PullToRefreshViewBtp.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshViewBtp view) {

                // The footer status is reset to 0 before a refresh is asked for.
                footerView.setStatus(0);
                if (currentShowSortDTO != null && callback != null) {
                    callback.onFreshView(currentShowSortDTO);
                }
            }
        });
        listview = (ListView) view.findViewById(R.id.qgp_sortdrawer_right_list);
        footerView = new FooterView(getContext());
        // Footer width is the screen width less BaseUtils.dip2px of 100.
        int width = BaseUtils.getInstance(getContext()).getScreenWidth() - BaseUtils.dip2px(getContext(), 100);
        footerView.setLayoutParams(new AbsListView.LayoutParams(width,LayoutParams.WRAP_CONTENT));
        // The footer is added once here and stays attached across the adapter swaps made by the
        // show methods.
        listview.addFooterView(footerView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only CategoryGoodsResDTO rows react; the footer and the placeholder rows, whose
                // getItem returns null, do nothing when tapped.
                Object obj = parent.getItemAtPosition(position);
                if (obj != null && obj instanceof CategoryGoodsResDTO) {
                    CategoryGoodsResDTO goodsResDTO = (CategoryGoodsResDTO) obj;
                    GoodsTransInfo goodsInfo = new GoodsTransInfo(null, goodsResDTO.getId(),
                    		goodsResDTO.getName(), goodsResDTO.getAppId(),goodsResDTO.isIsActiveCrowdfunding());
                    goodsInfo.setHomeShopAppId(homeShopId);
                    // The goods component is looked up at run time; if none is registered, the tap
                    // is ignored.
                    IGoodsShowInterface showInterface = ImplerControl.getInstance().getImpl(
                            GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                    if (showInterface != null) {
                        showInterface.gotoGoodsDetailActivity(getContext(), goodsInfo);
                    }
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Load-more is checked only while the goods adapter is installed, state 3.
                    if (rightViewState == 3) {
                        // 是否显示上拉刷新
                        int visibleLastIndex = listview.getCount(); // 数据集的总项数
                        int lastVisiblePostion = listview.getLastVisiblePosition(); // 最后一项的显示位置
                        if (lastVisiblePostion >= visibleLastIndex - 3) {// 滑到倒数三项以内时加载更多
                            // currentViewDTO is non-null here, because state 3 can only be reached
                            // after the two-argument overload has set it.
                            if (currentViewDTO.isLoadMore()) {
                                // When more can load, the load is started and the footer is set to
                                // status 0; otherwise it is set to status 1.
                                pulltoRefreshView.loadAddMore();
                                footerView.setStatus(0);
                            } else {
                                footerView.setStatus(1);
                            }
                        }
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
    }

    private void showLoadView() {
        // The visibility guard starts the animation only when the overlay is not already shown,
        // and stops it only when it is.
        if (loadView.getVisibility() != View.VISIBLE) {
            loadView.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }

    }

    private void dissmissLoadView() {
        if (loadView.getVisibility() == View.VISIBLE) {
            loadView.setVisibility(View.GONE);
            animationDrawable.stop();
        }
    }

    /**
     * Runs at the start of every update, so any pending header or footer refresh is ended and the
     * pull view is shown again.
     */
    private void reSetView() {
        pulltoRefreshView.setVisibility(View.VISIBLE);
        pulltoRefreshView.onFooterRefreshComplete();
        pulltoRefreshView.onHeaderRefreshComplete();
        footerView.setStatus(0);
    }

    public void notifyUpdateUI(BaseCategorySDTO categoryDTO, SortGoodsDrawerRightViewDTO dto) {
        currentShowSortDTO = categoryDTO;
        currentViewDTO = dto;
        // Passes 200, which matches neither toast case in showGoodsListView.
        showGoodsListView(currentViewDTO, 200);
    }

    public void notifyUpdateUI(String categoryId, SortGoodsDrawerRightViewDTO dto, int dataChangeType) {

        // A result for a category that is no longer shown is dropped. categoryId must be non-null,
        // since equals is called on it.
        if (currentShowSortDTO == null || !categoryId.equals(currentShowSortDTO.getId())) {
            return;
        }
        showGoodsListView(dto, dataChangeType);
    }

    private void showGoodsListView(SortGoodsDrawerRightViewDTO dto, int eventFlag) {

        reSetView();
        int state = dto.getSortIdState();
        switch (state) {
        case DrawerGoodsListStatus.init_loading:
            // 进入第一次加载，隐藏pullToRefresh
            pulltoRefreshView.setVisibility(View.GONE);
            showLoadView();
            break;
        case DrawerGoodsListStatus.hasdata_done:
            showHasDataView(dto);
            if (dto.isLoadMore()) {
                pulltoRefreshView.setNoAddMore(false);
            } else {
                pulltoRefreshView.setNoAddMore(true);
            }
            // Flag 201 and flag 400 each show their own short toast; any other flag shows none.
            if(eventFlag == 201){
                BaseToastV.getInstance(getContext()).showToastShort("没有更多数据");
            }else if(eventFlag == 400){
                BaseToastV.getInstance(getContext()).showToastShort("获取数据失败");
            }
            dissmissLoadView();
            break;
        case DrawerGoodsListStatus.nodata_done:
            showNoDataView();
            pulltoRefreshView.setNoAddMore(true);
            dissmissLoadView();
            break;
        case DrawerGoodsListStatus.nonetwork_done:
            showNoNetworkView();
            pulltoRefreshView.setNoAddMore(true);
            dissmissLoadView();
            break;
        // Refresh and load-more both redraw the current data and leave the overlay shown while the
        // request runs.
        case DrawerGoodsListStatus.hasdata_upfresh:
        case DrawerGoodsListStatus.hasdata_downmore:
            showHasDataView(dto);
            if (dto.isLoadMore()) {
                pulltoRefreshView.setNoAddMore(false);
            } else {
                pulltoRefreshView.setNoAddMore(true);
            }
            showLoadView();
            break;
        case DrawerGoodsListStatus.nodata_upfresh:
            showNoDataView();
            pulltoRefreshView.setNoAddMore(true);
            showLoadView();
            break;
        case DrawerGoodsListStatus.nonetwork_upfresh:
            showNoNetworkView();
            pulltoRefreshView.setNoAddMore(true);
            showLoadView();
            break;
        }
    }

    private void showHasDataView(SortGoodsDrawerRightViewDTO dto) {

        // The adapter is built once with the first goods list; later lists reach it through
        // notifyDataChanged.
        if (rightAdapter == null) {
            rightAdapter = new GoodsSortDrawerRightAdapter(getContext(), dto.getGoodsList());
        }
        if (listview.getAdapter() == null) {
            listview.setAdapter(rightAdapter);
        } else {
            // The goods adapter is reinstalled only when a placeholder was showing. Every update
            // after the first scrolls back to the top.
            if (rightViewState != 3) {
                listview.setAdapter(rightAdapter);
            }
            rightAdapter.notifyDataChanged(dto.getGoodsList());
            listview.setSelection(0);
        }
        rightViewState = 3;
    }

    private void showNoDataView() {
        // A new placeholder is installed only when the no-data one is not already showing.
        if (listview.getAdapter() == null || rightViewState != 1) {
            listview.setAdapter(new NoDataAdapter());
        }
        rightViewState = 1;
    }

    private void showNoNetworkView() {
        // Same rule as showNoDataView, but for the no-network placeholder, state 2.
        if (listview.getAdapter() == null || rightViewState != 2) {
            listview.setAdapter(new NoNetWorkAdapter());
        }
        rightViewState = 2;
    }

    /**
     * A one-row placeholder; getItem returns null, so the click listener ignores its row.
     */
    private class NoDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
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

            // A new view is inflated on every call and convertView is not reused. With no parent
            // given, layout params are set by hand.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawer_nodata, null);
            // The row is as wide as the list and 200 px shorter, for example 1000 px tall in a
            // 1200 px list.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(listview.getWidth(), listview.getHeight() - 200);
            view.setLayoutParams(params);
            TextView textView = (TextView) view.findViewById(R.id.no_data_tv);
            textView.setText("暂无数据，下拉刷新");
            return view;
        }

    }

    /**
     * Same one-row placeholder as NoDataAdapter, with different text and a no-network image.
     */
    private class NoNetWorkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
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

            View view = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawer_nodata, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(listview.getWidth(),listview.getHeight() - 200);
            view.setLayoutParams(params);
            TextView textView = (TextView) view.findViewById(R.id.no_data_tv);
            textView.setText("加载失败，下拉刷新");
            ImageView noDataIV = (ImageView) view.findViewById(R.id.no_data_loadingImageView);
            noDataIV.setBackgroundResource(R.drawable.qgp_nonetwork);
            return view;
        }

    }

    public void setCallback(IViewOperCallback callback) {
        this.callback = callback;

    }

    /**
     * Both methods receive the category recorded by the two-argument notifyUpdateUI.
     */
    public interface IViewOperCallback {

        public abstract void onAddMoreView(BaseCategorySDTO currentShowSortDTO);

        public abstract void onFreshView(BaseCategorySDTO currentShowSortDTO);

    }

	/**
	 * Copied into each GoodsTransInfo built when a goods row is tapped.
	 */
	public void setHomeAppId(String homeShopId) {
		this.homeShopId = homeShopId;
	}

}
