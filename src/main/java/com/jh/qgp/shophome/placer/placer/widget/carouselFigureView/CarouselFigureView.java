/*
 * Shows a shop home carousel described by a CarouselFigure model. The Widget constructor and
 * initView$ both run init, which inflates the layout once and applies margins and padding. init
 * then registers a layout listener that sizes the height from the measured width and, if a
 * "turnview" implementation exists, calls loadTurnView. loadTurnView sends a network request
 * through getDatasNet; its callback either hides this view, builds the ITurnView on the first data
 * and places it in rl_turnview, or passes later data to the existing one. The turn view is
 * destroyed on detach and reloaded on reattach, while onPouse and onResume stop and restart it.
 */
package com.jh.qgp.shophome.placer.placer.widget.carouselFigureView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.shophome.placer.analytical.layout.model.CarouselFigure;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.util.GUID;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 */
public class CarouselFigureView extends LinearLayout implements INotifyData {
    /**
     * Generated once per instance and used as both the request's PosBizId and the id passed to
     * getTurnViewFromData.
     */
    private String mPartId = GUID.getGUID();
    protected Context context;
    private ITurnView mTurnView;
    private CarouselFigure widget;
    private RelativeLayout rl_turnview;
    private View view;
    private int height;
    private int width;
    private DisplayMetrics dm;
    private LinearLayout.LayoutParams layoutParams;
    protected int lastPosition;

    private IGetTurnView mGetTurnView;

    public CarouselFigureView(Context context) {
        super(context);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CarouselFigureView(Context context, Widget widget) {
        super(context);
        this.context = context;
        this.widget = (CarouselFigure) widget;
        // The context must be an Activity, or this cast throws ClassCastException.
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Starts at MATCH_PARENT with weight 1; the layout listener replaces the height once a
        // width is known.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        init();
    }

    private void init() {
        /** 初始化 */
        if (null == view) {
            // Guarded by the null check, so a second init from initView$ does not inflate again.
            // It does register another layout listener and start another load.
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a non-null root, inflate attaches the layout to this view and returns this
            // view, so findViewById searches here.
            view = mInflater.inflate(R.layout.placer_qgp_pageview, this);
            rl_turnview = (RelativeLayout) view.findViewById(R.id.rl_turnview);
        }

        /** 添加宽高和边距*/
        layoutParams.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
        this.setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
        this.setLayoutParams(layoutParams);

        ViewTreeObserver vto2 = getViewTreeObserver();
        // The width is unknown until layout. The listener stays registered until a positive width
        // is measured; passes before that (a hidden carousel measures 0) change nothing.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = getMeasuredWidth();
                if (width <= 0) {
                    return;
                }
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Default ratio 0.64: a width of 1080 gives (int) 691.2 = 691. A proportion of 0.5
                // instead gives 540.
                height = (int) (width * 0.64);
                if (widget.proportion > 0) {
                    height = (int) (widget.proportion * width);
                }
                layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        });

        // A null result means no turn view module is available; nothing is then loaded and the
        // view keeps its current visibility.
        mGetTurnView = ImplerControl.getInstance().getImpl("turnview", "IGetTurnView", null);

