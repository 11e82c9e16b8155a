/*
 * Serializable holder for three share-related strings: tip text, an image value and alert tip
 * text, each null until set.
 */
package com.qualerel.xiaomiscenery.entity.resbody;

import java.io.Serializable;

/**
 * No field is checked, so an empty or null value passes through unchanged.
 */
public class SalePromoObj implements Serializable {
    private String shareTips;
    private String shareImg;
    private String shareAlertTips;

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareAlertTips() {
        return shareAlertTips;
    }

    public void setShareAlertTips(String shareAlertTips) {
        this.shareAlertTips = shareAlertTips;
    }
}
