/*
 * Drives one channel page of a goods-sort screen: a looping banner carousel, a brand strip, a
 * category strip with a scroll indicator, and a paged two-column grid of recommended goods.
 * Loading starts only once the view exists and the page is visible; cached channel and
 * recommendation data are shown first, then fresh requests go out through mController. Results
 * come back as events tagged with mModel, fill the shared carousels, brands and categories lists,
 * and drive section visibility. A Handler message with what 0 advances the banner every 5000 ms
 * while there is more than one slide and the page is visible.
 */
package com.jh.qgp.goodssort.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goodssort.adapter.ChannelRecommendGoodsListAdapter;
import com.jh.qgp.goodssort.adapter.QGPSortYiJieSortAdapter;
import com.jh.qgp.goodssort.adapter.QGPSortYiJieTrademarkAdapter;
import com.jh.qgp.goodssort.control.GQPGoodsSortItemController;
import com.jh.qgp.goodssort.control.QGPGoodsChannelDataCache;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.qgp.goodssort.event.ChannelInfoEven;
import com.jh.qgp.goodssort.model.GQPGoodsSortItemModel;
import com.jh.qgp.goodssort.util.GridSpaceItemDecoration;
import com.jh.qgp.goodssort.view.LineIndicatorView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.TextFontUtils;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.qgp.view.xrv.XScrollView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.util.DensityUtil;
import com.jh.utils.NetUtils;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class YijieSortFragment extends BaseQGPFragment implements View.OnClickListener {

    /**
     * Index of the indicator dot that is currently red; onPageSelected resets it to grey before
     * highlighting the new one, and setIndicator puts it back to 0.
     */
    private int lastPosition = 0;
    private Context mContext;
    private List<ChannelInfoResDTO.CategoriesBean> categories;
    private List<ChannelInfoResDTO.CarouselsBean> carousels;
    private List<ChannelInfoResDTO.BrandsBean> brands;
    private GQPGoodsSortItemController mController;
    private boolean isLoad = false;
    private ChannelRecommendGoodsListAdapter mHotAdapter;
    private GQPGoodsSortItemModel mModel;
    private String sortId;
    private String sortIName;
    private LinearLayout qgp_channel_ll;
    private LinearLayout qgp_recommend_ll;
    private RelativeLayout qgp_vp_rl;
    private ViewPager qgp_sort_yijie_item_vp;
    private LinearLayout qgp_sort_yijie_item_indicator;
    private RecyclerView qgp_sort_yijie_item_trademark_rcv;
    private RecyclerView qgp_sort_yijie_item_sort_rcv;
    private RecyclerView qgp_sort_yijie_item_hot_rcv;
    private LineIndicatorView lineIndicator;
    private ProgressBar qgp_sort_yijie_pb;
    private ImageView iv_qgp_goods_shop_totop;
    private ImageView iv_qgp_goods_shop_kefu;

    /**
     * Next recommendation page to request; each request passes the current value and then
     * increments it, so after the first load it holds 2.
     */
    private int pageNum = 1;
    private XRefreshView qgp_sort_yijie_item_xrv;
    private boolean isRefresh = false;
    /**
     * initData runs only when both isViewCreated and isUIVisible are true, so the first load waits
     * for whichever of onViewCreated or setUserVisibleHint(true) comes last.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private View noNetwork;
    private Button buttonRetry;
    private XScrollView xsv_qgp_yj_channel;
    private View nodata;
    private TextView no_data_reload_tv;
    private QGPSortYiJieTrademarkAdapter qgpSortYiJieTrademarkAdapter = null;
    private QGPSortYiJieSortAdapter qgpSortYiJieSortAdapter = null;

    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view shows the same
     * widget tree and keeps its state.
     */
    private View views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still be attached to the previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        if (views != null) {
            ViewGroup viewGroup = (ViewGroup) views.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(views);
            }
        } else {
            views = inflater.inflate(R.layout.qgp_sort_yijie_item, null);
        }
        return views;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible again the data is reloaded from scratch, not only
        // the first time.
        if (isVisibleToUser) {
            isUIVisible = true;
            initData();
        } else {
            isUIVisible = false;
            // Stops the banner auto-advance while the page is hidden; setViews only restarts it
            // when getUserVisibleHint() is true.
            if (mHandler != null)
                mHandler.removeMessages(0);
        }
    }

    /**
     * 初始化fragment里的数据
     */
    private void initData() {
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        // Fresh list instances drop slides, brands and categories from the previous load, so
        // delInfoSuccessData cannot keep stale entries when a new response returns empty sections.
        carousels = new ArrayList<>();
        brands = new ArrayList<>();
        categories = new ArrayList<>();
        // 适配器在setViews里按新列表重建
        qgpSortYiJieTrademarkAdapter = null;
        qgpSortYiJieSortAdapter = null;
        // Clearing the pager adapter also makes the auto-advance handler skip its work until
        // setViews installs a new adapter.
        qgp_sort_yijie_item_vp.setAdapter(null);
        pageNum = 1;
        // Cache first so the page has content before getChannelInfo and getHotRecommend answer;
        // the cache callbacks run synchronously and need the lists created just above.
        getCacheData();
        getChannelInfo();
        // Requests page 1 and leaves pageNum at 2 for the next load-more.
        getHotRecommend(ActionModeEnum.INIT_LOAD, pageNum++);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Expects arguments carrying "sort_id" and "sort_name"; without arguments getArguments()
        // is null and this line throws.
        Bundle bundle = getArguments();
        sortId = bundle.getString("sort_id");
        sortIName = bundle.getString("sort_name");
        mContext = getContext();
        getViews();
        setListeners();
        // Must be set after getViews and setListeners, because initData touches the widgets those
        // methods prepare.
        isViewCreated = true;
        initData();
    }

    @Override
    public void getViews() {
        qgp_vp_rl = (RelativeLayout) views.findViewById(R.id.qgp_vp_rl);
        qgp_channel_ll = (LinearLayout) views.findViewById(R.id.qgp_channel_ll);
        qgp_recommend_ll = (LinearLayout) views.findViewById(R.id.qgp_recommend_ll);
        qgp_sort_yijie_item_vp = (ViewPager) views.findViewById(R.id.qgp_sort_yijie_item_vp);
        qgp_sort_yijie_item_indicator = (LinearLayout) views.findViewById(R.id.qgp_sort_yijie_item_indicator);
        qgp_sort_yijie_item_trademark_rcv = (RecyclerView) views.findViewById(R.id.qgp_sort_yijie_item_trademark_rcv);
        qgp_sort_yijie_item_sort_rcv = (RecyclerView) views.findViewById(R.id.qgp_sort_yijie_item_sort_rcv);
        qgp_sort_yijie_item_hot_rcv = (RecyclerView) views.findViewById(R.id.qgp_sort_yijie_item_hot_rcv);
        qgp_sort_yijie_pb = (ProgressBar) views.findViewById(R.id.qgp_sort_yijie_pb);
        iv_qgp_goods_shop_totop = (ImageView) views.findViewById(R.id.iv_qgp_goods_shop_totop);
        iv_qgp_goods_shop_kefu = (ImageView) views.findViewById(R.id.iv_qgp_goods_shop_kefu);
        xsv_qgp_yj_channel = (XScrollView) views.findViewById(R.id.xsv_qgp_yj_channel);
        lineIndicator = (LineIndicatorView) views.findViewById(R.id.lineIndicator);
        // Puts the category scroll indicator at its start position before any scrolling.
        lineIndicator.setStartX(0);
        qgp_sort_yijie_item_xrv = (XRefreshView) views.findViewById(R.id.qgp_sort_yijie_item_xrv);
        noNetwork = views.findViewById(R.id.qgp_yj_nonetwork);
        buttonRetry = (Button) noNetwork.findViewById(R.id.qgp_nonetwork_clickagain);
        buttonRetry.setText("重新加载");
        nodata = views.findViewById(R.id.qgp_yj_nonetdata);
        no_data_reload_tv = (TextView) nodata.findViewById(R.id.no_data_reload_tv);
        TextFontUtils.getThemeIds(getActivity(), buttonRetry);
        buttonRetry.setOnClickListener(this);
        no_data_reload_tv.setOnClickListener(this);
        iv_qgp_goods_shop_totop.setOnClickListener(this);
        iv_qgp_goods_shop_kefu.setOnClickListener(this);

        // Sizes the banner to the full screen width with a 0.405 aspect ratio; on a 1080 px wide
        // screen the height becomes (int) 437.4 = 437 px.
        ViewGroup.LayoutParams lp = qgp_sort_yijie_item_vp.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = (int) (lp.width * 0.405);
        qgp_sort_yijie_item_vp.setLayoutParams(lp);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qgp_sort_yijie_item_trademark_rcv.setLayoutManager(manager);
        qgp_sort_yijie_item_trademark_rcv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager sortManager = new LinearLayoutManager(getActivity());
        sortManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qgp_sort_yijie_item_sort_rcv.setLayoutManager(sortManager);
        qgp_sort_yijie_item_sort_rcv.setItemAnimator(new DefaultItemAnimator());
        // Recommended goods are laid out two per row.
        qgp_sort_yijie_item_hot_rcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        qgp_sort_yijie_item_hot_rcv.setItemAnimator(new DefaultItemAnimator());
        qgp_sort_yijie_item_hot_rcv.setHasFixedSize(true);
        // Auto load-more stays off until showView sees a page of more than four items.
        qgp_sort_yijie_item_xrv.setAutoLoadMore(false);
        qgp_sort_yijie_item_xrv.setMoveForHorizontal(true);
        qgp_sort_yijie_item_xrv.setHideFooterWhenComplete(false);
        qgp_sort_yijie_item_xrv.enableRecyclerViewPullUp(false);

        // All sections start hidden; delInfoSuccessData and showView reveal each one only when it
        // has data.
        qgp_vp_rl.setVisibility(View.GONE);
        qgp_sort_yijie_item_trademark_rcv.setVisibility(View.GONE);
        qgp_channel_ll.setVisibility(View.GONE);
        qgp_recommend_ll.setVisibility(View.GONE);
    }

    /**
     * 给控件填充数据
     */
    @Override
    public void setViews() {
        // The banner is rebuilt only when there are slides; with none the previous adapter (null
        // after initData) stays in place.
        if (carousels.size() != 0) {
            qgp_sort_yijie_item_vp.setAdapter(new YijieSortFragmentAdapter());
            setIndicator(carousels.size());
            qgp_sort_yijie_item_vp.setCurrentItem(0);
            // One slide needs no auto-advance; the first tick fires 5000 ms after binding.
            if (carousels.size() > 1 && getUserVisibleHint()) {
                mHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
        // A null adapter means initData just replaced the lists, so a new adapter is built on the
        // new list; otherwise the lists were refilled in place and a notify is enough.
        if (qgpSortYiJieTrademarkAdapter == null) {
            qgpSortYiJieTrademarkAdapter = new QGPSortYiJieTrademarkAdapter(mContext, brands);
            qgp_sort_yijie_item_trademark_rcv.setAdapter(qgpSortYiJieTrademarkAdapter);
        } else {
            qgpSortYiJieTrademarkAdapter.notifyDataSetChanged();
        }
        if (qgpSortYiJieSortAdapter == null) {
            qgpSortYiJieSortAdapter = new QGPSortYiJieSortAdapter(mContext, categories, sortId);
            qgp_sort_yijie_item_sort_rcv.setAdapter(qgpSortYiJieSortAdapter);
        } else {
            qgpSortYiJieSortAdapter.notifyDataSetChanged();
        }

        DisplayMetrics dMetrics = getResources().getDisplayMetrics();
        int screenWidth = dMetrics.widthPixels;
        // The scroll indicator shows when the strip's measured width plus 10 dp is wider than the
        // screen, or when there are five or more categories, even if they would fit.
        if (qgp_sort_yijie_item_sort_rcv.getMeasuredWidth() + DensityUtil.dip2px(mContext, 10) > screenWidth || categories.size() >= 5) {
            lineIndicator.setVisibility(View.VISIBLE);
        } else {
            lineIndicator.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setListeners() {
        qgp_sort_yijie_item_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any manual or programmatic scroll restarts the 5000 ms countdown, so a slide the
                // user swiped to stays for a full interval.
                if (carousels.size() > 1) {
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (carousels.size() == 0) {
                    return;
                }
                // The pager reports a virtual position; with 3 slides, position 7 maps to dot 7 %
                // 3 = 1.
                int newPosition = position % carousels.size();
                // 把上一个高亮的位置变成默认
                qgp_sort_yijie_item_indicator.getChildAt(lastPosition).setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));
                qgp_sort_yijie_item_indicator.getChildAt(newPosition).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
                lastPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        qgp_sort_yijie_item_sort_rcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeHorizontalScrollOffset();//水平方向已经偏移的距离
                int extent = recyclerView.computeHorizontalScrollExtent();//view水平方向可以显示的区域
                int range = recyclerView.computeHorizontalScrollRange();//整个水平方向的区域

                // Fraction of the scrollable distance already covered; offset 150, range 1000 and
                // extent 700 give 150 / 300 = 0.5, which places the indicator at 0.5 * 60 = 30.
                float pb_offset = (float) offset / (range - extent);
                lineIndicator.setStartX(pb_offset * 60);
            }
        });
        qgp_sort_yijie_item_xrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Pull-to-refresh reloads channel info and restarts recommendations at page 1; the
                // refresh spinner is stopped after a fixed 2000 ms whatever the response.
                isRefresh = true;
                // Re-enables load-more in case an earlier page had marked the list as complete.
                qgp_sort_yijie_item_xrv.setLoadComplete(false);
                getChannelInfo();
                pageNum = 1;
                getHotRecommend(ActionModeEnum.INIT_LOAD, pageNum++);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qgp_sort_yijie_item_xrv.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isRefresh = false;
                // Requests the current page and moves pageNum on; a failed or empty answer
                // decrements it again in the recommendation event handler so the same page is
                // retried.
                getHotRecommend(ActionModeEnum.UP_LOAD, pageNum++);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qgp_sort_yijie_item_xrv.stopLoadMore();
                    }
                }, 1000);
            }
        });
        xsv_qgp_yj_channel.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView view, int scrollState, boolean isToBottom) {

            }

            @Override
            public void onScroll(int scrollX, int scrollY, int oldx, int oldy) {
                // The back-to-top and customer-service buttons appear only after the channel view
                // has scrolled more than 300 px.
                iv_qgp_goods_shop_totop.setVisibility(scrollY > 300 ? View.VISIBLE : View.INVISIBLE);
                iv_qgp_goods_shop_kefu.setVisibility(scrollY > 300 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both retry views share one path: without a network only the no-network view is shown;
        // with one, both error views are hidden and channel info plus recommendations page 1 are
        // requested again.
        if (v.getId() == R.id.qgp_nonetwork_clickagain || v.getId() == R.id.no_data_reload_tv) {
            if (!NetUtils.isNetworkConnected(getContext())) {
                noNetwork.setVisibility(View.VISIBLE);
            } else {
                noNetwork.setVisibility(View.GONE);
                nodata.setVisibility(View.GONE);
                getChannelInfo();
                pageNum = 1;
                getHotRecommend(ActionModeEnum.INIT_LOAD, pageNum++);
            }
        } else if (v.getId() == R.id.iv_qgp_goods_shop_kefu) {
            // Customer service needs a signed-in user; otherwise the login screen opens instead.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLogin(getActivity());//未登录
            } else {
                String URL = "http://kefu.service.example:9000/public/views/framework/mobilechat/olist.html?openId=";
                // Appends the current user id as openId and hideShare=1 to the service page
                // address before opening it in the in-app web view.
                String from = new StringBuilder(URL).append(ContextDTO.getCurrentUserId()).append("&hideShare=1").toString();
                if (Components.hasJHWeb()) {
                    JHWebReflection.startJHWebview(getActivity(), new JHWebViewData(from, "首页客服"));
                } else {
                    Toast.makeText(getContext(), "不支持此功能！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.iv_qgp_goods_shop_totop) {
            // 回到顶部
            xsv_qgp_yj_channel.smoothScrollTo(0, 0);
        }
    }

    private void startJHWebview(Context context, JHWebViewData data, boolean isShare) {
        // Looks up the web view starter by component name and interface simple name; when no
        // implementation is registered it only logs to stderr.
        IStartJHWebViewActivity iface = ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                IStartJHWebViewActivity.class.getSimpleName(), null);
        if (iface != null) {
            iface.startJHWebViewActivity(context, data, isShare);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }

    /**
     * Banner adapter that reports Integer.MAX_VALUE pages and maps each page onto carousels by
     * modulo, so the slides repeat in a loop.
     */
    class YijieSortFragmentAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only instantiated when setViews saw at least one slide, so the modulo divisor is
            // never zero here.
            int newPosition = position % carousels.size();
            ImageView image = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickAdsListener(carousels.get(newPosition)));
            image.setBackgroundResource(R.color.goods_eeeeee);
            ImageLoader.load(mContext, image, carousels.get(newPosition).getImageUrl(), -1);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Builds one 30 x 6 px grey dot per slide with a 20 px gap before every dot but the first,
     * then marks dot 0 red to match setCurrentItem(0) in setViews.
     */
    private void setIndicator(int size) {
        qgp_sort_yijie_item_indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 6);
            if (i != 0)
                params.leftMargin = 20;
            qgp_sort_yijie_item_indicator.addView(view, params);
        }
        qgp_sort_yijie_item_indicator.getChildAt(0).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
        lastPosition = 0;
    }

    /**
     * Click handler bound to one carousel entry; turnViewType 0 opens its link in the web view, 1
     * posts a turn-view event, and any other value does nothing.
     */
    class OnClickAdsListener implements View.OnClickListener {
        private ChannelInfoResDTO.CarouselsBean carouselsBean;

        public OnClickAdsListener(ChannelInfoResDTO.CarouselsBean adsDataList) {
            carouselsBean = adsDataList;
        }

        @Override
        public void onClick(View v) {
            if (carouselsBean.getTurnViewType() == 0) {
                JHWebViewData data = new JHWebViewData();
                data.setUrl(carouselsBean.getLinkUrl());
                data.setTitle(carouselsBean.getTitle());
                // Records the banner click with the channel id appended to the "yjp027_" tag and
                // the link clicked.
                CoreApi.getInstance().collectDataNew("yjs002", "", "yjo001", "yjp027_" + sortId, carouselsBean.getLinkUrl());
                startJHWebview(mContext, data, true);
            } else if (carouselsBean.getTurnViewType() == 1) {
                TurnViewClickEvent event = new TurnViewClickEvent();
                if (mContext instanceof Activity) {
                    event.setActivity((Activity) mContext);
                }
                // The bean's biz type string is both converted to a TurnViewBizType for the event
                // and copied as-is into the DTO.
                event.setBizType(TurnViewConstants.TurnViewBizType.valueOf(carouselsBean.getBizType()));
                TurnViewsDTO dto = new TurnViewsDTO();
                dto.setBizType(carouselsBean.getBizType());
                dto.setBizJsonStr(carouselsBean.getBizJsonStr());
                dto.setTitle(carouselsBean.getTitle());
                dto.setPartId("00000000-0000-0000-0000-000000000000");
                event.setTurnViewsDTO(dto);
                event.setChannelId(sortId);
                // The event is posted only when postEventPro returns true; otherwise the user gets
                // a toast.
                if (EventControler.getDefault().postEventPro(event)) {
                    EventControler.getDefault().post(event);
                } else {
                    BaseToast.getInstance(mContext, "不支持此功能!").show();
                }
            }
        }
    }

    /**
     * 获取分类下的数据
     */
    private void getChannelInfo() {
        // The outcome arrives later as a ChannelInfoEven, handled in onEventMainThread.
        mController.getChannelInfo(sortId);
    }

    /**
     * 先加载缓存的数据后拉取接口
     */
    private void getCacheData() {
        // Cached channel info is rendered through the same path as a network success; cached
        // recommendations go straight to showView.
        ChannelInfoResDTO channelInfoResDTO = QGPGoodsChannelDataCache.getChannelDataCache(getContext(), sortId);
        if (channelInfoResDTO != null) {
            mModel.setChannelInfoResDTO(channelInfoResDTO);
            delInfoSuccessData();
        }
        ChannelRecommendResDTO channelRecommendResDTO = QGPGoodsChannelDataCache.getRecommendDataCache(getContext(), sortId);
        if (channelRecommendResDTO != null) {
            mModel.setRecommendData(channelRecommendResDTO.getItems());
            showView(mModel.getRecommendData());
        }
    }

    /**
     * 按页拉取推荐商品
     */
    private void getHotRecommend(ActionModeEnum mode, int pageNum) {
        // The outcome arrives as a ShoppingCartRecommendEvent carrying the same mode, which
        // decides how the handler treats it.
        mController.getShoppongCartRecommendItems(true, mode, sortId, sortIName, pageNum);
    }

    /**
     * 获取fragment数据回调
     */
    public void onEventMainThread(ChannelInfoEven event) {
        // Only events tagged with this fragment's mModel are handled, so responses meant for other
        // channel pages are ignored.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                delInfoSuccessData();
            } else {
                nodata.setVisibility(View.VISIBLE);
                isLoad = false;
            }
        }
    }

    private void delInfoSuccessData() {
        // Each list is replaced only when the response has a non-empty section; an empty or
        // missing section keeps whatever is already shown, such as cached entries.
        if (mModel.getChannelInfoResDTO().getCarousels() != null && mModel.getChannelInfoResDTO().getCarousels().size() != 0) {
            carousels.clear();
            carousels.addAll(mModel.getChannelInfoResDTO().getCarousels());
        }
        if (mModel.getChannelInfoResDTO().getCategories() != null && mModel.getChannelInfoResDTO().getCategories().size() != 0) {
            categories.clear();
            categories.addAll(mModel.getChannelInfoResDTO().getCategories());
        }
        if (mModel.getChannelInfoResDTO().getBrands() != null && mModel.getChannelInfoResDTO().getBrands().size() != 0) {
            brands.clear();
            brands.addAll(mModel.getChannelInfoResDTO().getBrands());
        }

        // Section visibility follows the merged lists, not the raw response.
        if (carousels.size() == 0) {
            qgp_vp_rl.setVisibility(View.GONE);
        } else {
            qgp_vp_rl.setVisibility(View.VISIBLE);
        }
        if (brands.size() == 0) {
            qgp_sort_yijie_item_trademark_rcv.setVisibility(View.GONE);
        } else {
            qgp_sort_yijie_item_trademark_rcv.setVisibility(View.VISIBLE);
        }
        if (categories.size() == 0) {
            qgp_channel_ll.setVisibility(View.GONE);
        } else {
            qgp_channel_ll.setVisibility(View.VISIBLE);
        }
        // setViews needs the lists filled above, since it reads their sizes to build the banner,
        // adapters and indicator.
        setViews();
        isLoad = true;
    }

    /**
     * 获取推荐列表数据回调
     */
    public void onEventMainThread(ShoppingCartRecommendEvent event) {
        // UP_LOAD is a load-more page; any other mode is a first load or a refresh.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            if (event.getMode().equals(ActionModeEnum.UP_LOAD)) {
                //分页数据处理
                if (event.isSuccess() && !DataUtils.isListEmpty(mModel.getRecommendData()))
                    showView(mModel.getRecommendData());
                else
                    pageNum--;
                // Once the model reports no more pages, the refresh view is marked complete so
                // further load-more stops.
                if (!mModel.isLoadMore())
                    qgp_sort_yijie_item_xrv.setLoadComplete(!mModel.isLoadMore());
            } else {
                // 刷新列表或首次打开列表
                if (event.isSuccess() && !DataUtils.isListEmpty(mModel.getRecommendData())) {
                    // The list handed over is the model's recommendation data, so the grid shows
                    // whatever the model holds after this response.
                    showView(mModel.getRecommendData());
                } else {
                    isLoad = false;
                    // The no-network view appears only when every section is empty and the
                    // recommendation list exists but has no items; a null list leaves it hidden.
                    if (carousels.size() == 0 && categories.size() == 0 && brands.size() == 0 && mModel.getRecommendData() != null && mModel.getRecommendData().size() == 0) {
                        noNetwork.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void showView(List<ChannelRecommendResDTO.ItemsBean> list) {
        // An empty page still shows the customer-service button.
        if (list.size() == 0) {
            iv_qgp_goods_shop_kefu.setVisibility(View.VISIBLE);
        }
        // Auto load-more is turned on only when more than four items arrived, and nothing in this
        // code turns it off again.
        if (list.size() > 4)
            qgp_sort_yijie_item_xrv.setAutoLoadMore(true);
        isLoad = true;

        // Everything empty means the no-data view; otherwise the recommendation section is shown
        // and bound.
        if (carousels.size() == 0 && categories.size() == 0 && brands.size() == 0 && list != null && list.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
        } else {
            qgp_recommend_ll.setVisibility(View.VISIBLE);
            if (mHotAdapter == null) {
                mHotAdapter = new ChannelRecommendGoodsListAdapter(mContext, list, "", sortId);
                // The spacing decoration is added only together with the first adapter, so
                // repeated loads do not stack spacing.
                qgp_sort_yijie_item_hot_rcv.addItemDecoration(new GridSpaceItemDecoration(CommonUtils.dp2px(mContext, 8), CommonUtils.dp2px(mContext, 15)));
                qgp_sort_yijie_item_hot_rcv.setAdapter(mHotAdapter);
            } else {
                // Later pages go through the adapter's notifyDataSetChanged(list) overload, which
                // receives the new list.
                mHotAdapter.notifyDataSetChanged(list);
            }
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // The model instance kept here is the tag that event handlers compare against.
        mModel = new GQPGoodsSortItemModel();
        mModel.setHomeShopId(null);
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // The controller instance kept here is the one every data request goes through.
        mController = new GQPGoodsSortItemController(getContext());
        return mController;
    }

    @Override
    public void onDestroyView() {
        // Resets paging and view flags so the next onViewCreated starts from page 1; the views
        // field is kept and reused by onCreateView.
        isLoad = false;
        isRefresh = false;
        pageNum = 1;
        isViewCreated = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        super.onDestroyView();
    }

    /**
     * Drives the banner auto-advance: each message with what 0 moves one page and schedules the
     * next in 5000 ms.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Does nothing, and schedules nothing further, while there is no pager or no
                    // adapter, for example right after initData cleared it.
                    if (qgp_sort_yijie_item_vp != null && qgp_sort_yijie_item_vp.getAdapter() != null && qgp_sort_yijie_item_vp.getAdapter().getCount() != 0) {
                        int curPosition = qgp_sort_yijie_item_vp.getCurrentItem();
                        // 判断当前是否已经跑到最后一页
                        if (curPosition == qgp_sort_yijie_item_vp.getAdapter().getCount() - 1) {
                            // Wraps to the first page only at the last virtual page, index
                            // Integer.MAX_VALUE - 1 with this adapter.
                            qgp_sort_yijie_item_vp.setCurrentItem(0);
                        } else {
                            qgp_sort_yijie_item_vp.setCurrentItem(curPosition + 1);
                        }
                        // Reschedules itself only after a page move; onPageScrolled also removes
                        // and resends this message, so only one pending tick remains.
                        mHandler.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
            }
        }
    };

}
