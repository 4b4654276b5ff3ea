/*
 * Declares no fields or methods, so instances hold no data of their own.
 */
package com.quavizo.app.audit.data.model.information;

public class InformationTitleVo {

}
