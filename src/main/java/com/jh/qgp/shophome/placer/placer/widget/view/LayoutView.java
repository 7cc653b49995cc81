/*
 * Hosts a view supplied by an external component inside the inflated placer_qgp_view layout. The
 * component is chosen from the business of the main-menu item keyed by the widget id. initDate
 * sizes the container, and getView builds or reuses cView. notify$ and onHeaderRefresh with flag 1
 * put that view into ll_placer_view, or hide this whole view when none is available. For the
 * Recommend, GuessULike, HTRecommend and TimesSeKill businesses, the height is measured once from
 * the supplied view and cached in firstHeight. The Widget constructor registers with
 * EventControler and detaching unregisters; the other constructors neither register nor set
 * widget.
 */
package com.jh.qgp.shophome.placer.placer.widget.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveView;
import com.jh.qgp.live.interfaces.IGoodsLiveView;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.recommendcomponentinterface.constants.RecommendcomponentConstants;
import com.jh.recommendcomponentinterface.interfaces.INewRecommendView;
import com.jh.recommendcomponentinterface.interfaces.IRecommendForHTJYView;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinhe.goldappInterface.interfaces.IStartGoldPage;
import com.jinher.PlacerTemplateInterface.Interface.IGetExternalView;
import com.jinher.commonlib.R;
import com.jinher.newsRecommendInterface.INewsGetView;
import com.jinher.newsRecommendInterface.constants.Constants;

import java.util.HashMap;

public class LayoutView extends LinearLayout implements INotifyData {
    private Context context;
    private Widget widget;
    /**
     * Inner container that receives the supplied view; its padding comes from the widget paddings.
     */
    protected LinearLayout ll_placer_view;
    private View view;
    private LinearLayout.LayoutParams params;
    /**
     * Container height taken once from a Recommend, GuessULike, HTRecommend or TimesSeKill view
     * (its measured height plus the paddings) and reused on later builds. All of these businesses
     * share it within one LayoutView, and 0 means it has not been measured yet.
     */
    private int firstHeight;

    public LayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LayoutView(Context context) {
        super(context);
        this.context = context;
    }

    public LayoutView(Context context, Widget widget) {
        super(context);
        // Registration happens only in this constructor and is undone in onDetachedFromWindow.
        EventControler.getDefault().register(this);
        this.context = context;
        this.widget = widget;
        initView();
    }


    private void initView() {
        // Inflating with this view as root attaches the layout and returns this view itself. Later
        // reads of view's layout params and padding are therefore this LayoutView's own, and its
        // padding holds the widget margins set in initDate.
        view = inflate(context, R.layout.placer_qgp_view, this);
        ll_placer_view = (LinearLayout) view.findViewById(R.id.ll_placer_view);
        initDate();
    }

