package com.bytedance.sdk.dp;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * 刷刷页参数配置
 */
public final class DPWidgetDrawParams {

    /**
     * 浅色 loading 进度条
     */
    public static final int PROGRESS_BAR_STYLE_LIGHT = 1;

    /**
     * 深色 loading 进度条
     */
    public static final int PROGRESS_BAR_STYLE_DARK = 2;

    /**
     * Default for mReportTopPadding; the field is a float, so this becomes 64.0.
     */
    private static final float DEFAULT_REPORT_TOP_PADDING = 64;

    /**
     * 只展示视频
     */
    public static final int DRAW_CONTENT_TYPE_ONLY_VIDEO = 1;

    /**
     * 只展示视频直播
     */
    public static final int DRAW_CONTENT_TYPE_ONLY_LIVE = 2;

    /**
     * 展示视频和直播
     */
    public static final int DRAW_CONTENT_TYPE_ALL = 3;

    /**
     * 展示所有视频，包含推荐和关注
     */
    public static final int DRAW_CHANNEL_TYPE_ALL = 1;

    /**
     * 仅显示推荐视频
     */
    public static final int DRAW_CHANNEL_TYPE_RECOMMEND = 2;

    /**
     * 仅显示关注视频
     */
    public static final int DRAW_CHANNEL_TYPE_FOLLOW = 3;
    /**
     * 广告范围参数
     */
    public int mAdOffset;
    /**
     * 广告位 id
     */
    public String mAdCodeId;
    /**
     * 原生广告位 id
     */
    public String mNativeAdCodeId;
    /**
     * 直播广告位 id
     */
    public String mLiveAdCodeId;
    /**
     * 直播原生广告位 id
     */
    public String mLiveNativeAdCodeId;
    /**
     * 底部 tab 栏高度
     */
    public int mBottomOffset;
    /**
     * 标题栏 top 值
     */
    public int mTitleTopMargin = -1;
    /**
     * 标题栏 left 值
     */
    public int mTitleLeftMargin = -1;
    /**
     * 标题栏 right 值
     */
    public int mTitleRightMargin = -1;
    /**
     * 搜索按钮布局的 topMargin
     */
    public int mSearchLayoutTopMargin = -1;
    /**
     * 搜索按钮布局的 leftMargin
     */
    public int mSearchLayoutLeftMargin = -1;
    /**
     * 刷刷页展示内容类型
     */
    public int mDrawContentType = DRAW_CONTENT_TYPE_ONLY_VIDEO;

    /**
     * 是否禁用福利奖励引导
     */
    public boolean mDisableLuckView = false;

    /**
     * 展示视频频道类型
     */
    public int mDrawChannelType = DRAW_CHANNEL_TYPE_ALL;

    /**
     * 是否隐藏关注按钮
     */
    public boolean mIsHideFollow = false;

    /**
     * 是否隐藏频道名称
     */
    public boolean mIsHideChannelName = false;

    /**
     * 是否开启下拉刷新
     */
    public boolean mEnableRefresh = true;

    /**
     * 是否隐藏刷刷页关闭按钮
     */
    public boolean mIsHideClose = false;
    /**
     * 是否显示引导
     */
    public boolean mIsShowGuide = true;
    /**
     * 关闭按钮点击监听
     */
    public View.OnClickListener mCloseListener;
    /**
     * 刷刷页回调监听
     */
    public IDPDrawListener mListener;
    /**
     * 刷刷页广告监听
     */
    public IDPAdListener mAdListener;
    /**
     * 模块标识
     */
    public String mScene;
    /**
     * 自定义分类名称
     */
    public String mCustomCategory;
    /**
     * 底部 loading 进度条样式
     */
    public int mProgressBarStyle = PROGRESS_BAR_STYLE_LIGHT;
    /**
     * top偏移量，默认64
     */
    public float mReportTopPadding = DEFAULT_REPORT_TOP_PADDING;

    /**
     * Private, so instances come only from obtain().
     */
    private DPWidgetDrawParams() {
    }

    /**
     * 对象实例获取
     */
    public static DPWidgetDrawParams obtain() {
        // Each call returns a fresh instance, and nothing is pooled or reused.
        return new DPWidgetDrawParams();
    }

