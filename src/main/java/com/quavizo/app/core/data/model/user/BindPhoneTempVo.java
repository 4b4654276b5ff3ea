/*
 * Adds nothing to BaseVo, so this reply is read only for its base fields.
 */
package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

public class BindPhoneTempVo extends BaseVo {

}
