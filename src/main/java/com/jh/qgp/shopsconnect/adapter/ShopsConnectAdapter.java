/*
 * Shows ShopsConnectResDTO items as banner images, one ImageView per row. Each image is as wide as
 * the screen less 20dp and keeps a fixed 604:290 shape. The constructor computes the height once,
 * while getView recomputes the width on each call and applies both sizes to the reused or newly
 * inflated row. It then asks ImageLoader to load the item's ESPic, with a placeholder for failure.
 * The list can be replaced through the setter, and the count treats a null list as empty.
 */
package com.jh.qgp.shopsconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

public class ShopsConnectAdapter extends BaseAdapter {

    private Context context;
    private List<ShopsConnectResDTO> shopsConnectResDTOs;
    private LayoutInflater inflater;
    private int imageHeight;

    public List<ShopsConnectResDTO> getShopsConnectResDTOs() {
        return shopsConnectResDTOs;
    }

    public void setShopsConnectResDTOs(List<ShopsConnectResDTO> shopsConnectResDTOs) {
        this.shopsConnectResDTOs = shopsConnectResDTOs;
    }

    public ShopsConnectAdapter(Context context, List<ShopsConnectResDTO> shopsConnectResDTOs) {
        this.context = context;
        this.shopsConnectResDTOs = shopsConnectResDTOs;
        // With a null context neither the inflater nor imageHeight is set, so imageHeight keeps
        // its default of 0.
        if (context != null) {
            inflater = LayoutInflater.from(context);
            imageHeight = initImageHeight();
        }
    }

    @Override
    public int getCount() {
        return shopsConnectResDTOs != null ? shopsConnectResDTOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise the lookup is left to List.get.
        return shopsConnectResDTOs != null && shopsConnectResDTOs.size() != 0 ? shopsConnectResDTOs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh = null;
        // On first use the row is inflated and its ImageView is stored in a ViewHodler tag. Reused
        // rows read the tag back instead of calling findViewById again.
        if (convertView == null) {
            vh = new ViewHodler();
            convertView = inflater.inflate(R.layout.qgp_listview_shopsconnect, null);
            vh.image = (ImageView) convertView.findViewById(R.id.shopsconnect_list_image);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        ViewGroup.LayoutParams params = vh.image.getLayoutParams();
        params.width = initImageWidth();
        params.height = imageHeight;
        vh.image.setLayoutParams(params);
        // This reads the list directly, so it needs a non-null list with an entry at this
        // position.
        ImageLoader.load(context, vh.image, shopsConnectResDTOs.get(position).getESPic(), R.drawable.qgp_load_img_fail_active);
        return convertView;
    }

    public class ViewHodler {
        ImageView image;
    }

    public int initImageWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 20);
    }

    // Image height keeps a 604:290 width-to-height ratio
    public int initImageHeight() {
        // Multiplying before dividing keeps precision, and the integer division truncates. For
        // example, a width of 1020 gives 1020*290/604 = 295800/604 = 489.
        return initImageWidth() * 290 / 604;
    }
}
