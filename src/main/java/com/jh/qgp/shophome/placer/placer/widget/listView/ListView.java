/*
 * Hosts one list-style widget from the shop home layout. It is a vertical LinearLayout whose first
 * child is an IListView, chosen by the business type of the main-menu item keyed by the widget id.
 * That view is obtained from a component implementation, or built directly for the BusinessActive
 * type. The Widget constructor and initView$ both run init, which picks or keeps the view, then
 * initView, which applies the model's weight, margins and padding. The view registers with
 * EventControler on construction and in initView$, and unregisters on detach. ListViewEvent posts
 * stop the loader's refresh and add or drop a footer view after the list.
 */
package com.jh.qgp.shophome.placer.placer.widget.listView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.jh.activitycomponentinterface.constants.ActivitycomponenConstants;
import com.jh.activitycomponentinterface.interfaces.INewActivityView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsActive;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.shophome.placer.analytical.layout.model.List;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.event.StopRefreshEvent;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.recommendcomponentinterface.constants.RecommendcomponentConstants;
import com.jh.recommendcomponentinterface.interfaces.INewRelatedView;
import com.jh.shopgoodslistcomponentinterface.constants.ShopGoodsListcomponentConstants;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.view.IListView;
import com.jinher.activite.view.QGPActiveListView;

import java.util.HashMap;

public class ListView extends LinearLayout implements INotifyData {
    protected List widget;
    protected Context context;
    /**
     * Hosted list; when non-null it is added as the layout's first child, so a footer added later
     * sits at index 1.
     */
    protected IListView lv = null;
    /**
     * Id that lv was last built for; init builds a new view only when widget.id differs from it or
     * lv is null.
     */
    private String oldId = null;
    private HashMap<String, JHMenuItem> mainMenu;

