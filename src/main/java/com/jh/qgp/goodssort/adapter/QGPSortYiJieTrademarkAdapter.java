/*
 * Shows brand icons in a RecyclerView from a list the constructor keeps by reference. Each bind
 * first paints a placeholder color, then loads the brand icon through ImageLoader. Tapping an icon
 * opens the brand goods list through startCategoryGoodsListActivityPinPai with the brand's name
 * and id and an empty shop id.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 物品分类商标适配器
 */
public class QGPSortYiJieTrademarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ChannelInfoResDTO.BrandsBean> imageList;

    public QGPSortYiJieTrademarkAdapter(Context context, List<ChannelInfoResDTO.BrandsBean> list) {
        this.mContext = context;
        this.imageList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not supply layout params for the
        // item's root.
        View view = View.inflate(mContext, R.layout.qgp_sort_yijie_trademark_item, null);
        return new MHiewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MHiewHolder mHviewHoler = (MHiewHolder) holder;
        // The placeholder color clears the icon a recycled holder still shows until the new image
        // arrives. -1 is passed as the default resource.
        mHviewHoler.image.setImageResource(R.color.goods_eeeeee);
        ImageLoader.load(mContext, mHviewHoler.image, imageList.get(position).getIcon(), -1);
        // A new listener is attached on every bind and captures this bind's position. The brand
        // entry is read from the list when the icon is tapped.
        mHviewHoler.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsSortInterface.startCategoryGoodsListActivityPinPai(mContext, imageList.get(position).getName(), imageList.get(position).getId(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


    public class MHiewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public MHiewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.qgp_sort_trandmark_imageview);
        }
    }


}
