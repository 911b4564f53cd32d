/*
 * Declares no fields or methods; it only fills the ClassifyFragmentContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.ClassifyFragmentContract;

public class ClassifyFragmentModel implements ClassifyFragmentContract.Model{
}
