/*
 * Empty marker type: no fields, so an instance carries only its class.
 */
package com.ralvavel.bigbook.bean.event;

public class ReadingLoadFail {
}
