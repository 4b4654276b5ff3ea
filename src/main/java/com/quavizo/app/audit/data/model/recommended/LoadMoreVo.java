/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.quavizo.app.audit.data.model.recommended;

public class LoadMoreVo {

}
