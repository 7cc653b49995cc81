/*
 * Builds widget views from parsed Widget models, keeps them for reuse and fans lifecycle calls out
 * to them. draw picks a view class by the widget's type, records the view in map under the
 * widget's simple class name and subscribes it to notifys. initMapDraw copies map into map_draw so
 * that reDraw can hand those views out again, one per widget of the same type, before falling back
 * to draw. It also holds the menu item list with an id index, and a MenuBinder whose click handler
 * uses the current shopId.
 */
package com.jh.qgp.shophome.placer.placer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.qgp.shophome.placer.analytical.layout.model.CarouselFigure;
import com.jh.qgp.shophome.placer.analytical.layout.model.Grid;
import com.jh.qgp.shophome.placer.analytical.layout.model.Image;
import com.jh.qgp.shophome.placer.analytical.layout.model.Layout;
import com.jh.qgp.shophome.placer.analytical.layout.model.List;
import com.jh.qgp.shophome.placer.analytical.layout.model.Scroll;
import com.jh.qgp.shophome.placer.analytical.layout.model.Text;
import com.jh.qgp.shophome.placer.analytical.layout.model.Title;
import com.jh.qgp.shophome.placer.analytical.layout.model.WebView;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.qgp.shophome.placer.placer.widget.gridView.GridView;
import com.jh.qgp.shophome.placer.placer.widget.imageView.ImageView;
import com.jh.qgp.shophome.placer.placer.widget.listView.ListView;
import com.jh.qgp.shophome.placer.placer.widget.scrollView.ScrollView;
import com.jh.qgp.shophome.placer.placer.widget.textView.TextView;
import com.jh.qgp.shophome.placer.placer.widget.titleView.TitleView;
import com.jh.qgp.shophome.placer.placer.widget.view.LayoutView;
import com.jh.qgp.shophome.placer.support.ShopHomeSupportUtil;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.templateinterface.menu.clickbinder.IMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SideiItemDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WidgetControler implements Isubscribe {
	private HashMap<String, JHMenuItem> mainMenu = new HashMap<String, JHMenuItem>();
	private ArrayList<JHMenuItem> mainMenus = new ArrayList<JHMenuItem>();
	private ArrayList<INotifyData> notifys = new ArrayList<INotifyData>();
	private MenuBinder menuBiner;
	private Context context;
	public Widget widget;
    
	private  Map<String,ArrayList<INotifyData>> map=new HashMap<String, ArrayList<INotifyData>>();
	private  Map<String,ArrayList<INotifyData>> map_draw=new HashMap<String, ArrayList<INotifyData>>();
	/**
	 * The handler reads shopId at click time, so setShopId may be called after construction.
	 */
	public WidgetControler(Context context) {
		this.context = context;
		this.menuBiner = new MenuBinder(context);
		menuBiner.setHandler(new IMenuClickHandler() {

			// Always reports false for SideiItemDto clicks.
			@Override
			public boolean click(Context context, SideiItemDto item) {

				return false;
			}

			@Override
			public boolean click(Context context, JHMenuItem item) {
				// Shop-supported items take priority over the URL; an item with neither gives
				// false.
				boolean flag = false;
				if (ShopHomeSupportUtil.isSupportMenuItem(item)) {
					ShopHomeSupportUtil.clickMenuItem(context, item, shopId);
					flag = true;
				} else if (!TextUtils.isEmpty(item.getURL())) {
					GoToWebviewUtil.goToWebview(context, item.getURL(),
							item.getName());
					flag = true;
				}
				return flag;
			}
		});
	}

	/**
	 * Each check overwrites data, so the last matching type wins. A widget matching none leaves
	 * data null, which subscribe skips and the cast returns as null.
	 */
	public View draw(Widget widget) {
		INotifyData data=null;
		if (widget instanceof Image) {
			data=(new ImageView(this.context, widget));
		}
		if (widget instanceof Text) {
			data=(new TextView(this.context, widget));
		}
		if (widget instanceof CarouselFigure) {
			data=(new CarouselFigureView(this.context, widget));
		}
		if (widget instanceof Grid) {
			 data=(new GridView(this.context, widget));
		}
		if (widget instanceof List) {
			 data=(new ListView(this.context, widget));
		}
		if (widget instanceof Scroll) {
			data=(new ScrollView(this.context, widget));
		}
		if (widget instanceof Title) {
			data=(new TitleView(this.context, widget));
		}
		if (widget instanceof Layout) {
			data=(new LayoutView(this.context, widget));
		}
		if (widget instanceof WebView) {
			data=(new com.jh.qgp.shophome.placer.placer.widget.webView.WebView(this.context, widget));
		}
		// Keying by simple class name groups widgets by type, e.g. all Image widgets share the
		// "Image" list.
		if (map.get(widget.getClass().getSimpleName())==null) {
			ArrayList<INotifyData> array=new ArrayList<INotifyData>();
			map.put(widget.getClass().getSimpleName(),array);
		}
		map.get(widget.getClass().getSimpleName()).add(data);
		subscribe(data);
		return (View) data;
	}
	/**初始化子控件布局填充器
	 * 
	 */
	public void initMapDraw() {
		// map_draw holds copies of the lists, so reDraw can remove views without losing them from
		// map; calling this again refills every type.
		map_draw.clear();
		for (Map.Entry<String,ArrayList<INotifyData>> en:map.entrySet()) {
			ArrayList<INotifyData> array=new ArrayList<INotifyData>();
			array.addAll(en.getValue());
			map_draw.put(en.getKey(), array);
		}
	}
	/**子控件重布局
	 */
	public View reDraw(Widget widget) {
		ArrayList<INotifyData> list= map_draw.get(widget.getClass().getSimpleName());
		if (list!=null&&list.size()>0) {
			
			 // Removing the first view means each cached view is reused once per initMapDraw. For
			 // example, two cached ImageViews and three Image widgets give two reused views and
			 // one new view from draw.
			 INotifyData data=list.remove(0);
			 data.initView$(widget);
			 return (View) data;
		}else {
			// draw also adds the new view to map and notifys, so the next initMapDraw includes it.
			return draw(widget);
		}
	}
	
	/**
	 * Each notify method walks notifys in subscription order, which is the order in which draw
	 * created the views; reused views are not subscribed again.
	 */
	public void notifyData() {
		for (INotifyData data : notifys) {
			data.notify$();
		}
	}
	public void notifyViewOnResume() {
		for (INotifyData data : notifys) {
			data.onResume();
		}
	}
	public void notifyViewOnPause() {
		for (INotifyData data : notifys) {
			data.onPouse();
		}
	}

	public void notifyRefresh(int RefreshType) {
		for (INotifyData data : notifys) {
			data.onHeaderRefresh(RefreshType);
		}
	}

	@Override
	public void subscribe(INotifyData data) {
		// Null views are not registered, so the notify loops never meet null.
		if (data != null)
			notifys.add(data);
	}

	/**
	 * Drops all views and menu items; menuBiner, context and shopId are kept.
	 */
	public void clean() {
		this.mainMenu.clear();
		this.mainMenus.clear();
		this.notifys.clear();
		this.map.clear();
		this.map_draw.clear();
	}

	/**
	 * Returns the internal list itself, so changes made by callers show here.
	 */
	public ArrayList<JHMenuItem> getMenuItems() {
		return mainMenus;
	}

	public HashMap<String, JHMenuItem> getMainMenu() {
		return mainMenu;
	}

	public void setJHMenuItem(ArrayList<JHMenuItem> jhMenuItems) {
		
		mainMenus.clear();
		mainMenus.addAll(jhMenuItems);
		mainMenu.clear();
		 // With duplicate ids, the later item replaces the earlier one in mainMenu, while
		 // mainMenus keeps both.
		 for (JHMenuItem item:mainMenus) {
			 mainMenu.put(item.getId(), item);
		}
	}
	
	public MenuBinder getMenuBinder(){
		return menuBiner;
	}

	private String shopId;
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