    private void initDate() {
        // A weight of -1 makes the view wrap its content and, unless a cached height applies, gets
        // no height listener below. Any other weight fills the parent with that weight.
        if (widget.weight == -1) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,widget.weight);
        }
        this.setLayoutParams(params);
        // Margins become outer padding on this view and paddings go to the inner container; both
        // feed the cached height sum in getView.
        this.setPadding(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
        ll_placer_view.setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
        HashMap<String, JHMenuItem> hashMap = widget.getWidgetLoader().getMainMenu();
        // The menu map is read on each call, so a changed menu shows up on the next build.
        JHMenuItem menuItem = hashMap.get(widget.id);
        // The cached height is used only once an earlier build has measured it. On the first build
        // these businesses fall through to width-based sizing when the weight allows it.
        if (menuItem!= null && (
                ("HTRecommend").equalsIgnoreCase(menuItem.getBusiness())
                || ("Recommend").equalsIgnoreCase(menuItem.getBusiness())
                || ("TimesSeKill").equalsIgnoreCase(menuItem.getBusiness())
                || ("GuessULike").equalsIgnoreCase(menuItem.getBusiness())
                ) && firstHeight != 0) {
            // Centers the content and gives this view the cached height directly, with no
            // listener.
            LayoutParams parmas = (LayoutParams) view.getLayoutParams();
            parmas.gravity = Gravity.CENTER;
            parmas.height = firstHeight;
            view.setLayoutParams(parmas);
        } else if(widget.weight >= 0){
            ViewTreeObserver vto2 = view.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取到宽度
                    width = view.getMeasuredWidth();
                    if (width == 0) {
                        return;
                    }
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    height = width;
                    if (widget.proportion > 0f) {
                        height = (int) (width * widget.proportion);
                    }
                    // The cast relies on the LinearLayout params set at the top of initDate still
                    // being attached.
                    LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                    parmas.gravity = Gravity.CENTER;
                    parmas.height = height;
                    view.setLayoutParams(parmas);
                }

                private int width;
                private int height;
            });
        }
    }

    @Override
    public void notify$() {
        // The view is detached from any earlier parent first, because a view can have only one
        // parent. Unlike onHeaderRefresh, this does not clear the container, so other children
        // stay.
        View view = getView();
        if (view != null) {
            setVisibility(VISIBLE);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ll_placer_view.addView(view);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Reset only by initView$. If the business matches no branch or the component lookup returns
     * null, the previously built view is returned again.
     */
    View cView = null;

    protected View getView() {
        HashMap<String, JHMenuItem> hashMap = widget.getWidgetLoader().getMainMenu();
        JHMenuItem menuItem = hashMap.get(widget.id);
        // With no menu item or an empty business, nothing is built and cView is returned
        // unchanged.
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getBusiness())) {
            // 推荐
            if (("Recommend").equalsIgnoreCase(menuItem.getBusiness())
                    ||("GuessULike").equalsIgnoreCase(menuItem.getBusiness())
                    ) {
                // A null lookup means the component is not available, and cView then stays as it
                // was.
                INewRecommendView recommendView = ImplerControl.getInstance().getImpl(
                        RecommendcomponentConstants.Recommendcomponent,
                        "INewRecommendView",
                        null);
                if(recommendView != null){
                    // Lets the component hide or show this whole LayoutView, not only the supplied
                    // view.
                    IViewCallBack callback = new IViewCallBack() {
                        @Override
                        public void setGone() {
                            setVisibility(GONE);
                        }

                        @Override
                        public void setVisible() {
                            setVisibility(VISIBLE);
                        }
                    };
                    // Recommend and GuessULike share one component and are told apart by the
                    // business string passed in.
                    cView = recommendView.getRecommendForHTJYView(context, menuItem.getBusiness(), menuItem.getName(), callback, widget.getWidgetLoader().getShopId());
                    // With a cached height, the container takes it at once and no listener is
                    // added to the new view.
                    if(firstHeight != 0){
                        LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                        parmas.height = firstHeight;
                        view.setLayoutParams(parmas);
                    } else {
                        // Without a cache, the height is learned from the supplied view's own
                        // layout passes, not from the container's.
                        ViewTreeObserver vto2 = cView.getViewTreeObserver();
                        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout() {
                                // 获取到高度
                                height = cView.getMeasuredHeight();
                                // Layout passes that report less than the threshold keep the
                                // listener attached and waiting for a later pass. The threshold is
                                // 24 plus 23.3 dp converted by CommonUtils.dp2px, plus 10 px.
                                if (height >= CommonUtils.dp2px(context, (24 + 23.3f)) + 10)
                                {
                                    cView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                                    // The container holds its own and the inner padding
                                    // around the supplied view.
                                    parmas.height = height + view.getPaddingTop() + view.getPaddingBottom()
                                            + ll_placer_view.getPaddingTop() + ll_placer_view.getPaddingBottom();
                                    // Example: a measured height of 400 with margins 10 and 10 and
                                    // inner paddings 5 and 5 caches 430. Later builds of any of
                                    // the four businesses apply 430 directly.
                                    firstHeight = parmas.height;
                                    view.setLayoutParams(parmas);

                                }
                            }
                            private int height;
                        });
                    }
                }
            } else if ("HomeRecommend".equalsIgnoreCase(menuItem.getBusiness().trim())) {
                // HomeRecommend and GoldBalance views get no height handling; the container keeps
                // whatever initDate set.
                INewsGetView iNewsGetView = ImplerControl.getInstance().getImpl(Constants.Recommendcomponent, "INewsGetView", null);
                if( iNewsGetView != null)
                    cView = iNewsGetView.getView(context);
            } else if ("GoldBalance".equalsIgnoreCase(menuItem.getBusiness())) {
                IStartGoldPage iStartGoldPage = ImplerControl
                        .getInstance().getImpl("gold", "IStartGoldPage",
                                null);
                if(iStartGoldPage != null)
                    cView = iStartGoldPage.getGoldBalanceView(context);
            } else if ("HTRecommend".equalsIgnoreCase(menuItem.getBusiness())) {
                IRecommendForHTJYView iRecommendForHTJYView = ImplerControl.getInstance().getImpl(
                        RecommendcomponentConstants.Recommendcomponent,
                        "IRecommendForHTJYView",
                        null);
                if(iRecommendForHTJYView != null){
                    IViewCallBack callback = new IViewCallBack() {
                        @Override
                        public void setGone() {
                            setVisibility(GONE);
                        }

                        @Override
                        public void setVisible() {
                            setVisibility(VISIBLE);
                        }
                    };
                    // Same flow as the Recommend branch, through a separate component interface
                    // and sharing the same cached height.
                    cView = iRecommendForHTJYView.getRecommendForHTJYView(context, menuItem.getBusiness(), menuItem.getName(), callback, widget.getWidgetLoader().getShopId());
                    if(firstHeight != 0){
                        LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                        parmas.height = firstHeight;
                        view.setLayoutParams(parmas);
                    } else {
                        ViewTreeObserver vto2 = cView.getViewTreeObserver();
                        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout() {
                                // 获取到高度
                                height = cView.getMeasuredHeight();
                                if (height >= CommonUtils.dp2px(context, (24 + 23.3f)) + 10)
                                {
                                    cView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                                    parmas.height = height + view.getPaddingTop() + view.getPaddingBottom()
                                            + ll_placer_view.getPaddingTop() + ll_placer_view.getPaddingBottom();
                                    firstHeight = parmas.height;
                                    view.setLayoutParams(parmas);

                                }
                            }
                            private int height;
                        });
                    }
                }
            } else if ("TimesSeKill".equalsIgnoreCase(menuItem.getBusiness())) {
                IGoodsActiveView iGoodsActiveView = ImplerControl.getInstance().getImpl(
                        GoodsActiveContants.QGPGOODSACTIVECOMPONENT,
                        "IGoodsActiveView",
                        null);
                if(iGoodsActiveView != null){
                    IViewCallBack callback = new IViewCallBack() {
                        @Override
                        public void setGone() {
                            setVisibility(GONE);
                        }

                        @Override
                        public void setVisible() {
                            setVisibility(VISIBLE);
                        }
                    };
                    // The seckill view also receives the widget's top and bottom margins; sizing
                    // then follows the Recommend branch.
                    cView = iGoodsActiveView.getSecondKillView(context, menuItem.getBusiness(), menuItem.getName(), callback, widget.getWidgetLoader().getShopId(), widget.marginTop, widget.marginBottom);
                    if(firstHeight != 0){
                        LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                        parmas.height = firstHeight;
                        view.setLayoutParams(parmas);
                    } else {
                        ViewTreeObserver vto2 = cView.getViewTreeObserver();
                        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout() {
                                // 获取到高度
                                height = cView.getMeasuredHeight();
                                if (height >= CommonUtils.dp2px(context, (24 + 23.3f)) + 10)
                                {
                                    cView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    LayoutParams parmas = (LayoutParams) view.getLayoutParams();
                                    parmas.height = height + view.getPaddingTop() + view.getPaddingBottom()
                                            + ll_placer_view.getPaddingTop() + ll_placer_view.getPaddingBottom();
                                    firstHeight = parmas.height;
                                    view.setLayoutParams(parmas);

                                }
                            }
                            private int height;
                        });
                    }
                }
            } else if ("liveVideo".equalsIgnoreCase(menuItem.getBusiness())) {
            	IGetExternalView iGetExternalView = ImplerControl.getInstance().getImpl(
            			"onlive", 
            			"IGetExternalView", 
            			null); 
            	// The live view is created only once per binding and then reused. The cast
            	// requires the context to be an Activity.
            	if(iGetExternalView != null && cView == null) {
            		cView = iGetExternalView.getView((Activity)getContext());
            	}
            }else if ("layoutLiveVideo".equalsIgnoreCase(menuItem.getBusiness())) {
                // Unlike liveVideo, this builds a new view on every call when the component is
                // available.
                IGoodsLiveView iGetExternalView = ImplerControl.getInstance().getImpl(
                        "qgplivecomponent",
                        "IGoodsLiveView",
                        null);
                if(iGetExternalView != null) {
                    cView = iGetExternalView.getGoodsLiveYView(getContext(), menuItem.getBusiness(), menuItem.getName(), widget.getWidgetLoader().getShopId());
                }
            }

        }
        // May be null when nothing has been built since construction or the last initView$.
        return cView;
    }

    @Override
    public void reNotify$() {

    }

    @Override
    public void initView$(Widget widget) {
        this.widget = widget;
        // Clears the hosted view and re-applies the layout without fetching content. The content
        // returns on the next notify$ or onHeaderRefresh call, built for the new widget.
        ll_placer_view.removeAllViews();
        cView = null;
        // initDate may add a fresh width listener, or apply the cached height, for the new widget.
        initDate();

    }

    @Override
    public String getWidgetID() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in the Widget constructor.
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void onPouse() {

    }

    @Override
    public void onResume() {

    }

    /**
     * 刷新回调，界面刷新时重新加载视图
     */
    @Override
    public void onHeaderRefresh(int flag) {
        // Only flag 1 reloads; other flags leave the view as it is.
        if(flag == 1){
            View view = getView();
            // A null view or container hides the whole view instead.
            if (view != null&&ll_placer_view!=null) {
                setVisibility(VISIBLE);
                // Clears the container before adding, so it holds just the freshly returned view.
                ll_placer_view.removeAllViews();
                ll_placer_view.addView(view);
            } else {
                setVisibility(GONE);
            }
        }
    }

}
