/*
 * Shows a channel's recommended goods in a RecyclerView. The constructor takes a private copy of
 * the items, and notifyDataSetChanged(List) later replaces its contents. onBindViewHolder writes
 * the price and a struck-through reference price, the picture and name, and up to four tags,
 * putting a sold-out tag first when the item has no stock. It also records the position as the
 * item view's tag. A single shared click listener reads that tag back to open the goods detail
 * screen through a component looked up at runtime, then reports a collection event that includes
 * sortId.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelRecommendGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ChannelRecommendResDTO.ItemsBean> list;
    private String appid;
    private int imageWidth;
    private Context mContext;
    private String sortId;
    public ChannelRecommendGoodsListAdapter(Context context,List<ChannelRecommendResDTO.ItemsBean> list, String appid,String sortId) {
        this.mContext=context;
        this.appid=appid;
        this.sortId=sortId;
        // The adapter keeps its own list, so later changes to the caller's list do not reach it;
        // the list passed in must not be null, because ArrayList.addAll throws on null.
        this.list=new ArrayList<>();
        this.list.addAll(list);
        // Half of the screen width less 46dp; for example 1080px at density 3 gives (1080 − 138) /
        // 2 = 471px.
        imageWidth=(CoreApi.getInstance().getScreenWidth()- CommonUtils.dp2px(context,46))/2;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, int position) {
        MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;
        ChannelRecommendResDTO.ItemsBean dto = list.get(position);
        String price=NumberUtils.getShowPrice(dto.getPrice());
        mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(price));
        // The strike-through flag is set on every bind, so any text placed in this view is drawn
        // crossed out.
        mHviewHoler.goodslist_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线
        // A discount price of -1.0 or 0.0 counts as no discount. With a discount, the discount
        // price is the main price and the list price appears crossed out. Without one, the list
        // price is the main price and the market price is crossed out, or the field is hidden when
        // the market price is 0.0.
        if(dto.getDiscountPrice()!=-1.0&&dto.getDiscountPrice()!=0.0){
            mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(NumberUtils.getShowPriceRemoveZero(dto.getDiscountPrice())));
            mHviewHoler.goodslist_oldprice.setText(String.valueOf(dto.getPrice()));
            mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);
        }else{
            mHviewHoler.mTVPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(String.valueOf(dto.getPrice())));
            if(dto.getMarketPrice()!=0.0){
                mHviewHoler.goodslist_oldprice.setText(String.valueOf(dto.getMarketPrice()));
                mHviewHoler.goodslist_oldprice.setVisibility(View.VISIBLE);

            }else{
                mHviewHoler.goodslist_oldprice.setVisibility(View.GONE);
            }
        }
        mHviewHoler.image.setImageURI(Uri.parse(dto.getPic()));
        mHviewHoler.mGoodsName.setText(dto.getName());

        // The sold-out tag is inserted at index 0 so it takes the first of only four slots. For
        // example, an out-of-stock item tagged [a, b, c, d] shows sold-out, a, b and c.
        List<String> tags=new ArrayList<>();
        if (!dto.isHasStock()) {
            tags.add(0, "售罄");
            tags.addAll(dto.getTags());
        } else {
            tags.addAll(dto.getTags());
        }
        showTagView(mHviewHoler.goods_tag_one_tv, mHviewHoler.goods_tag_two_tv, mHviewHoler.goods_tag_three_tv, mHviewHoler.goods_tag_four_tv, tags);
        // The click listener reads this position back, so the tag has to be refreshed whenever a
        // recycled view is rebound.
        mHviewHoler.view.setTag(position);
        mHviewHoler.view.setOnClickListener(onClickListener);
    }
    /**
     * One listener is shared by every row. It looks up the item from the position stored on the
     * clicked view and skips everything if that entry is null.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int postion=(int)view.getTag();
            ChannelRecommendResDTO.ItemsBean item=list.get(postion);
            if (item == null) {
                return;
            }
            GoodsTransInfo transInfo =
                    new GoodsTransInfo(item.getId(), item.getName(), appid,false);
            // The goods component may not be present, giving null; navigation is then skipped, but
            // the collection event below is still sent.
            IGoodsShowInterface goodsShowInterface = ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
            if (goodsShowInterface != null) {
                goodsShowInterface.gotoGoodsDetailActivity(mContext, transInfo);
            }
            CoreApi.getInstance().collectDataNew(
                    "yjs002", item.getId(),
                    "yjo001", "yjp026_" + sortId, "");
        }
    };
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=View.inflate(viewGroup.getContext(), R.layout.qgp_view_channel_recommend_item,null);
        return new MHiewHolder(view);
    }
    /**
     * All four slots are hidden first so a recycled row loses its old tags. Then min(size, 4)
     * slots are filled in order, and hidden slots keep their layout space because they use
     * INVISIBLE.
     */
    private void showTagView(TextView goods_tag_one_tv, TextView goods_tag_two_tv, TextView goods_tag_three_tv, TextView goods_tag_four_tv, List<String> tagsSimple) {
        goods_tag_one_tv.setVisibility(View.INVISIBLE);
        goods_tag_two_tv.setVisibility(View.INVISIBLE);
        goods_tag_three_tv.setVisibility(View.INVISIBLE);
        goods_tag_four_tv.setVisibility(View.INVISIBLE);
        TextView[] tagTVs = new TextView[]{goods_tag_one_tv, goods_tag_two_tv, goods_tag_three_tv, goods_tag_four_tv};

        if (!DataUtils.isListEmpty(tagsSimple)) {
            int size = tagsSimple.size() <= 4 ? tagsSimple.size() : 4;
            for (int i = 0; i < size; i++) {
                TextView tv_tag = tagTVs[i];
                tv_tag.setVisibility(View.VISIBLE);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                // The sold-out tag gets grey text and a grey background; every other tag is drawn
                // in red.
                if (tag.equals("售罄")) {
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                } else {
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }
            }
        }
    }
    /**
     * Replaces the adapter's own copy with the new items and redraws the whole list; the argument
     * must not be null.
     */
    public void notifyDataSetChanged(List<ChannelRecommendResDTO.ItemsBean> newItems){
        list.clear();
        list.addAll(newItems);
        this.notifyDataSetChanged();
    }
    /**
     * Caches the price, picture, name and four tag views of one recommended-goods row, plus the
     * root view, which carries the click position.
     */
    public class MHiewHolder extends RecyclerView.ViewHolder {
        public TextView mTVPrice;
        public TextView goodslist_oldprice;
        public ImageView image;
        public TextView mGoodsName;
        private TextView goods_tag_one_tv;
        private TextView goods_tag_two_tv;
        private TextView goods_tag_three_tv;
        private TextView goods_tag_four_tv;
        public View view;
        public MHiewHolder(View view) {
            super(view);
            mTVPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice=(TextView) view.findViewById(R.id.goodslist_oldprice);
            image = (ImageView) view.findViewById(R.id.goodslist_image);
            mGoodsName=(TextView) view.findViewById(R.id.goodslist_title);
            goods_tag_one_tv = (TextView) view.findViewById(R.id.goods_tag_one_tv);
            goods_tag_two_tv = (TextView) view.findViewById(R.id.goods_tag_two_tv);
            goods_tag_three_tv = (TextView) view.findViewById(R.id.goods_tag_three_tv);
            goods_tag_four_tv = (TextView) view.findViewById(R.id.goods_tag_four_tv);
            this.view=view;
        }
    }
}
