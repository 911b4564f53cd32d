/*
 * Declares no fields or methods; it only fills the ReadingActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.ReadingActivityContract;

public class ReadingActivityModel implements ReadingActivityContract.Model{
}