    /**
     * Bound to the Looper of the thread that builds the view; expects msg.obj to be a
     * RefreshListViewEvent and passes its refresh type to lv.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RefreshListViewEvent event = (RefreshListViewEvent) msg.obj;
            if (lv != null)
                lv.refreshList(event.getRefreshType());
        }
    };

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventControler.getDefault().unregister(this);
    }

    public ListView(Context context, Widget widget) {
        super(context);
        EventControler.getDefault().register(this);
        this.context = context;
        this.widget = (List) widget;
        // oldId already equals widget.id here, so the first init rebuilds only because lv is still
        // null.
        oldId = this.widget.id;
        init();
        initView();
    }

    private void initView() {
        // Full width, height wrapping the content, and a share of spare space set by the model's
        // weight.
        LinearLayout.LayoutParams linearParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, widget.weight);
        linearParam.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
        setLayoutParams(linearParam);
    }

    protected void init() {
        Log.i("zjd", "listinit" + String.valueOf(System.currentTimeMillis()));
        // An empty id drops lv and every child view.
        if (TextUtils.isEmpty(widget.id)) {
            lv = null;
            removeAllViews();
        } else if (!widget.id.equals(oldId) || lv == null) {
            // A missing menu item matches no branch below, so lv stays as it was.
            JHMenuItem jhMenuItem = widget.getWidgetLoader().getMainMenu().get(widget.id);
            if (jhMenuItem != null && "BusinessActive".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                // Only this branch unregisters the previous list before replacing it.
                if (lv != null)
                    lv.unregister();
                lv = new QGPActiveListView(context);
            } else if (jhMenuItem != null && "TradeActivity".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                // Each component lookup can come back null when that component has no
                // implementation, and lv then keeps its previous value.
                INewActivityView newview = ImplerControl.getInstance().getImpl(
                        ActivitycomponenConstants.componentName,
                        "INewActivityView", null);
                if (newview != null) {
                    lv = (IListView) newview.getActivityView(context, jhMenuItem.getName(), widget.location, widget.getWidgetLoader().getShopId());
                }
            } else if (jhMenuItem != null && "ShopGoodsList".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                INewGridView newview = ImplerControl.getInstance().getImpl(
                        ShopGoodsListcomponentConstants.ShopGoodsListcomponent,
                        "INewGridView", null);
                if (newview != null) {
                    lv = (IListView) newview.getGoodsListcolumnView(context,
                            jhMenuItem.getName(), null, widget.location, widget.getWidgetLoader().getShopId());
                }
            } else if (jhMenuItem != null && "HTGoodsList".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                INewGridView newview = ImplerControl.getInstance().getImpl(
                        ShopGoodsListcomponentConstants.ShopGoodsListcomponent,
                        "INewGridView", null);
                if (newview != null) {
                    // Same factory as ShopGoodsList, told the HTGoodsList type through its third
                    // argument.
                    lv = (IListView) newview.getGoodsListcolumnView(context,
                            jhMenuItem.getName(), "HTGoodsList", widget.location, widget.getWidgetLoader().getShopId());
                }
            } else if (jhMenuItem != null && "ShopGoodsGridView".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                // Asks for the implementation registered under ShopGoodsGridView, while calling
                // the same factory method as the other goods lists.
                INewGridView newview = ImplerControl.getInstance().getImpl(
                        ShopGoodsListcomponentConstants.ShopGoodsListcomponent,
                        "INewGridView", "ShopGoodsGridView");
                if (newview != null) {
                    lv = (IListView) newview.getGoodsListcolumnView(context,
                            jhMenuItem.getName(), null, widget.location, widget.getWidgetLoader().getShopId());
                }
            } else if (jhMenuItem != null && "GuessULikeGrid".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                INewRelatedView newview = ImplerControl.getInstance().getImpl(RecommendcomponentConstants.Recommendcomponent, "INewRelatedView", null);
                if (newview != null) {
                    lv = (IListView) newview.getRelatedView(context, jhMenuItem.getName(), widget.getWidgetLoader().getShopId());
                }
            } else if (jhMenuItem != null && "JHTWRecommendList".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                INewsActive newview = ImplerControl.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME, "INewsActive", null);
                if (newview != null) {
                    lv = (IListView) newview.getView(context);
                }
            } else if (jhMenuItem != null && "jhLiveCategory".equalsIgnoreCase(jhMenuItem.getBusiness())) {
                IStartLiveInterface liveInterface= ImplerControl.getInstance().getImpl(
                        LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
                if (liveInterface != null) {
                    lv = (IListView) liveInterface.getLiveSourcesView(context);
                }
            }
            // oldId moves to the new id even when no branch produced a view, so a later init with
            // the same id builds nothing new unless lv is null.
            oldId = widget.id;
            // lv is configured and becomes the only child, which also drops any footer added for
            // the previous list.
            if (lv != null) {
                lv.setListView(widget.location);
                lv.setItemClick();
                removeAllViews();
                addView((View) lv);
            }
        }
    }

    @Override
    public String getWidgetID() {
        return widget.id;
    }

    @Override
    public void notify$() {
    }

    @Override
    public void reNotify$() {
    }

    @Override
    public void onPouse() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void initView$(Widget widget) {
        // A detached view has unregistered itself, so registering again here restores event
        // delivery when a new widget is bound.
        EventControler.getDefault().unregister(this);
        EventControler.getDefault().register(this);
        // oldId is left alone, so rebinding a widget with the same id keeps the current lv and
        // only reapplies layout.
        this.widget = (List) widget;
        init();
        initView();
    }

    @Override
    public void onHeaderRefresh(int refreshType) {
        if (lv != null) {
            lv.refreshList(refreshType);
        }
    }

    /**
     * Handles ListViewEvent posts; failed events, and events arriving before a list exists, are
     * ignored.
     */
    public void onEventMainThread(ListViewEvent event) {
        if (event.isSuccess() && lv != null) {
            StopRefreshEvent stopEvent = new StopRefreshEvent();
            // The loader tag and the loaded flag travel with the StopRefreshEvent to whatever ends
            // the refresh for that layout.
            stopEvent.setTag(widget.getWidgetLoader());
            stopEvent.setLoad(event.isLoaded());
            CoreApi.getInstance().getEventControler().post(stopEvent);
            if (!event.isLoaded()) {
                // More data remains: the list's footer is detached from any current parent and
                // appended after lv, e.g. children [lv] become [lv, footer].
                View view = lv.getFooterView();
                if (view != null) {
                    ViewParent p = view.getParent();
                    if (p != null)
                        ((ViewGroup) p).removeView(view);
                    addView(view);
                }
            } else {
                try {
                    // Loading finished: the footer at index 1 is removed, turning [lv, footer]
                    // back into [lv]; with no second child the call throws and the exception is
                    // only printed.
                    removeViewAt(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