    /**
     * 设置广告位参数
     *
     * @param codeId 广告位 id
     */
    @Deprecated
    public DPWidgetDrawParams adCodeId(String codeId) {
        // Deprecated but still stored. The live variants below write separate fields.
        this.mAdCodeId = codeId;
        // Setters return this so calls can be chained, e.g. obtain().adOffset(2).hideFollow(true).
        return this;
    }

    /**
     * 原生模板广告位
     *
     * @param codeId 广告位 id
     */
    @Deprecated
    public DPWidgetDrawParams nativeAdCodeId(String codeId) {
        this.mNativeAdCodeId = codeId;
        return this;
    }

    /**
     * 设置直播广告位参数
     *
     * @param codeId 广告位 id
     */
    public DPWidgetDrawParams liveAdCodeId(String codeId) {
        this.mLiveAdCodeId = codeId;
        return this;
    }

    /**
     * 直播原生模板广告位
     *
     * @param codeId 广告位 id
     */
    public DPWidgetDrawParams liveNativeAdCodeId(String codeId) {
        this.mLiveNativeAdCodeId = codeId;
        return this;
    }
    
    /**
     * 设置广告范围
     *
     * @param adOffset 广告范围参数
     */
    public DPWidgetDrawParams adOffset(int adOffset) {
        this.mAdOffset = adOffset;
        return this;
    }

    /**
     * 设置刷刷页关闭按钮隐藏
     *
     * @param hide 标题栏中关闭按钮是否隐藏
     * @param listener 关闭按钮点击事件
     */
    public DPWidgetDrawParams hideClose(boolean hide, @Nullable View.OnClickListener listener) {
        this.mIsHideClose = hide;
        // The listener is stored even when hide is true, and passing null clears any earlier
        // listener.
        this.mCloseListener = listener;
        return this;
    }

    /**
     * 设置是否显示引导
     */
    public DPWidgetDrawParams showGuide(boolean show) {
        this.mIsShowGuide = show;
        return this;
    }

    /**
     * 是否开启下拉刷新
     */
    public DPWidgetDrawParams enableRefresh(boolean enable) {
        this.mEnableRefresh = enable;
        return this;
    }

