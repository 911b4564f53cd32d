/*
 * Declares no fields or methods; it only fills the CataloguesActivityContract.Model type.
 */
package com.ralvavel.bigbook.model;

import com.ralvavel.bigbook.contract.CataloguesActivityContract;

public class CateloguesActivityModel implements CataloguesActivityContract.Model{
}
