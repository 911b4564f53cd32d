/*
 * Declares no fields or methods; it only fills the RankDetailListActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.RankDetailListActivityContract;

public class RankDetailListActivityModel implements RankDetailListActivityContract.Model{
}
