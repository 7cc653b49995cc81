/*
 * Binds top-level categories to the left list and highlights one row as the selection. The
 * selected index is the adapter's own position field, which is set from outside through
 * setposition. Each bind compares the row's position with that index: the matching row gets the
 * goods_dc2828 text color, the goods_ffffff background and a visible marker line, and every other
 * row gets goods_333333 text, a goods_f5f5f5 background and a hidden line. Rows are restyled only
 * when they are rebound, so a new selection appears once the list is refreshed.
 */
package com.jh.qgp.goodssort.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jinher.commonlib.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class GoodsSortLeftAdapter extends IBaseAdapter<CategorySDTO> {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setposition is called.
     */
    private int position;

    public GoodsSortLeftAdapter(Context context, List<CategorySDTO> list) {
        super(context, list);
    }

    public void setposition(int position){
        this.position = position;
    }

    public int getposition() {
        return position;
    }

    class ViewHolder extends BaseViewHolder {
        public TextView name;
        public RelativeLayout goods_listitem;
        public View qgp_goods_line_v;
    }

    @Override
    public com.jh.framework.base.IBaseAdapter<CategorySDTO>.BaseViewHolder initViewHolder(
            View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.name= (TextView) view.findViewById(R.id.qgp_good_sortname);
        viewHolder.goods_listitem = (RelativeLayout) view.findViewById(R.id.goods_listitem);
        viewHolder.qgp_goods_line_v = view.findViewById(R.id.qgp_goods_line_v);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void setView(
            com.jh.framework.base.IBaseAdapter<CategorySDTO>.BaseViewHolder baseViewHolder,
            int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The entry must be non-null, because initData reads its name without a check.
        CategorySDTO categorySDTO= list.get(position);
        initData(categorySDTO,viewHolder, position);
    }

    /**
     * 初始化数据
     */
    private void initData(CategorySDTO categorySDTO,ViewHolder viewHolder, int position) {

        viewHolder.name.setText(categorySDTO.getName());
        // Both branches set all three properties, so a recycled row never keeps the highlight of
        // the position it showed earlier. INVISIBLE keeps the marker line's space, so text does
        // not shift between states.
        if(this.position == position){
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.goods_dc2828));
            viewHolder.goods_listitem.setBackgroundColor(mContext.getResources().getColor(R.color.goods_ffffff));
            viewHolder.qgp_goods_line_v.setVisibility(View.VISIBLE);
        }else{
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.goods_333333));
            viewHolder.goods_listitem.setBackgroundColor(mContext.getResources().getColor(R.color.goods_f5f5f5));
            viewHolder.qgp_goods_line_v.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.qgp_sortleft_listitem, null);
    }
}
