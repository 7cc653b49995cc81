/*
 * Shows one category advertisement as either an image or an embedded video, sized from the screen
 * width. Setup runs only when a MenuControllerImpl instance exists; otherwise nothing is inflated,
 * activeIV stays null, and notifyDataChanged just stores the advertisement. initData chooses how a
 * tap is handled from the spread type. Type 2 binds the menu item whose name matches the
 * advertisement's user service; every other type uses the shared click listener, which opens a
 * theme activity, a goods detail page or a web page. The video view is created once, reset on
 * later updates, and paused when the header leaves the window.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveShowInterface;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodssort.dto.CategoryAdvertise;
import com.jh.qgp.goodsvideocomponent.constants.GoodsVideoContants;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsNewVideoView;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jinher.commonlib.R;

import java.util.ArrayList;

public class SortGoodsCardHeadView extends LinearLayout {
	private Context mContext;
	private CategoryAdvertise mAdvertise;
	private String mHomeShopId;
	private ImageView activeIV;
	/**
	 * Menu items from MenuControllerImpl, searched by name when the spread type is 2.
	 */
	private ArrayList<JHMenuItem> mainMenu;
	/**
	 * Video component found through ImplerControl; it may be null, in which case no video is
	 * created.
	 */
	private IGoodsVideoShowInterface mGoodsVideoView;
	private int perwidth;
	private int perHeight;
	/**
	 * Created on the first video advertisement and reused by later updates.
	 */
	private IGoodsNewVideoView videoView;
	private RelativeLayout activeRL;

	public SortGoodsCardHeadView(Context context, CategoryAdvertise advertise, String homeShopId) {
		super(context);
		this.mAdvertise = advertise;
		this.mContext = context;
		this.mHomeShopId = homeShopId;
		// Width is the screen width minus 140 dp, and height keeps a 480:212 ratio. For a 1080 px
		// screen where dp2px returns 420, width is 660 and height is 660 * 212 / 480 = 291 with
		// integer division.
		perwidth = CoreApi.getInstance().getScreenWidth()-CommonUtils.dp2px(context,140);
		perHeight = perwidth*212/480;
		MenuControllerImpl instance = MenuControllerImpl.getInstance();
		// Without a menu controller the layout is never inflated and every view field stays null.
		if(instance!= null){
			mainMenu = instance.getMenuItems();
			mGoodsVideoView = ImplerControl.getInstance().getImpl(
					GoodsVideoContants.QGPGOODSVIDEOCOMPONENT, "IGoodsVideoShowInterface", null);
			initView();
			initData();
		}
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_header, this, true);
		activeIV = (ImageView) view.findViewById(R.id.goodssort_active_iv);
		activeRL = (RelativeLayout) view.findViewById(R.id.qgp_detail_web_graphic_video_rl);
		// This cast requires the image's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeIV.getLayoutParams();
		layoutParams.width = perwidth;
		layoutParams.height = perHeight;
		activeIV.setLayoutParams(layoutParams);
	}

	private void initData() {
		if(mAdvertise.getSpreadEnum() == 2){
			// If the service name is null or no menu item matches, this branch binds no tap
			// handler to the image.
			if (mAdvertise.getUserService() != null && !DataUtils.isListEmpty(mainMenu)) {
				for (JHMenuItem jhItem : mainMenu) {
					// The first item whose name equals the user service wins.
					if (jhItem.getName() != null && jhItem.getName().equals(mAdvertise.getUserService())) {
						MenuBinder.getInstance(mContext).setClickListener(activeIV, jhItem);
						break;
					}
				}
			}
		}else {
			activeIV.setOnClickListener(click);
		}
		// Type 0 shows the image and hides the video container, type 1 does the reverse, and any
		// other value leaves visibility as it was.
		if(mAdvertise.getAdvertiseType() == 0){
			activeIV.setVisibility(View.VISIBLE);
			activeRL.setVisibility(View.GONE);
			if(mAdvertise.getAdvertiseImg() != null){
				ImageLoader.load(mContext, activeIV, mAdvertise.getAdvertiseImg(), 0);
			}
		}else if(mAdvertise.getAdvertiseType() == 1){
			activeIV.setVisibility(View.GONE);
			activeRL.setVisibility(View.VISIBLE);
		    // Later updates reuse the existing player, so only its source changes.
		    if(null == videoView){
				// Without media or a video component, the container is shown but stays empty.
				if(mAdvertise.getAdvertiseMedia() != null && mGoodsVideoView != null){
					videoView = mGoodsVideoView.getVideoView2(mContext,activeRL,mAdvertise.getAdvertiseMedia(),mAdvertise.getAdvertiseImg());
				}
			}else {
				videoView.resetVideo(mAdvertise.getAdvertiseMedia(),mAdvertise.getAdvertiseImg());
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pauses playback when the header leaves the window; the player object is kept, so a later
		// update resets it instead of creating a new one.
		if(videoView != null){
			videoView.onPause();
		}

	}

	/**
	 * Reapplies the tap binding, visibility and media for the new advertisement; a header whose
	 * layout was never inflated only keeps it.
	 */
	public void notifyDataChanged(CategoryAdvertise advertise) {
		mAdvertise = advertise;
		if (activeIV != null) {
			initData();
		}

	}

	/**
	 * Reads mAdvertise at tap time, so it reflects the latest notifyDataChanged.
	 */
	OnClickListener  click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Spread types other than 1, 3 and 4 do nothing on tap.
			if(mAdvertise.getSpreadEnum() == 1){
				//本地主题活动
				IGoodsActiveShowInterface goodsActiveShowInterface = ImplerControl.getInstance().getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT, "IGoodsActiveShowInterface", null);
				// The theme component is looked up on every tap; when it is unavailable the tap
				// does nothing.
				if (goodsActiveShowInterface != null){
					goodsActiveShowInterface.gotoThemeActiveDetailActivity(mContext,mAdvertise.getAdverID(),mAdvertise.getAdvertiseName(),
							mAdvertise.getAdvertiseImg(),mHomeShopId);
				}
			}else if(mAdvertise.getSpreadEnum() == 3){//素材编号跳转
				// Builds the transfer object from the advertisement id and name; its other fields
				// are left null or false.
				GoodsTransInfo transInfo = new GoodsTransInfo(null, mAdvertise.getAdverID(), mAdvertise.getAdvertiseName(), null, false);
				IGoodsShowInterface goodsShowInterface = ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
				if(goodsShowInterface != null){
					goodsShowInterface.gotoGoodsDetailActivity(getContext(),transInfo);
				}
			}else if(mAdvertise.getSpreadEnum() == 4){//外链
				// Opens the advertisement's free URL in a web view titled with the advertisement's
				// name.
				GoToWebviewUtil.goToWebview(mContext,mAdvertise.getFreeUrl(),mAdvertise.getAdvertiseName());
			}
		}
	};
}
