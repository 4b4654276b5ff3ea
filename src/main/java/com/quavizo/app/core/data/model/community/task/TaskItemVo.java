package com.quavizo.app.core.data.model.community.task;

public class TaskItemVo {

}
