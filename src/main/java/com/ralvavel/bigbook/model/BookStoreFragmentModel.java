/*
 * Declares no fields or methods; it only fills the BookStoreFragmentContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.BookStoreFragmentContract;

public class BookStoreFragmentModel implements BookStoreFragmentContract.Model{
}
