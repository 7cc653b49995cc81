/*
 * Hosts a goods list template and turns its answers into screens. onCreate builds the model,
 * controller and template, and every load is a TemplateReqDTO action handed to the template. The
 * template answers through showView, showNoDataView or showWebFailed, which stop the refresh
 * animations and record which view the filter returns to. Rows are inflated into a LinearLayout
 * inside a ScrollView and reused across answers. The filter panel edits copies of the choices in
 * force, handed over only on confirm; app names arrive separately as a GetAppNameEvent.
 */
package com.jh.qgp.goodssort.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.control.CategoryGoodsListController;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPCommodityFilterItemDto;
import com.jh.qgp.goodssort.event.GetAppNameEvent;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.utils.YJViewUtils;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表: the goods of one category (or brand, from the extras GoodsSortInterface writes),
 * shown through the goods list template of the app's variant: the YJ list, or the list with a cart
 * button. The activity is the template's host: it asks for data (first load, sorts, filter,
 * pull-down, load-more at the end of the list), shows the rows, the filter choices and the shop
 * names the template binds, and the no data or no network view.
 */
public class CategoryGoodsListActivity extends BaseQGPFragmentActivity implements ITemplateAction,
		View.OnClickListener {
	/** The message of showView telling that the filter choices have come. */
	private static final String FILTER_DATA = "QGPGetFilterDataEvent";
	/**
	 * Shared by the controller and the template; both receive this instance in onCreate.
	 */
	private CategoryGoodsListModel model;
	private CategoryGoodsListController controller;
	/**
	 * Declared as the YJ type; the cart variant is assigned to it as well, so that variant is a
	 * subclass of it.
	 */
	private CategoryGoodsListTemplateYJImpl template;
	private PullToRefreshViewBtp pullView;
	private ScrollView scrollView;
	private LinearLayout rowsLayout;
	private FooterView footerView;
	private View noNetworkView;
	private View noDataView;
	private TextView noDataTitle;
	private View filterView;
	/** What the last answer showed: the list, the no data or the no network view. */
	private View shownView;
	private LinearLayout appNamesLayout;
	private LinearLayout mallTypesLayout;
	private LinearLayout shopsLayout;
	private LinearLayout categoriesLayout;
	private LinearLayout brandsLayout;
	private EditText minPriceEdit;
	private EditText maxPriceEdit;
	private TextView stockView;
	/**
	 * Holders of the filter's shop name rows, kept across bindFilter calls so each row view is
	 * made once and then rebound.
	 */
	private final List<ShopNameViewHodler> shopNameHodlers = new ArrayList<ShopNameViewHodler>();
	/** The choices of the open filter; the list takes them when the filter is confirmed. */
	private int appNamePosition;
	private int mallAppType;
	/**
	 * Own copies made by openFilter; the tap listeners from bindChoices add ids to and remove ids
	 * from these very lists.
	 */
	private List<String> selectedAppIds;
	private List<String> selectedBrandWallIds;
	private List<String> selectedCategoryIds;
	/** Each tap on price (card rate) sorts the other way, ascending first. */
	private boolean priceAsc;
	/**
	 * Separate from priceAsc, so switching between the two sorts keeps each one's last direction.
	 */
	private boolean cardRateAsc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The model and controller must exist before super.onCreate, which calls getIBaseModel and
		// getIBaseController. The base receives null for the controller and skips its own join, so
		// the join is done here.
		model = new CategoryGoodsListModel();
		controller = new CategoryGoodsListController(this);
		controller.setmIBaseModel(model);
		// The base registers this activity on the event bus here, which
		// onEventMainThread(GetAppNameEvent) relies on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_categorygoodslist);
		// Runs before the home shop id is read and before the template is built, so both see
		// whatever it stores in the model.
		controller.initIntentData(this);
		String shopId = getIntent().getStringExtra("shophome_appid");
		// An empty or missing extra leaves the home shop id unset.
		if (!TextUtils.isEmpty(shopId)) {
			model.setHomeShopId(shopId);
		}
		// setViews repeats the same isYJComponent test to hide the card rate sort, so the sort bar
		// matches the template chosen here.
		template = YJViewUtils.isYJComponent() ? new CategoryGoodsListTemplateYJImpl(controller, model)
				: new CategoryListByCartTemplateImpl(controller, model);
		template.setTemplate(this);
		// The template receives events on its own. It is unregistered in onDestroy before the base
		// unregisters the activity.
		EventControler.getDefault().register(template);
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(template);
		super.onDestroy();
	}

	@Override
	public void getViews() {
		// Runs from the base's onPostCreate, after setContentView, so every id is looked up in the
		// inflated layout.
		pullView = (PullToRefreshViewBtp) findViewById(R.id.qgp_goodslist_pull);
		scrollView = (ScrollView) findViewById(R.id.qgp_goodslist_scroll);
		rowsLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_rows);
		noNetworkView = findViewById(R.id.qgp_nonetwork);
		noDataView = findViewById(R.id.qgp_goodslist_nodata);
		noDataTitle = (TextView) findViewById(R.id.qgp_goodslist_nodata_title);
		filterView = findViewById(R.id.qgp_goodslist_filter);
		appNamesLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_filter_appnames);
		mallTypesLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_filter_malltypes);
		shopsLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_filter_shops);
		categoriesLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_filter_categories);
		brandsLayout = (LinearLayout) findViewById(R.id.qgp_goodslist_filter_brands);
		minPriceEdit = (EditText) findViewById(R.id.qgp_goodslist_filter_min);
		maxPriceEdit = (EditText) findViewById(R.id.qgp_goodslist_filter_max);
		stockView = (TextView) findViewById(R.id.qgp_goodslist_filter_stock);
	}

	@Override
	public void setViews() {
		((TextView) findViewById(R.id.include_nav_textview_title)).setText(model.getCategroyName());
		findViewById(R.id.include_nav_save_button_save).setVisibility(View.GONE);
		// Sorting by card rate is known to the YJ variant only.
		if (!YJViewUtils.isYJComponent()) {
			findViewById(R.id.qgp_goodslist_sort_cardrate).setVisibility(View.GONE);
		}
		// The footer sits below the rows inside the scrolled content; its status shows whether
		// more goods follow.
		footerView = new FooterView(this);
		((LinearLayout) findViewById(R.id.qgp_goodslist_content)).addView(footerView);
		// Load-more stays off until a successful answer tells showView that more can come.
		pullView.setNoAddMore(true);
		// Three requests go out together: the first page, the filter choices, and the app names,
		// which answer through onEventMainThread.
		load(TemplateConstants.ACTION_INIT_LOAD);
		load(TemplateConstants.ACTION_GET_FILTER_DATA);
		controller.getAppName();
	}

	@Override
	public void setListeners() {
		// All these buttons share onClick, which tells them apart by id. The card rate button gets
		// the listener even when it is hidden.
		int[] ids = { R.id.include_nav_save_button_return, R.id.qgp_goodslist_sort_nor, R.id.qgp_goodslist_sort_sale,
				R.id.qgp_goodslist_sort_price, R.id.qgp_goodslist_sort_cardrate, R.id.qgp_goodslist_sort_filter,
				R.id.qgp_nonetwork_clickagain, R.id.qgp_goodslist_nodata_reload, R.id.qgp_goodslist_filter_stock,
				R.id.qgp_goodslist_filter_ok };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		// Pull-down asks for DOWN_LOAD and the footer pull for UP_LOAD; both end in showView,
		// which completes the animation.
		pullView.setOnHeaderRefreshListener(new PullToRefreshViewBtp.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshViewBtp view) {
				load(TemplateConstants.ACTION_DOWN_LOAD);
			}
		});
		pullView.setOnFooterRefreshListener(new PullToRefreshViewBtp.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshViewBtp view) {
				load(TemplateConstants.ACTION_UP_LOAD);
			}
		});
		// Reaching the end of the list loads more, while more can load.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// scrollY > 0 skips the top resting position, so a list too short to scroll does
				// not load more on every scroll change. canScrollVertically(1) being false means
				// the bottom has been reached.
				if (scrollView.getScrollY() > 0 && !scrollView.canScrollVertically(1)) {
					pullView.loadAddMore();
				}
			}
		});
	}

	@Override
	public IBaseModel getIBaseModel() {
		return model;
	}

	/** The controller is a fragment controller, joined to the model in onCreate. */
	@Override
	public IBaseActivityController getIBaseController() {
		// Null makes the base skip setmIBaseModel, so the join is not done twice.
		return null;
	}

	private void load(String action) {
		// Every load except the filter's sends a TemplateReqDTO that carries only its action.
		template.getData(new TemplateReqDTO(action));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.include_nav_save_button_return) {
			finish();
		} else if (id == R.id.qgp_goodslist_sort_nor) {
			load(TemplateConstants.ACTION_NOR_LOAD);
		} else if (id == R.id.qgp_goodslist_sort_sale) {
			load(TemplateConstants.ACTION_SALE_LOAD);
		} else if (id == R.id.qgp_goodslist_sort_price) {
			priceAsc = !priceAsc;
			load(priceAsc ? TemplateConstants.ACTION_ASC_LOAD : TemplateConstants.ACTION_DESC_LOAD);
		} else if (id == R.id.qgp_goodslist_sort_cardrate) {
			cardRateAsc = !cardRateAsc;
			load(cardRateAsc ? TemplateConstants.ACTION_CARDRATE_ASC_LOAD
					: TemplateConstants.ACTION_CARDRATE_DESC_LOAD);
		} else if (id == R.id.qgp_goodslist_sort_filter) {
			// A second tap closes the filter without applying it, dropping the unconfirmed
			// choices, since openFilter reloads them from the template next time. Before the first
			// answer shownView is null, so closing the filter then hides all four views.
			if (filterView.getVisibility() == View.VISIBLE) {
				show(shownView);
			} else {
				openFilter();
			}
		} else if (id == R.id.qgp_nonetwork_clickagain || id == R.id.qgp_goodslist_nodata_reload) {
			// Both retry buttons start over with a first load.
			load(TemplateConstants.ACTION_INIT_LOAD);
		} else if (id == R.id.qgp_goodslist_filter_stock) {
			// The stock choice lives in the view's selected state until confirmFilter reads it.
			mark(stockView, !stockView.isSelected());
		} else if (id == R.id.qgp_goodslist_filter_ok) {
			confirmFilter();
		}
	}

	/** Shows one of the list, the no data, the no network and the filter view (null: none). */
	private void show(View view) {
		for (View each : new View[] { pullView, noDataView, noNetworkView, filterView }) {
			each.setVisibility(each == view ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Used for every answer that replaces the content. It stops both refresh animations, whichever
	 * one started the load, and records the view the filter returns to.
	 */
	private void answered(View view) {
		pullView.onHeaderRefreshComplete();
		pullView.onFooterRefreshComplete();
		shownView = view;
		show(view);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean isSuccess, String errerMsg) {
		// Checked before anything else, so the filter notice neither ends a refresh nor reaches
		// the failure toast.
		if (FILTER_DATA.equals(errerMsg)) {
			// A closed filter is bound when it is next opened, so only an open one needs rebinding
			// now.
			if (filterView.getVisibility() == View.VISIBLE) {
				bindFilter();
			}
			return;
		}
		pullView.onHeaderRefreshComplete();
		pullView.onFooterRefreshComplete();
		// A failure leaves shownView and the shown content unchanged and only toasts the text.
		if (!isSuccess) {
			BaseToastV.getInstance(this).showToastShort(errerMsg);
			return;
		}
		// More loading is allowed exactly when the template reports a full page. For example,
		// isAutoLoadMore false turns add-more off and sets the footer to no more.
		pullView.setNoAddMore(!isAutoLoadMore);
		footerView.setStatus(isAutoLoadMore ? FooterView.STATUS_LOADING : FooterView.STATUS_NO_MORE);
		bindRows();
		answered(pullView);
	}

	@Override
	public void showNoDataView(String title) {
		noDataTitle.setText(title);
		answered(noDataView);
	}

	@Override
	public void showWebFailed() {
		answered(noNetworkView);
	}

	/** Binds a row per goods: new rows once (with their listeners), kept rows again. */
	private void bindRows() {
		// Rows are matched by index. With 8 rows shown and 5 goods, rows 0 to 4 are rebound and
		// the last 3 removed; with 12 goods, 8 are rebound and 4 new rows added.
		int count = template.getTemplateDataBind().getDataCount();
		for (int i = 0; i < count; i++) {
			if (i < rowsLayout.getChildCount()) {
				// The tag is the row's holder, set in newRow.
				template.getItemViewDataBinded(rowsLayout.getChildAt(i).getTag(), i);
			} else {
				// i equals the child count here because rows are added one per index, so newRow
				// appends exactly the row for position i.
				template.getItemViewDataBind(newRow(), i);
			}
		}
		if (rowsLayout.getChildCount() > count) {
			rowsLayout.removeViews(count, rowsLayout.getChildCount() - count);
		}
	}

	private CommonListViewHodler newRow() {
		CommonListViewHodler hodler = new CommonListViewHodler();
		// Inflated against rowsLayout for its layout params but not attached, so the explicit
		// addView below adds it exactly once, at the end.
		hodler.view = getLayoutInflater().inflate(R.layout.qgp_categorygoods_item, rowsLayout, false);
		hodler.image = (ImageView) hodler.view.findViewById(R.id.qgp_goodslist_item_image);
		hodler.name = (TextView) hodler.view.findViewById(R.id.qgp_goodslist_item_name);
		hodler.goodsTagsVP = (LinearLayout) hodler.view.findViewById(R.id.qgp_goodslist_item_tags);
		hodler.discountPrice = (TextView) hodler.view.findViewById(R.id.qgp_goodslist_item_discountprice);
		hodler.price = (TextView) hodler.view.findViewById(R.id.qgp_goodslist_item_price);
		hodler.shoppingCart = hodler.view.findViewById(R.id.qgp_goodslist_item_cart);
		hodler.isSingle = true;
		// The tag lets bindRows find this holder when the row is reused.
		hodler.view.setTag(hodler);
		rowsLayout.addView(hodler.view);
		return hodler;
	}

	/** The app (shop) names of the category become the shop name rows, after "全部". */
	public void onEventMainThread(GetAppNameEvent event) {
		// Only this model's answer that carries names is used. Failures and DATA_NULL are ignored,
		// leaving earlier names in place.
		if (event.getTag() != model || !event.isSuccess() || event.getErrorMsg() != null) {
			return;
		}
		List<QGPCommodityFilterItemDto> apps = new ArrayList<QGPCommodityFilterItemDto>();
		// The names are read from the model, not the event. Each becomes a filter item with no
		// picture and the app id as its id.
		for (AppNameResDTO dto : model.getAppNameResDTOs()) {
			apps.add(new QGPCommodityFilterItemDto(dto.getAppName(), null, dto.getAppId()));
		}
		model.setAppInfoList(apps);
		// Rebinds only an open filter; a closed one picks up the names when it is opened.
		if (filterView.getVisibility() == View.VISIBLE) {
			bindFilter();
		}
	}

	/** Opens the filter with the values in force. */
	private void openFilter() {
		// Reads the values in force from the template's business DTO. The three id lists are
		// copied, so taps in the filter change only these copies until confirmFilter.
		TemplateBusinessDTO now = template.getBusniessDTO();
		minPriceEdit.setText(now.getMinPrice());
		maxPriceEdit.setText(now.getMaxPrice());
		mark(stockView, now.isOnlyInStock());
		appNamePosition = now.getAppNamePosition();
		mallAppType = now.getMallAppType();
		selectedAppIds = copy(now.getSelectedAppIds());
		selectedBrandWallIds = copy(now.getSelectedBrandWallIds());
		selectedCategoryIds = copy(now.getSelectedCategoryIds());
		bindFilter();
		show(filterView);
	}

	private static List<String> copy(List<String> ids) {
		// A null list becomes an empty one, so contains, add and remove in bindChoices never meet
		// null.
		return ids == null ? new ArrayList<String>() : new ArrayList<String>(ids);
	}

	private void bindFilter() {
		IFilterInfoBindlistener info = template.getFilterInfo();
		// Each section is rebuilt from scratch on every call, with the ids in the copies marked as
		// chosen.
		bindChoices(shopsLayout, info.getAppInfoList(), selectedAppIds);
		bindChoices(categoriesLayout, info.getCategoryInfoList(), selectedCategoryIds);
		bindChoices(brandsLayout, info.getBrandWallInfoList(), selectedBrandWallIds);

		List<Integer> types = info.getShopTypes();
		// A null type list hides the mall type section.
		clear(mallTypesLayout, types == null);
		if (types != null) {
			// Types index the string array directly, so each type value must be a valid position
			// in it.
			String[] names = getResources().getStringArray(R.array.qgp_goodslist_malltypes);
			for (final Integer type : types) {
				// Comparing the Integer with the int unboxes it, so values are compared, not
				// references.
				addChoice(mallTypesLayout, names[type], type == mallAppType).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only one type can be chosen; the whole filter is rebound to move the
						// mark.
						mallAppType = type;
						bindFilter();
					}
				});
			}
		}

		// Shop name rows are not cleared like the sections above. Holders made earlier are rebound
		// through getShopNameDataBinded, and new ones are bound through getShopNameDataBind.
		ITemplateDataBindlistener names = template.getShopNameDataBind();
		appNamesLayout.setVisibility(names.getDataCount() == 0 ? View.GONE : View.VISIBLE);
		for (int i = 0; i < names.getDataCount(); i++) {
			ShopNameViewHodler hodler;
			if (i < shopNameHodlers.size()) {
				hodler = shopNameHodlers.get(i);
				template.getShopNameDataBinded(hodler, i);
			} else {
				hodler = new ShopNameViewHodler();
				// Added with no text; the template's bind fills it in.
				hodler.mShopName = addChoice(appNamesLayout, null, false);
				hodler.view = hodler.mShopName;
				hodler.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The template keeps the row's position as its tag.
						appNamePosition = (Integer) v.getTag();
						bindFilter();
					}
				});
				shopNameHodlers.add(hodler);
				template.getShopNameDataBind(hodler, i);
			}
			// Exactly one name is marked, the one at appNamePosition; a position past the count
			// marks none.
			mark(hodler.mShopName, i == appNamePosition);
		}
	}

	/** Lists the choices under a section's title; each tap adds or removes its id. */
	private void bindChoices(LinearLayout section, List<GoodsTagDTO> tags, final List<String> selected) {
		// Clears the section, then adds one choice per tag, marked when its id is among the
		// selected ones.
		clear(section, tags == null);
		if (tags != null) {
			for (final GoodsTagDTO tag : tags) {
				addChoice(section, tag.getGoodsTag(), selected.contains(tag.getId())).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// remove returns false when the id was absent, so one tap either
								// removes the id or adds it.
								if (!selected.remove(tag.getId())) {
									selected.add(tag.getId());
								}
								// Only the tapped view is re-marked; the rest of the filter is
								// left alone.
								mark((TextView) v, selected.contains(tag.getId()));
							}
						});
			}
		}
	}

	/** Removes a section's choices (its title stays) and hides an empty one. */
	private static void clear(LinearLayout section, boolean empty) {
		// The section must hold its title as child 0; everything after the title is removed.
		section.removeViews(1, section.getChildCount() - 1);
		section.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	private TextView addChoice(LinearLayout section, String text, boolean selected) {
		TextView choice = new TextView(this);
		choice.setText(text);
		// Padding from a dimension resource, the same on all four sides.
		int padding = getResources().getDimensionPixelSize(R.dimen.qgp_goodslist_choice_padding);
		choice.setPadding(padding, padding, padding, padding);
		mark(choice, selected);
		section.addView(choice);
		return choice;
	}

	private void mark(TextView choice, boolean selected) {
		// The selected flag is the state read back later, as confirmFilter does with stockView;
		// the color only shows it.
		choice.setSelected(selected);
		choice.setTextColor(getResources().getColor(selected ? R.color.goods_dc2828 : R.color.goods_333333));
	}

	/** Hands the filter's values to the template, which loads the list filtered. */
	private void confirmFilter() {
		TemplateReqDTO req = new TemplateReqDTO(TemplateConstants.ACTION_FILTER);
		// An app is set only for a valid shop name position. With 3 names, position 2 sends that
		// app's id and name; with none, no app is set but the position is still sent.
		if (appNamePosition < template.getShopNameDataBind().getDataCount()) {
			IShopInfoBindlistener shop = template.getShopInfo();
			req.setAppId(shop.getAppId(appNamePosition));
			req.setAppName(shop.getAppName(appNamePosition));
		}
		req.setAppNamePosition(appNamePosition);
		// Prices go as typed, so an empty box sends an empty string.
		req.setMinPrice(minPriceEdit.getText().toString());
		req.setMaxPrice(maxPriceEdit.getText().toString());
		req.setOnlyInStock(stockView.isSelected());
		req.setMallAppType(mallAppType);
		// The filter's own copies go into the request. The next openFilter makes new copies, so
		// later taps do not alter them.
		req.setSelectedAppIds(selectedAppIds);
		req.setSelectedBrandWallIds(selectedBrandWallIds);
		req.setSelectedCategoryIds(selectedCategoryIds);
		// Closes the filter back to the last shown view before the filtered load starts.
		show(shownView);
		template.getData(req);
	}
}
