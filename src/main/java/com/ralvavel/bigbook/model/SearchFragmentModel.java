package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.SearchFragmentContract;

/**  * 搜索书籍 */
public class SearchFragmentModel implements SearchFragmentContract.Model{
}
