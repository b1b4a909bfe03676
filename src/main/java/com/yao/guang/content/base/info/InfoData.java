/*
 * Contract for one info-feed item: its kind and its content module.
 */
package com.yao.guang.content.base.info;

import com.yao.guang.content.base.ContentType;

/**
 * 资讯流中的一条内容
 */
public interface InfoData {
    InfoType getInfoType();

    ContentType getContentType();
}
