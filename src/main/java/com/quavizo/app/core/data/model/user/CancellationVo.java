/*
 * An empty class with no fields or methods of its own.
 */
package com.quavizo.app.core.data.model.user;

public class CancellationVo {

}
