package com.talvotia.tdtrade.image;

/**
 * Description: 加载完成后的回调接口
 */
public interface ILoadData<T> {
    /**
     * 加载完成回调
     */
    default void loadComplete(T bitmap) {

    }
}
