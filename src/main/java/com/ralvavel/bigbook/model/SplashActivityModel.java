/*
 * Declares no fields or methods; it only fills the SplashActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.SplashActivityContract;

public class SplashActivityModel implements SplashActivityContract.Model{
}
