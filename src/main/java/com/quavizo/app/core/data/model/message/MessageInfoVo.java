package com.quavizo.app.core.data.model.message;

public class MessageInfoVo {

}
