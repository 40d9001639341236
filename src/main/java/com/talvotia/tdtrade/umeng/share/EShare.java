/*
 * Fixed list of five share targets. Each target has a type key, a Chinese display title and a
 * mipmap icon id. getEShare returns all of them in declaration order.
 */
package com.talvotia.tdtrade.umeng.share;

import com.talvotia.umeng_share_plugin.R;

import java.util.EnumSet;
import java.util.Set;

public enum EShare {
    WECHAT("weixin", "微信", R.mipmap.share_icon_wx),
    WECHAT_MOMENT("weixin_circle", "朋友圈", R.mipmap.share_icon_friends),
    QQ("qq", "QQ", R.mipmap.share_icon_qq),
    QQ_ZONE("qq_zone", "QQ空间", R.mipmap.share_icon_qqkj),
    WEI_BO("sina", "微博", R.mipmap.share_icon_weibo);
    private final String type;
    private final String title;
    private final int resId;

    EShare(String type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public static Set<EShare> getEShare() {
        // A new EnumSet is built on each call, so a caller can change it without affecting other
        // callers; it iterates in the order declared above.
        return EnumSet.allOf(EShare.class);
    }
}
