/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ): its name, to pass to
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