        if (mGetTurnView != null) {
            // The menu item is looked up by widget id and may be null; loadTurnView then falls
            // back to defaults.
            loadTurnView(widget.getWidgetLoader().getMainMenu().get(widget.id),
                    widget.getWidgetLoader().getShopId());
        }
    }

    @Override
    public void notify$() {
    }

    @Override
    public String getWidgetID() {
        return null;
    }


    /**
     * 获取轮播图
     *
     * @param jhMenuItem 轮播对应的菜单项
     */
    protected void loadTurnView(final JHMenuItem jhMenuItem, final String shopId) {
        final IGetDataCallBack<ResultTurnViewDto> callback = new IGetDataCallBack<ResultTurnViewDto>() {

            @Override
            public void getDataSuccess(ResultTurnViewDto result, String flag) {
                // Every returned item is kept in a fresh list. Items whose biz type is not QGP get
                // -1, and each item is stamped with shopId.
                List<TurnViewsDTO> turnDto = new ArrayList<>();
                List<TurnViewsDTO> tempDTO = result.getNewsDTOs();
                if (!DataUtils.isListEmpty(tempDTO)) {
                    for (TurnViewsDTO dto : tempDTO) {
                        if (dto.getBizType() != TurnViewConstants.TurnViewBizType.QGP.getValue()) {
                            dto.setBizType(-1);
                        }
                        dto.setPartId(shopId);
                        turnDto.add(dto);
                    }
                    if (mGetTurnView != null) {
                        // The first successful load builds the turn view; later loads, such as a
                        // header refresh, only replace its data through setData.
                        if (mTurnView == null) {
                            // Used when no menu item exists: titled, type 1.
                            boolean isShowTitle = true;
                            int turnViewType = 1;
                            if (jhMenuItem != null) {
                                isShowTitle = jhMenuItem.isShowTitleLine();
                                turnViewType = jhMenuItem.getTurnViewType();
                            }
                            /**如果不显示标题但是是类型1，按照类型2轮播*/
                            if (turnViewType == 1 && !isShowTitle) {
                                turnViewType = 2;
                            }
                            // Built with biz type News, matching the request's PosType. Its
                            // callbacks hide this view when it has no data and show it once
                            // loading finishes.
                            mTurnView = mGetTurnView.getTurnViewFromData(getContext(), mPartId,
                                    TurnViewConstants.TurnViewBizType.News, turnDto, turnViewType, new ITurnViewCallback() {
                                        @Override
                                        public void turnViewNoData() {
                                            hideTurnView();
                                        }

                                        @Override
                                        public void turnViewLoadFinished(List<TurnViewsDTO> data) {
                                            showTurnView();
                                        }
                                    });
                            addTurnView();
                        } else {
                            mTurnView.setData(turnDto);
                        }
                    }
                } else {
                    // An empty list hides the carousel; getNewsDTOs returns an empty list when the
                    // response has no Data or List.
                    hideTurnView();
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // A failed request hides the view; it is shown again only when a later load adds
                // or finishes a turn view.
                hideTurnView();
            }
        };
        getDatasNet(callback, shopId);
    }

    private void hideTurnView() {
        setVisibility(View.GONE);
    }

    private void showTurnView() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Clears rl_turnview, detaches the turn view from any previous parent by emptying that parent,
     * then adds it and shows this view. The detach is needed because addView throws for a child
     * that already has a parent.
     */
    private void addTurnView() {
        if (null == mTurnView) {
            setVisibility(View.GONE);
        } else if (null != mTurnView) {
            rl_turnview.removeAllViews();
            if (null != ((View) mTurnView).getParent()) {
                ((ViewGroup) ((View) mTurnView).getParent()).removeAllViews();
            }
            rl_turnview.addView((View) mTurnView);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A turn view destroyed on an earlier detach still sits in rl_turnview: load a new one.
        if (mTurnView == null && mGetTurnView != null && rl_turnview.getChildCount() > 0) {
            loadTurnView(widget.getWidgetLoader().getMainMenu().get(widget.id),
                    widget.getWidgetLoader().getShopId());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroyed on detach and set to null, so the next successful load (started again on
        // attach) builds a new turn view.
        super.onDetachedFromWindow();
        if (mTurnView != null) {
            mTurnView.destroy();
            mTurnView = null;
        }
    }

    @Override
    public void reNotify$() {
    }

    @Override
    public void initView$(Widget widget) {
        // Rebinds the model and reruns init. Margins, padding and the layout listener are applied
        // again, and the data is reloaded.
        this.widget = (CarouselFigure) widget;
        init();
    }

    private void getDatasNet(IGetDataCallBack<ResultTurnViewDto> callback, final String shopId) {
        BaseNetTask<RequestTurnViewDto, ResultTurnViewDto> baseTask = new BaseNetTask<RequestTurnViewDto, ResultTurnViewDto>(AppSystem.getInstance()
                .getContext(), callback, HttpUtils.getHomeShopCarouseURL(), "", ResultTurnViewDto.class) {

            @Override
            public RequestTurnViewDto initReqDto() {
                RequestTurnViewDto dto = new RequestTurnViewDto();
                RequestTurnViewDto.ReqDto reqDto = dto.new ReqDto();
                // A null shopId falls back to the application's id.
                reqDto.setAppId(shopId == null ? AppSystem.getInstance().getAppId() : shopId);
                reqDto.setClientType(2);
                // Asks the server for 5 items.
                reqDto.setCount(5);
                // The anonymous flag is the inverse of the current login state.
                reqDto.setIsAnonymousUser(!ILoginService.getIntance().isUserLogin());
                reqDto.setUserId(ContextDTO.getCurrentUserId());
                reqDto.setPosType(TurnViewConstants.TurnViewBizType.News.getValue());
                reqDto.setPosBizId(mPartId);
                dto.setArg(reqDto);
                return dto;
            }
        };
        // The task is queued on the shared executor, and its result arrives through the callback's
        // getDataSuccess or getDataFailed.
        JHTaskExecutor.getInstance().addTask(baseTask);
    }

    @Override
    public void onPouse() {
        if (mTurnView != null) {
            mTurnView.stopTurnView();
        }
    }

    @Override
    public void onResume() {
        if (mTurnView != null) {
            mTurnView.restartTurnView();
        }
    }

    @Override
    public void onHeaderRefresh(int refreshType) {
        // Only refresh type 1 reloads the carousel; any other type is ignored.
        if (refreshType == 1) {
            if (mGetTurnView != null) {
                loadTurnView(widget.getWidgetLoader().getMainMenu().get(widget.id),
                        widget.getWidgetLoader().getShopId());
            }
        }
    }
}
