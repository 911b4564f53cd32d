/*
 * Thirteen source kinds; ordinal() follows declaration order, so reordering constants changes it.
 */
package com.ralvavel.bigbook.bean;

/**
 * 来源类型
 */

public enum SourceType {
    ZHUISHU,
    HUNHUN,
    BIQUGE,
    MY176,
    XIAOXIAOSHUWU,
    SNWX,
    QINGKAN,
    XS365,
    XS13,
    LEWENWU,
    EASOU,
    BAIDU,
    JJWXC
}