    /**
     * 设置刷刷页回调监听
     *
     * @param listener 回调事件监听
     */
    public DPWidgetDrawParams listener(@Nullable IDPDrawListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 设置刷刷页广告回调监听
     *
     * @param listener 回调事件监听
     */
    public DPWidgetDrawParams adListener(@Nullable IDPAdListener listener) {
        this.mAdListener = listener;
        return this;
    }

    /**
     * 设置模块标识
     *
     * @param scene 模块标识
     */
    public DPWidgetDrawParams scene(String scene) {
        this.mScene = scene;
        return this;
    }

    /**
     * 设置频道的分类名
     *
     * @param customCategory 频道的名称
     */
    public DPWidgetDrawParams customCategory(String customCategory) {
        this.mCustomCategory = customCategory;
        return this;
    }

    /**
     * 设置进度条样式
     *
     * @param style 进度条样式
     */
    public DPWidgetDrawParams progressBarStyle(int style) {
        // Any int is stored as given, not only PROGRESS_BAR_STYLE_LIGHT or
        // PROGRESS_BAR_STYLE_DARK.
        this.mProgressBarStyle = style;
        return this;
    }

    /**
     * 设置top偏移量
     *
     * @param padding 偏移值
     */
    @Deprecated
    public DPWidgetDrawParams reportTopPadding(float padding) {
        // Deprecated, but still written to mReportTopPadding, which toString reports.
        this.mReportTopPadding = padding;
        return this;
    }

    /**
     * 设置底部 tab 栏高度
     *
     * @param bottomOffset 底部 tab 栏高度
     */
    public DPWidgetDrawParams bottomOffset(int bottomOffset) {
        this.mBottomOffset = bottomOffset;
        return this;
    }

    /**
     * 设置标题栏 topMargin 值
     *
     * @param titleTopMargin 标题栏 top 值
     */
    public DPWidgetDrawParams titleTopMargin(int titleTopMargin) {
        // The field starts at -1, so passing -1 gives the same value as never calling this.
        this.mTitleTopMargin = titleTopMargin;
        return this;
    }

    /**
     * 设置标题栏 left 值
     *
     * @param titleLeftMargin 标题栏 left 值
     */
    public DPWidgetDrawParams titleLeftMargin(int titleLeftMargin) {
        this.mTitleLeftMargin = titleLeftMargin;
        return this;
    }

    /**
     * 设置标题栏 right 值
     *
     * @param titleRightMargin 标题栏 right 值
     */
    public DPWidgetDrawParams titleRightMargin(int titleRightMargin) {
        this.mTitleRightMargin = titleRightMargin;
        return this;
    }

    /**
     * @param contentType 内容类型设置，目前支持视频 {@link DPWidgetDrawParams#DRAW_CONTENT_TYPE_ONLY_VIDEO}、
     *                    直播 {@link DPWidgetDrawParams#DRAW_CONTENT_TYPE_ONLY_LIVE} 和 全部
     *                    {@link DPWidgetDrawParams#DRAW_CONTENT_TYPE_ALL}内容，默认展示视频
     */
    public DPWidgetDrawParams drawContentType(int contentType) {
        // No range check: values outside the DRAW_CONTENT_TYPE_ constants are stored unchanged.
        this.mDrawContentType = contentType;
        return this;
    }

    public DPWidgetDrawParams setDisableLuckView(boolean mDisableLuckView) {
        // Unlike the other setters this one has a set prefix, but it still returns this for
        // chaining.
        this.mDisableLuckView = mDisableLuckView;
        return this;
    }

    /**
     * @param drawType 展示视频频道类型，分别为全部视频 {@link DPWidgetDrawParams#DRAW_CHANNEL_TYPE_ALL}、
     *                 推荐视频 {@link DPWidgetDrawParams#DRAW_CHANNEL_TYPE_RECOMMEND} 和
     *                 关注视频 {@link DPWidgetDrawParams#DRAW_CHANNEL_TYPE_FOLLOW}，
     *                 默认展示全部视频
     */
    public DPWidgetDrawParams drawChannelType(int drawType) {
        // No range check: values outside the DRAW_CHANNEL_TYPE_ constants are stored unchanged.
        this.mDrawChannelType = drawType;
        return this;
    }

    /**
     * 设置隐藏关注按钮
     *
     * @param hide 是否隐藏关注按钮
     */
    public DPWidgetDrawParams hideFollow(boolean hide) {
        this.mIsHideFollow = hide;
        return this;
    }

    /**
     * 设置隐藏频道名称
     *
     * @param hide 是否隐藏频道名称
     */
    public DPWidgetDrawParams hideChannelName(boolean hide) {
        this.mIsHideChannelName = hide;
        return this;
    }

    @Override
    public String toString() {
        // Not every field is listed here: the search layout margins, mDrawChannelType,
        // mIsHideFollow, mIsHideChannelName and mEnableRefresh are left out.
        return "DPWidgetDrawParams{" +
                "mAdOffset=" + mAdOffset +
                ", mAdCodeId='" + mAdCodeId + '\'' +
                ", mNativeAdCodeId='" + mNativeAdCodeId + '\'' +
                ", mLiveAdCodeId='" + mLiveAdCodeId + '\'' +
                ", mLiveNativeAdCodeId='" + mLiveNativeAdCodeId + '\'' +
                ", mBottomOffset=" + mBottomOffset +
                ", mTitleTopMargin=" + mTitleTopMargin +
                ", mTitleLeftMargin=" + mTitleLeftMargin +
                ", mTitleRightMargin=" + mTitleRightMargin +
                ", mIsHideClose=" + mIsHideClose +
                ", mIsShowGuide=" + mIsShowGuide +
                ", mCloseListener=" + mCloseListener +
                ", mListener=" + mListener +
                ", mAdListener=" + mAdListener +
                ", mScene='" + mScene + '\'' +
                ", mCustomCategory='" + mCustomCategory + '\'' +
                ", mProgressBarStyle=" + mProgressBarStyle +
                ", mReportTopPadding=" + mReportTopPadding +
                ", mContentType = " + mDrawContentType +
                ", mDisableLuckView = " + mDisableLuckView +
                '}';
    }

}
