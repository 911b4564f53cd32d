package com.ralvavel.bigbook.net.result;

/**
 * Desc  最新的章节内容
 */
public class HttpNewChapter<T> {

}
