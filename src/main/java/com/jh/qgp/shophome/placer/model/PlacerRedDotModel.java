/*
 * Red-dot model that adds business and partId to RedDotModel and matches entries by the first
 * identifier the other side supplies.
 */
package com.jh.qgp.shophome.placer.model;

import android.text.TextUtils;

import com.jh.reddotcomponentinterface.model.RedDotModel;

public class PlacerRedDotModel extends RedDotModel {
    private String business;
    private String partId;

    /**
     * Marks every instance as a child entry through the inherited isChild field.
     */
    public PlacerRedDotModel() {
        isChild = true;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    @Override
    public boolean equals(Object o) {
        // Priority is partId, then business, then key, taken from the argument: if the argument
        // has partId "p1", only partId is compared even when business differs.
        if (o instanceof PlacerRedDotModel) {
            PlacerRedDotModel model = (PlacerRedDotModel)o;
            if (!TextUtils.isEmpty(model.getPartId())) {
                return model.getPartId().equals(getPartId());
            }
            if (!TextUtils.isEmpty(model.getBusiness())) {
                return model.getBusiness().equals(getBusiness());
            }
            if (!TextUtils.isEmpty(model.getKey())) {
                return model.getKey().equals(getKey());
            }
        } else if (o instanceof String) {
            // A plain String matches when it equals any one of business, key or partId.
            String model = (String)o;
            return model.equals(getBusiness()) || model.equals(getKey()) || model.equals(getPartId());
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        // Yields key|partId|business, with null shown as "null", e.g. "k|null|b".
        return getKey() + "|" + getPartId() + "|" + getBusiness();
    }
}
