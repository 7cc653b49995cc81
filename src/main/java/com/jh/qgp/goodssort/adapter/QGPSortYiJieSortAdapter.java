/*
 * Shows channel categories in a RecyclerView as round icons with names. The constructor keeps the
 * caller's list by reference, so the count and items track that list. Tapping an icon opens the
 * goods list for that category with an empty home shop id. It then records an event through
 * CoreApi with the category id and, inside one of its fields, the sortId given at construction.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.qgp.goodssort.view.CircleImageView;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 物品分类适配器
 */
public class QGPSortYiJieSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ChannelInfoResDTO.CategoriesBean> categoriesBeans ;
    private String sortId;


    public QGPSortYiJieSortAdapter(Context context,List<ChannelInfoResDTO.CategoriesBean> categoriesBeans,String sortId) {
        this.mContext = context;
       this.categoriesBeans = categoriesBeans;
       this.sortId = sortId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item's root are not applied from
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.qgp_sort_yijie_sort_item, null);
        return new MHiewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MHiewHolder mHviewHoler= (MHiewHolder)holder;
        // The placeholder color is set first, so a recycled holder does not keep showing the
        // previous icon while the new one loads.
        mHviewHoler.image.setImageResource(R.color.goods_eeeeee);
        ImageLoader.load(mContext,mHviewHoler.image,categoriesBeans.get(position).getIcon(),-1);
        mHviewHoler.textView.setText(categoriesBeans.get(position).getName());
        // A new listener is attached on every bind. It captures this bind's position and looks up
        // the entry in the list at tap time.
        mHviewHoler.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsSortInterface.startCategoryGoodsListActivity(mContext, categoriesBeans.get(position).getName(), categoriesBeans.get(position).getId(), "");
                // The event codes are fixed strings, and only the category id and the sortId
                // suffix change from tap to tap.
                CoreApi.getInstance().collectDataNew("yjs002",categoriesBeans.get(position).getId(),"yjo001","yjp025_"+sortId,"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return  categoriesBeans.size();
    }


    public class MHiewHolder extends RecyclerView.ViewHolder{
        public CircleImageView image;
        public TextView textView;
        public MHiewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.qgp_sort_srot_imageview);
            textView = (TextView) itemView.findViewById(R.id.qgp_sort_srot_tv);
        }
    }


}
