/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of their
 * second-level categories, with an optional advertisement header and brand-wall footer on the
 * right list. The constructor stores its inputs, inflates the layout and wires the left click
 * listener in initView, then initData sets the left adapter and simulates a click on the starting
 * position. That click runs clickListItem, which fills the right pane. The header, footer and
 * right adapter are each built on first use and reused after that, so later clicks only push new
 * data into them.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.qgp.goodssort.adapter.GoodsSortLeftAdapter;
import com.jh.qgp.goodssort.adapter.GoodsSortRightAdapter;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.utils.DataUtils;
import com.jinher.commonlib.R;

import java.util.List;

public class SortGoodsCardThirdView extends LinearLayout {

    private Context mContext;

    private SortGoodsCardHeadView headerView;

    private ListView mLeftListView;


    private ListView mRightListView;

    private SortGoodsCardFootView footerView;

    private GoodsSortLeftAdapter leftListViewAdapter;

    private GoodsSortRightAdapter rightListViewAdapter;

    private List<CategorySDTO> mGoodsSortInfo;

    /**
     * Recomputed on every left-list click from the clicked category.
     */
    boolean hasActiviteData = true;

    boolean hasBrandData = true;

    private View qgp_nonetdata;

    /**
     * Starting left position; -1 is treated as 0 in initData.
     */
    private int initFirstLevelSortPosition;

    /**
     * True while headerView is detached from the right list, so it is re-added only once when
     * advert data returns.
     */
    private boolean isRemoveHeadView = false;
    private String mHomeShopId;

    public SortGoodsCardThirdView(Context context, List<CategorySDTO> sortData , String homeShopId,int sortPosition) {
        super(context);
        mGoodsSortInfo = sortData;
        mContext = context;
        mHomeShopId = homeShopId;
        initFirstLevelSortPosition = sortPosition;
        initView();
        initData();
    }

    private void initData(){
        leftListViewAdapter = new GoodsSortLeftAdapter(mContext,mGoodsSortInfo);
        mLeftListView.setAdapter(leftListViewAdapter);
        // For example, a sortPosition of -1 selects the first category.
        int firstLevelSort = initFirstLevelSortPosition == -1 ? 0 : initFirstLevelSortPosition;
        // The click is simulated only when the item at the start position exists and is a
        // CategorySDTO.
        if (null != leftListViewAdapter.getItem(firstLevelSort) && leftListViewAdapter.getItem(firstLevelSort) instanceof CategorySDTO) {

            // performItemClick runs the listener set in initView, so the highlight and right pane
            // are filled just as on a real tap. That listener reads only the position, not the
            // view argument.
            mLeftListView.performItemClick(mLeftListView.getChildAt(firstLevelSort),firstLevelSort, mLeftListView.getItemIdAtPosition(firstLevelSort));//点击第i项

        }
    }

    private void initView() {
        // Passing this with attachToRoot true makes the inflated layout this LinearLayout's
        // children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_third, this, true);
        mLeftListView = (ListView) view.findViewById(R.id.qgp_sort_left_list);
        mRightListView = (ListView) view.findViewById(R.id.qgp_sort_right_list);
        qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                leftListViewAdapter.setposition(position);
                // Redraws the left list so the new selected position shows.
                leftListViewAdapter.notifyDataSetChanged();
                if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
                    CategorySDTO categoryDTO = (CategorySDTO) leftListViewAdapter.getItem(position);
                    clickListItem(categoryDTO);// 点击左侧list，更新右侧界面
                }

            }
        });
    }

    private void clickListItem(CategorySDTO categoryDTO) {
        if (null == categoryDTO) {
            return;
        }
        hasActiviteData = categoryDTO.getCategoryAdvertise() != null;
        hasBrandData = !DataUtils.isListEmpty(categoryDTO.getBrandWallDto());
        if (hasActiviteData) {
            // The header is built once with the first advert it sees; later categories pass their
            // advert to notifyDataChanged instead.
            if(headerView == null){
                headerView = new SortGoodsCardHeadView(mContext,categoryDTO.getCategoryAdvertise(),mHomeShopId);
                mRightListView.addHeaderView(headerView);
            }else{
                // Re-adding only after an earlier removal keeps the header from being added twice.
                if (isRemoveHeadView) {
                    mRightListView.addHeaderView(headerView);
                    isRemoveHeadView = false;
                }
                headerView.notifyDataChanged(categoryDTO.getCategoryAdvertise());
            }
        }else{
            if(headerView != null){
                // The header is detached rather than hidden; the footer below is only hidden.
                mRightListView.removeHeaderView(headerView);
                isRemoveHeadView = true;
            }
        }
        if(hasBrandData){
            if(footerView == null) {
                footerView = new SortGoodsCardFootView(mContext, categoryDTO.getBrandWallDto(), mHomeShopId);
                mRightListView.addFooterView(footerView);
            }else{
                // The footer stays attached and is only toggled between VISIBLE and GONE.
                footerView.setVisibility(VISIBLE);
                footerView.notifyDataChanged(categoryDTO.getBrandWallDto());
            }
        }else{
            if(footerView != null){
                footerView.setVisibility(GONE);
            }
        }
        // The no-data view is used only when advert, brand wall and second-level list are all
        // empty. Otherwise it is cleared so a header or footer alone can still show.
        if (!hasBrandData && !hasActiviteData && DataUtils.isListEmpty(categoryDTO.getSecondCategory())) {
            mRightListView.setEmptyView(qgp_nonetdata);
            qgp_nonetdata.setVisibility(VISIBLE);
        } else {
            mRightListView.setEmptyView(null);
            qgp_nonetdata.setVisibility(GONE);
        }
        List<SecondCategory> secondCategoryDTOs = categoryDTO.getSecondCategory();

        // The adapter is built with the first category's list; later clicks hand it the new list.
        if (rightListViewAdapter == null) {
            rightListViewAdapter = new GoodsSortRightAdapter(mContext, secondCategoryDTOs,mHomeShopId);
            mRightListView.setAdapter(rightListViewAdapter);
        } else {
            rightListViewAdapter.notifyDataChanged(secondCategoryDTOs);
        }
    }

}
