/*
 * Declares an empty type with no fields or methods.
 */
package com.quavizo.app.core.data.model.chat;

public class ChatRoleListVo {

}
