package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.SearchResultActivityContract;

/**  * 搜索结果 */
public class SearchResultActivityModel implements SearchResultActivityContract.Model{
}
