/*
 * Styles one row of a category list from two inputs: how many category levels the list shows
 * (levelCount, fixed per holder) and the bound item's own level and selection flag. bindView first
 * stores the row's position and DTO as tags on the row container, so one click listener shared
 * across rows can find out which item was tapped. The level pair then picks text size (15dp for
 * first-level rows, 13dp for deeper ones), the background colour, and whether the name is held to
 * one line. The selection flag picks the text colour.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jinher.commonlib.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout goodsListitem;
    private TextView sortName;
    private Context mContext;
    /**
     * Compared against GoodsSortBaseModel.First_Sort, Second_Sort and Third_Sort; for any other
     * value bindView only sets the tags and the click listener and leaves the row's styling as it
     * was.
     */
    private int levelCount;

    public BaseViewHolder(View itemView,Context mContext,int levelCount) {
        super(itemView);
        this.levelCount=levelCount;
        this.mContext=mContext;
        sortName=itemView.findViewById(R.id.qgp_good_sortname);
        goodsListitem=itemView.findViewById(R.id.goods_listitem);
    }
    /**
     * The tags are keyed by resource ids so the listener can read them back with getTag(id); they
     * are set on every bind because recycled rows carry the previous item's tags.
     */
    public void bindView(BaseCategorySDTO baseCategorySDTO,int currentPostion,View.OnClickListener clickListener){
        goodsListitem.setTag(R.id.qgp_sort_drawer_left_item_pos, currentPostion);
        goodsListitem.setTag(R.id.qgp_sort_drawer_left_item_dto, baseCategorySDTO);
        goodsListitem.setOnClickListener(clickListener);
        // Single-level list: every row is 15dp on one line, and selection also switches the
        // background, white when selected and grey (goods_eeeeee) otherwise.
        if(levelCount==GoodsSortBaseModel.First_Sort){
            sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sortName.setLines(1);
            sortName.setText(baseCategorySDTO.getName());
            if(baseCategorySDTO.isSelected()){
                goodsListitem.setBackgroundResource(R.color.white);
                sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
            }else{
                goodsListitem.setBackgroundResource(R.color.goods_eeeeee);
                sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
            }
        }else if(levelCount==GoodsSortBaseModel.Second_Sort){
            if(baseCategorySDTO.isSelected()){
                sortName.setText(baseCategorySDTO.getName());
                // First-level rows are the only ones here limited to one line; deeper rows do not
                // set a line count.
                if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.First_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    sortName.setLines(1);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_eeeeee);
                }else{
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }else{
                if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.First_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    sortName.setLines(1);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_eeeeee);
                }else{
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }
        }else if(levelCount==GoodsSortBaseModel.Third_Sort){
            sortName.setText(baseCategorySDTO.getName());
            if(baseCategorySDTO.isSelected()){
                if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.First_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    sortName.setLines(1);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_eeeeee);
                }else if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.Second_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_f4f4f4);
                }else{
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }else{
                if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.First_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    sortName.setLines(1);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_eeeeee);
                }else if(baseCategorySDTO.getCurrentLevel()==GoodsSortBaseModel.Second_Sort){
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.goods_f4f4f4);
                }else{
                    sortName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.goods_000000));
                    sortName.setText(baseCategorySDTO.getName());
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }
        }
    }
}
