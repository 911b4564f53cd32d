/*
 * Declares no fields or methods; it only fills the HomeActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.HomeActivityContract;

public class HomeActivityModel implements HomeActivityContract.Model {
}
