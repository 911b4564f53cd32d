/*
 * Empty base type for network results; it declares no fields or methods.
 */
package com.ralvavel.bigbook.net.result;

public class BaseResult {

}
