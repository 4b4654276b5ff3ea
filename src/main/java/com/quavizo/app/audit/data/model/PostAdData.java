/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.quavizo.app.audit.data.model;

public class PostAdData {

}
