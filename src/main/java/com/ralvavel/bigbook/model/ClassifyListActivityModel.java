package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.ClassifyListActivityContract;

/**  * 分类列表 */
public class ClassifyListActivityModel implements ClassifyListActivityContract.Model{
}
