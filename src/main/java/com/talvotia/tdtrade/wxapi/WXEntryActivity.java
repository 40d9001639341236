/*
 * Inherits all behaviour, unchanged, from the Umeng WeChat callback activity.
 */
package com.talvotia.tdtrade.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
