/*
 * Declares no fields or methods; it only fills the BookDetailActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.BookDetailActivityContract;

public class BookDetailActivityModel implements BookDetailActivityContract.Model{
}
