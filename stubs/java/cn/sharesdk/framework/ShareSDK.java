/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), a share service: gives the Platform of a
 * name (Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME). With no platform clients here (see
 * Platform) every name gets a Platform that behaves alike.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
