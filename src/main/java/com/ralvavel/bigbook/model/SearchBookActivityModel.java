/*
 * Declares no fields or methods; it only fills the SearchBookActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.SearchBookActivityContract;

public class SearchBookActivityModel implements SearchBookActivityContract.Model{
}
