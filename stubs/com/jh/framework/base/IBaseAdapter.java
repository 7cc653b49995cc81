package com.jh.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Stand-in for the platform's list adapter base: inflates a row with initAdaperView, keeps its
 * holder from initViewHolder in the row's tag, and binds it with setView.
 */
public abstract class IBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> list;

    public class BaseViewHolder {
    }

    public IBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    public abstract BaseViewHolder initViewHolder(View view);

    public abstract void setView(BaseViewHolder baseViewHolder, int position, View view, ViewGroup viewGroup);

    public abstract View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup viewGroup);

    public void notifyDataChanged(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = initAdaperView(LayoutInflater.from(mContext), position, parent);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        setView(holder, position, convertView, parent);
        return convertView;
    }
}
